/*
 * Marker type with no members beyond HttpClient; HttpAuthDigestClientImpl implements it.
 */
package com.dordatix.http;

public interface HttpAuthDigestClient extends HttpClient {
}
