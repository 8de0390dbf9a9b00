// Stand-in for the maker's banner view (com.zy.circularviewpage), not fetched: what a tap on a
// banner page reports (its "id", "type", "title" and "webUrl" values).
package com.zy.circularviewpage;

public interface CircularPointInter {
    void circularPointInter(String itemId, String pageType, String title, String url);
}
