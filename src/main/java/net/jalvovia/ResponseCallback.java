/*
 * Receives HTTP outcomes; onFailure is also told whether a retry will follow, and it returns a
 * boolean.
 */
package net.jalvovia;

import java.util.Map;

public interface ResponseCallback
{
    void onSuccess(int code, Map<String, String> headers, byte[] bytes);

    boolean onFailure(int code, Map<String, String> headers, byte[] bytes, Throwable error, boolean willRetry);

}
