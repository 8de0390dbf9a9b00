// Stand-in for the maker's record chart (com.zy.recordchart), not fetched: what the chart reports
// when a point of an editable chart is changed.
package com.zy.recordchart.inteface;

public interface RecordChartCallback {
    void data(String s, String s1, String s2, String s3);
}
