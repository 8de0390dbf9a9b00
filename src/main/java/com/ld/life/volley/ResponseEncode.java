/*
 * A Volley string request that decodes every response body as UTF-8, whatever charset the headers
 * name. It still derives the cache entry from the response headers, so caching behaves as for a
 * plain StringRequest.
 */
package com.ld.life.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * Volley 字符串请求，返回内容一律按 UTF-8 解码（服务端不声明字符集时 Volley 默认按 ISO-8859-1 解码，中文会乱码）
 */
public class ResponseEncode extends StringRequest {

    public ResponseEncode(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Any charset in the Content-Type header is ignored here.
        String parsed = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
