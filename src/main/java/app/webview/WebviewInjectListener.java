/*
 * Context listener that injects its BaseWebviewActivity only once, the first time a context
 * becomes available, by casting the generated component to WebviewInjector. The activity must also
 * be a WebviewActivity, or the cast fails.
 */
package app.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.base.kit.webview.WebviewActivity;

public final class WebviewInjectListener implements OnContextAvailableListener {
    public final BaseWebviewActivity activity;

    public WebviewInjectListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((WebviewInjector) this.activity.generatedComponent()).injectActivity((WebviewActivity) this.activity);
        }
    }
}
