/*
 * Contract for an external-link handler: a name, a URL filter, headers mapped to lists of values,
 * and a resolve step that takes a URI and a map.
 */
package app.debug;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface ExternalLinkHandler {
    String getName();

    ExternalLinkUrlFilter getUrlFilter();

    Map<String, List<String>> getHeaders();

    androidx.preference.f_2 resolve(Uri uri, LinkedHashMap linkedHashMap);
}
