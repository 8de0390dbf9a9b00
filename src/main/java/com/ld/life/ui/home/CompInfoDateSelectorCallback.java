/*
 * Single-method callback that receives a date string and a position through itemChanged.
 */
package com.ld.life.ui.home;

public interface CompInfoDateSelectorCallback {

    public abstract void itemChanged(String dateStr, int position);
}
