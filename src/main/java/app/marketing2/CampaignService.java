/*
 * Builds marketing API URLs from a base URL, the default locale and the app name, then issues
 * requests through httpClient.getData with Authorization and lib-version headers. setCampaignSeen
 * and fetchUserCampaigns both hand a callback to the auth manager's onErrorHandler, and its
 * onFailure2 reads the current token and sends the request. Responses go to
 * SetCampaignSeenCallback or UserCampaignCallback. Without an auth manager, marking a campaign as
 * seen only logs an error, while fetching still goes ahead without headers.
 */
package app.marketing2;

import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import api.error.ApiError;
import config.ConfigValue;
import net.jalvovia.HttpClient;
import app.http.OkHttpNetworkClient;
import app.ui4.ErrorCallback;
import app.ui4.HomeController;

/**
 * Fetches the user campaigns and marks campaigns as seen through the marketing API.
 */
public final class CampaignService implements CampaignApi {


    /**
     * Values sent as the lib-version header of the marketing requests.
     */
    public enum CampaignPlacement implements ConfigValue {
        LEGACY("0"),
        CAMPAIGN_NEWS("1.0"),
        IN_APP_SHOP("2.0"),
        SHOP_DETAIL_PAGE("2.1"),
        IS_TECHNICAL("3.0");

        public static final CampaignPlacement defaultPlacement = IS_TECHNICAL;

        /**
         * Sent verbatim as the lib-version header value, for example "2.1" for SHOP_DETAIL_PAGE.
         */
        public final String version;
        CampaignPlacement(String version){
            this.version = version;
        }
    }

    /**
     * Declared as the generic HttpClient, but the constructor fills it from an
     * OkHttpNetworkClient.
     */
    public final HttpClient httpClient;
    /**
     * May be null; both public methods check it and take a different path when it is.
     */
    public final HomeController authManager;
    /**
     * Joined to "/user-campaign" and "/news" by plain string concatenation, so a trailing slash
     * here would yield a double slash in the path.
     */
    public final String baseUrl;
    public final CampaignPlacement placement;
    public final String appName;

    public CampaignService(
            final OkHttpNetworkClient httpClient,
            final HomeController authManager,
            final String baseUrl,
            final CampaignPlacement placement,
            final String appName){

        this.httpClient = httpClient;
        this.authManager = authManager;
        this.baseUrl = baseUrl;
        this.placement = placement;
        this.appName = appName;
    }

    @Override
    public void setCampaignSeen(final MarketingCampaign marketingCampaign, final MarketingSource source) {
        if(this.authManager != null) {
            // The request is built only inside onFailure2, so the access token is read when the
            // auth manager invokes that method, not when setCampaignSeen is called.
            this.authManager.onErrorHandler(new ErrorCallback() {
                @Override
                public void onFailure2() {
                    // Stays null if building the URL throws; that failure is only logged before
                    // the request step.
                    URL url = null;

                    try {
                        final URL marketingUrl = new URL(baseUrl + "/user-campaign");

                        // Only the locale is URL-encoded; appName and the campaign identifier are
                        // inserted as given. Example: locale en_US and app name app give
                        // "?locale=en_US&platform=android&app=app".
                        String urlParam = String.format("?locale=%s&platform=android&app=%s",
                                URLEncoder.encode(Locale.getDefault().toString(), StandardCharsets.UTF_8.name()), appName);

                        urlParam += String.format("&campaignIdentifier=%s", marketingCampaign.getIdentifier());

                        // The type parameter is added only when a source is given, so a null
                        // source yields a URL without it.
                        if (source != null) {
                            urlParam += String.format("&type=%s", source.value);
                        }

                        // The query is appended to marketingUrl, which keeps its path.
                        url = new URL(marketingUrl + urlParam);
                    } catch (MalformedURLException | UnsupportedEncodingException e) {
                        Logger.error(MessagingHelpers.errorMessage("Marketing campaign URL error: ", e));
                    }


                    // The token is put in the Authorization header exactly as returned; no scheme
                    // prefix is added here.
                    final String accessToken = authManager.currentHome();
                    final HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", accessToken);
                    headers.put("lib-version", placement.version);

                    httpClient.getData(url.toString(), headers, new SetCampaignSeenCallback(marketingCampaign));
                }

                @Override
                public boolean onRetry(final ApiError apiError, final boolean isTokenExpired) {
                    // Returns false and reports nothing, whereas onRetry in fetchUserCampaigns
                    // calls onError on the caller's callback and returns true.
                    return false;
                }
            });
        } else {
            Logger.error("Impossible to send campaign as seen, auth manager is null");
        }
    }

    @Override
    public void fetchUserCampaigns(final CampaignApi.CampaignCallback callback) {
        if(this.authManager != null) {
            this.authManager.onErrorHandler(new ErrorCallback() {
                @Override
                public void onFailure2() {
                    final String accessToken = authManager.currentHome();
                    final HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", accessToken);
                    headers.put("lib-version", placement.version);

                    fetchNews(callback, headers);
                }

                @Override
                public boolean onRetry(final ApiError apiError, final boolean isTokenExpired) {
                    // The caller learns of the auth error through onError before the error code is
                    // logged.
                    callback.onError();
                    Logger.error("MarketingMessaging UserCampaign AUTH ERROR - %s", Integer.toString(apiError.code.code));
                    return true;
                }
            });
        } else {
            // Without an auth manager the news is still fetched, but with null headers, so neither
            // Authorization nor lib-version is sent.
            fetchNews(callback, null);
        }
    }

    /**
     * Builds the /news URL with locale, platform and app parameters and hands the response to a
     * UserCampaignCallback wrapping the caller's callback; headers may be null.
     */
    public final void fetchNews(final CampaignApi.CampaignCallback callback, final HashMap<String, String> headers){
        URL url = null;

        try {
            final URL marketingUrl = new URL(baseUrl + "/news");

            String urlParam = String.format("?locale=%s&platform=android&app=%s",
                    URLEncoder.encode(Locale.getDefault().toString(), StandardCharsets.UTF_8.name()), appName);

            // Appending to the URL's string form keeps baseUrl plus /news as the path, for example
            // ".../news?locale=en_US&platform=android&app=app".
            url = new URL(marketingUrl + urlParam);
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            Logger.error(MessagingHelpers.errorMessage("Marketing campaign URL error: ", e));
        }

        final UserCampaignCallback userCampaignCallback = new UserCampaignCallback(callback);
        this.httpClient.getData(url.toString(), headers, userCampaignCallback);

    }
}
