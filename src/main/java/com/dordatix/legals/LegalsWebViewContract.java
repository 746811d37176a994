/*
 * Defines the interactor that refreshes tokens and builds user agents, and the view that receives
 * its token, loading and error callbacks.
 */
package com.dordatix.legals;

public interface LegalsWebViewContract {

  interface Interactor {

    void attach(LegalsWebViewContract.View view);
    void detach();
    void refreshAccessToken(boolean force);
    String getUserAgent(String appKey);

  }


  interface View {

    void hideLoading();
    void showError(int errorCode, String errorMessage);
    void onTokenReady(String token);

  }

}
