/*
 * Static provider methods that build marketing, tracking and confirmation objects from injected
 * collaborators. Each method first calls getClass() on one argument, which throws
 * NullPointerException if that argument is null, then creates a fresh object, sets its fields and
 * returns it.
 */
package app.di3;

import android.content.Context;

import java.util.ArrayList;

import app.actions.CompositeCampaignFetcher;
import app.actions.MarketingInboxManager;
import app.config3.RuntimeConfigVisitor;
import app.di.StateUtils;
import app.events2.ConfirmAction;
import app.home.query.HomeQuerySource;
import app.inject.Provider;
import app.marketing.ClientConfig;
import app.marketing.MarketingSettings;
import app.marketing2.CampaignService;
import app.navigation.RouteInfo;
import app.timezone.ObvezaTranslationService;
import app.ui4.AuthConfig;
import app.api.callback.DeviceInfo;
import net.jalvovia.HttpClient;

public final class ClientModule implements Provider {

    public static MarketingInboxManager provideClient(ClientConfig config, Context context, CampaignService campaignService, RuntimeConfigVisitor visitor) {
        config.getClass();
        // The news-filter flag is unboxed with booleanValue(), so a null result from readValue
        // throws NullPointerException here.
        MarketingInboxManager client = new MarketingInboxManager(context, visitor.readValue(MarketingSettings.FILTER_NEWS).booleanValue());
        ArrayList campaignServices = client.pendingFetchers;
        // The service is added before the composite fetcher is built, so the list handed to the
        // composite already holds it.
        campaignServices.add(campaignService);
        client.fetcher = new CompositeCampaignFetcher(campaignServices);
        return client;
    }

    public static ObvezaTranslationService provideEventTracker(final StateUtils utils, final HttpClient httpClient, final AuthConfig authConfig, final DeviceInfo deviceInfo, final RouteInfo routeInfo) {
        utils.getClass();
        ObvezaTranslationService eventTracker = new ObvezaTranslationService(httpClient);
        // These fields are assigned after construction; only httpClient goes through the
        // constructor.
        eventTracker.session = authConfig;
        eventTracker.appInfo = deviceInfo;
        eventTracker.urls = routeInfo;
        return eventTracker;
    }

    public static ConfirmAction provideSchedulerFactory(HomeQuerySource source) {
        source.getClass();
        return new ConfirmAction();
    }

}
