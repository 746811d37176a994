package app.ui.handlers;

import android.content.Intent;

import app.kit.ui.ViewCallbacks;

/**
 * Contract through which the error block sets message, illustration and listener on its screen and
 * starts intents.
 */
public interface ErrorScreenView extends ViewCallbacks {

    void setMessage(CharSequence message);

    void launchIntent(Intent intent);

    void setIllustrationType(int type);

    void setListener(ErrorBlock.ErrorListener listener);
}
