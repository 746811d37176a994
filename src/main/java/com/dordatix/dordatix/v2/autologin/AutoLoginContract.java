/*
 * Pairs a dialog-side view, which toggles a loading indicator and receives the final URL, with an
 * interactor that the view attaches to, detaches from and asks to start an auto-login.
 */
package com.dordatix.dordatix.v2.autologin;

import android.net.Uri;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginRequest;

public interface AutoLoginContract {

    interface View {
        void setLoading(boolean loading);
        void showLoginUrl(Uri uri);
    }

    interface Interactor {
        void attachView(View view);
        void detachView(View view);
        void startAutoLogin(AutoLoginRequest request);
    }

}
