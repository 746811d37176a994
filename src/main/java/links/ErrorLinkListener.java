package links;

import android.content.Intent;
import android.net.Uri;

import app.installer3.LinkErrorBlockView;
import com.dordatix.android.kit.weather.utils.SpannableLink;

/**
 * A link tapped in the message of the install error page (LinkErrorBlockView): the page opens the
 * link's URL, as the other error page's SpannableLinkHandler does. A tap before the page has its
 * step is ignored.
 */
public final class ErrorLinkListener implements SpannableLink.UrlClickListener {
    public final LinkErrorBlockView view;

    public ErrorLinkListener(LinkErrorBlockView view) {
        this.view = view;
    }

    @Override
    public void onLinkClick(String url) {
        if (view.callbackHolder != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.startIntent(intent);
        }
    }
}
