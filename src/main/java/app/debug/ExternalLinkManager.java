package app.debug;

import android.content.Context;
import android.net.Uri;

/**
 * Finds the route of one incoming URI; openExternalLinks opens the list of every link it answers to.
 */
public interface ExternalLinkManager {
    void openExternalLinks(Context context);

    androidx.preference.f_2 findRoute(Uri uri);
}
