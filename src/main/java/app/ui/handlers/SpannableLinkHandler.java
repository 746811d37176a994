/*
 * Opens links tapped in the error message: each URL becomes an ACTION_VIEW intent launched through
 * the block's view.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import com.dordatix.android.kit.weather.utils.SpannableLink.UrlClickListener;

public final class SpannableLinkHandler implements UrlClickListener {

    public final ErrorScreenFragment fragment;

    public SpannableLinkHandler(ErrorScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLinkClick(String url) {
        final ErrorScreenListener listener = fragment.listener;
        // Clicks that arrive before the fragment has a listener are ignored.
        if (listener != null) {
            ErrorBlock.ErrorListener errorHandler = (ErrorBlock.ErrorListener) listener;
            Intent mailClient = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the viewer activity start in its own task.
            mailClient.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            errorHandler.block.view.launchIntent(mailClient);
        }
    }
}
