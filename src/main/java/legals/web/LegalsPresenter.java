/*
 * Contract for the legal web-page presenter: attaching and detaching a view, building the user
 * agent, and setting up authenticated requests.
 */
package legals.web;

import legalsweb.LegalsView;

public interface LegalsPresenter {

    String buildUserAgent(String appId) ;
    void attachView(LegalsView view);
    void reset();
    void setRequestAuth(boolean z) ;
    void detach();
}
