/*
 * Supplies the fixed marker that is appended to the WebView user agent string.
 */
package com.fennovo.course.sdk.net;

/**
 * 网页请求的客户端信息
 */
public class ClientInfo {
    private static final String USER_AGENT_SUFFIX = "SkCourseSdk";

    /** 追加在 WebView UserAgent 后面的标识 */
    public static String getUserAgentSuffix() {
        return USER_AGENT_SUFFIX;
    }
}
