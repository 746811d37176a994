/*
 * Volley POST request that uploads one file as multipart/form-data. The whole body is written into
 * an in-memory buffer when the request is constructed: a part with the file bytes, one text part
 * per extra parameter, then the closing boundary. getBody returns that buffer and
 * getBodyContentType announces the same boundary. Any successful answer reaches the listener as
 * the fixed string "Uploaded".
 */
package com.dordatix.library.oauth.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Request class used by volley library, to allow uploading a file through multipart.
 */
public class MultipartRequest extends Request {

    private final Response.Listener<String> responseListener;
    private final File file;
    private final String fieldName;
    private final Map<String, String> params;
    /**
     * Built from the current milliseconds, for example "===1234===", and set before the
     * constructor body runs, so writeBody and getBodyContentType use the same value.
     */
    private String boundary = "===" + System.currentTimeMillis() + "===";
    /**
     * Holds the complete body; the file is read once at construction, so later changes to the file
     * are not sent.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    @Override
    public void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse always produces a String.
        String str = ((String)response);
        responseListener.onResponse(str);
    }

    /**
     *
     * @param url The URL to make the request to.
     * @param file The file to upload
     * @param fieldName the POST field name
     * @param params Additional post parameters
     * @param errorListener The error listener
     * @param responseListener The response listener
     * @throws IOException
     */
    public MultipartRequest(String url,
                            File file,
                            String fieldName,
                            Map<String, String> params,
                            Response.ErrorListener errorListener,
                            Response.Listener<String> responseListener) throws IOException {
        super(Method.POST, url, errorListener);
        this.responseListener = responseListener;
        this.file = file;
        this.fieldName = fieldName;
        this.params = params;
        // Must follow the field assignments, since writeBody reads file, fieldName and params; a
        // missing or unreadable file makes the constructor throw IOException.
        writeBody(buffer);
    }

    private void writeBody(ByteArrayOutputStream cBAOS) throws IOException {
        ByteArrayOutputStream bOutputStream = cBAOS;
        byte[] lineEnd = {
            '\r', '\n'
        };
        byte[] twoHyphens = {
            '-', '-'
        };
        // The file part always names the file "wait" and declares image/png, whatever the file
        // holds.
        String lContentDisposition = "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"wait\"";

        byte[] bBoundary = ("--" + boundary).getBytes("UTF-8");
        byte[] bContentDisposition = (lContentDisposition).getBytes("UTF-8");
        byte[] bContentType = ("Content-Type: image/png").getBytes("UTF-8");

        bOutputStream.write(bBoundary);
        bOutputStream.write(lineEnd);
        bOutputStream.write(bContentDisposition);
        bOutputStream.write(lineEnd);
        bOutputStream.write(bContentType);
        bOutputStream.write(lineEnd);
        // The blank line, two CRLFs in a row, separates the part headers from the file bytes.
        bOutputStream.write(lineEnd);

        int bUF = 8192;
        byte[] bBuffer = new byte[bUF];
        InputStream fis = new FileInputStream(file);
        int iRead = 0;
        try {
            while (true) {
                // Copies in 8192-byte chunks until read returns -1 at end of stream; the stream is
                // closed even when a read fails.
                iRead = fis.read(bBuffer, 0, bUF);
                if (iRead <= 0) break;
                bOutputStream.write(bBuffer, 0, iRead);
                bOutputStream.flush();
            }
        } finally {
            fis.close();
        }
        bOutputStream.write(lineEnd);

        bOutputStream.flush();

        // Each parameter becomes a text part: boundary, a disposition naming the key, a blank
        // line, then the UTF-8 value. A null params map or a null value throws here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            StringBuffer lFieldBuf = new StringBuffer();
            lFieldBuf.append("Content-Disposition: form-data; name=\"").append(
                entry.getKey()).append("\"");
            String lContentDispositionField = lFieldBuf.toString();
            byte[] bContentDispositionField = (lContentDispositionField).getBytes("UTF-8");

            bOutputStream.write(bBoundary);
            bOutputStream.write(lineEnd);
            bOutputStream.write(bContentDispositionField);
            bOutputStream.write(lineEnd);

            bOutputStream.write(lineEnd);

            byte[] bTxtBuffer = (entry.getValue()).getBytes("UTF-8");
            bOutputStream.write(bTxtBuffer);
            bOutputStream.write(lineEnd);

            bOutputStream.flush();
        }
        // The closing delimiter is the boundary followed by "--", for example "--===1234===--",
        // which ends the body.
        bOutputStream.write(bBoundary);
        bOutputStream.write(twoHyphens[0]);
        bOutputStream.write(twoHyphens[1]);
        bOutputStream.write(lineEnd);
        bOutputStream.flush();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        return buffer.toByteArray();
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // The server's answer is not read; any successful response becomes "Uploaded", paired with
        // the request's own cache entry.
        return Response.success("Uploaded", getCacheEntry());
    }
}
