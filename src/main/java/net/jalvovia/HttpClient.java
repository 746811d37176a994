/*
 * Abstraction over the HTTP transport. It covers raw-byte posts (with or without a tag object),
 * GETs, form posts, and multipart file uploads, each reporting through a ResponseCallback instead
 * of a return value. toBuilder returns a Builder for the client.
 */
package net.jalvovia;

import java.util.Map;

public interface HttpClient 
{
    void postData(String url, Map<String, String> headers, byte[] body, final ResponseCallback callback);

    void getData(String url,  Map<String, String> headers, final ResponseCallback callback);

    /**
     * Same as the untagged post, but with a tag object passed alongside the request.
     */
    void postData(Object tag, String url, Map<String, String> headers, byte[] body, final ResponseCallback callback);

    void postForm(String url, Map<String, String> headers, Map<String, String> body,final ResponseCallback callback);

    /**
     * Uploads data as the file part named fieldName with the given fileName, and sends postBody as
     * the other form fields.
     */
    void postDataAndUploadFile(String url, String fieldName, String fileName, byte[] data, Map<String, String> headers, Map<String, String> postBody, final ResponseCallback callback);

    Builder toBuilder();

    interface Builder
    {

    }
}
