/*
 * Pairs the presenter and view roles of the web view screen: the view attaches to the presenter,
 * which calls back through View to pass tokens, errors, loading state or dismissal.
 */
package com.dordatix.base.kit.webview;

import com.dordatix.base.model.error.FormattedError;

public interface WebviewContract {

    interface Presenter {

        void attach(View view);

        void detach(View view);

        void refreshToken();

        String getUserAgent();

        void logout();

        void refreshUserData(boolean isWebViewRefreshComplete);

    }

    interface View {
        void logoutRequested();

        void refreshView(String accessToken);

        void errorReceived(FormattedError formattedError);

        void dismiss();

        void hideLoadingIndicator();

        void displayLoadingIndicator();
    }
}
