/*
 * Stores cookies from responses and supplies them for requests, keyed by a RatingSink, with
 * DefaultCookieJar as the shared default.
 */
package network;

import java.util.List;

import kotlin.jvm.JvmField;

public interface CookieJar
{
  @JvmField
  DefaultCookieJar DEFAULT = new DefaultCookieJar();

  void saveFromResponse(RatingSink url, List<Cookie> list);

  List<Cookie> loadForRequest(RatingSink url);
}
