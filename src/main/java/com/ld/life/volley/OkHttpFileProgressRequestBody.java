/*
 * Streams a file as an OkHttp request body, copying it to the sink in reads of up to 2048 bytes
 * and flushing after each. The listener gets the running byte total after every flush, so it
 * follows what has been handed to the network. The length and media type come from the file and
 * the content-type string given at construction.
 */
package com.ld.life.volley;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，每写出一段数据就把已写出的字节总数告诉 ProgressListener
 */
public class OkHttpFileProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public interface ProgressListener {
        void transferred(long num);
    }

    public OkHttpFileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;
            // Each read moves at most SEGMENT_SIZE bytes into the sink's buffer and returns -1 at
            // end of file; if every read fills its segment, a 5000-byte file reports 2048, 4096,
            // then 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (listener != null) {
                    listener.transferred(total);
                }
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }
}
