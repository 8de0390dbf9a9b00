/*
 * Fixed positions of the five main tabs, from 0 for home to 4 for me.
 */
package com.ld.life.lifecycle;

public final class MainTabIndices {

    public static final int HOME = 0;
    public static final int CIRCLE = 1;
    public static final int MENS_OR_ALBUM = 2;
    public static final int WIKI_DISCOVERY = 3;
    public static final int ME = 4;

    private MainTabIndices() {
    }
}
