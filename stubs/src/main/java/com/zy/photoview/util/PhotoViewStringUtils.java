// Stand-in for the maker's picture viewer (com.zy.photoview), not fetched: its text helper.
package com.zy.photoview.util;

import java.net.URLDecoder;

public class PhotoViewStringUtils {

    /** The URL-decoded text ("" for null; the text itself if it does not decode). */
    public static String getURLDecoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }
}
