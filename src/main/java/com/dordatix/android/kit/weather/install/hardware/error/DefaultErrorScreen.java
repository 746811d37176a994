/*
 * Error step that shows a fixed message. execute gives the view an interactor that routes back to
 * the block's onBack, opens links as ACTION_VIEW intents in a new task through the view, and
 * finishes the block on close. The message is pushed to the view afterwards on the main thread.
 */
package com.dordatix.android.kit.weather.install.hardware.error;

import android.content.Intent;
import android.net.Uri;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.base.blocks.InteractorBlock;

public class DefaultErrorScreen extends InteractorBlock<DefaultErrorScreenContract.View> {
    private final CharSequence message;

    public DefaultErrorScreen(CharSequence message) {
        this.message = message;
    }

    @Override
    public final Class<DefaultErrorScreenContract.View> getViewClass() {
        return DefaultErrorScreenContract.View.class;
    }


    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(new DefaultErrorScreenContract.Interactor() {
            @Override
            public final boolean onBack() {
                DefaultErrorScreen.this.onBack();
                // Returning true tells the view that back was handled here.
                return true;
            }

            @Override
            public final void openUrl(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.startIntent(intent);
            }

            @Override
            public final void close() {
                DefaultErrorScreen.this.finish();
            }
        });

        // Posting defers setMessage until after execute returns; the controller keeps the text and
        // draws it once its views exist.
        Dispatch.main.post(() -> showMessage());
    }

    private void showMessage() {
        view.setMessage(message);
    }
}
