package app.debug;

import android.content.Context;
import android.net.Uri;

/**
 * Set up once through init with a Context; resolve then takes one URI.
 */
public interface ExternalLinkManager {
    void init(Context context);

    androidx.preference.f_2 resolve(Uri uri);
}
