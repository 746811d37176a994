package com.dordatix.android.marketingmessaging.autologin;

import android.net.Uri;

/**
 * Opens a marketing link logged in: the interactor asks the account for a logged-in URL and the
 * view shows a loading state, then the page (the plain target URL when the log-in fails).
 */
public interface AutoLoginContract {

    interface View {
        void showLoading(boolean loading);

        void showWebPage(Uri url);
    }

    interface Interactor {
        void attach(View view);

        void detach(View view);

        void requestAutoLogin(AutoLoginRequest autoLoginRequest);
    }
}
