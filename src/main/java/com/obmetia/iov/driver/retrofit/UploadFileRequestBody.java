/*
 * Wraps a file as an octet-stream request body. Its content type and length come from the wrapped
 * body. writeTo counts the bytes as OkHttp writes them and reports each running count, with the
 * total, to a FileUploadObserver.
 */
package com.obmetia.iov.driver.retrofit;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传文件,写出时报告进度
 */
public class UploadFileRequestBody extends RequestBody {
    private RequestBody requestBody;
    private FileUploadObserver<?> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<?> fileUploadObserver) {
        this.requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long contentLength = contentLength();
        // Each writeTo call gets a fresh counter from 0, so a body written again starts its
        // progress over.
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // This fires after each chunk, for example at 8192 and then 16384 of 16384 bytes,
                // which reaches 100 on the last write.
                fileUploadObserver.onProgressChange(bytesWritten, contentLength);
            }
        });
        requestBody.writeTo(bufferedSink);
        // Okio.buffer holds bytes until it is flushed. Without this step the tail of the file
        // could stay in the buffer and the upload would end short.
        bufferedSink.flush();
    }
}
