/*
 * Builds the marketing messaging objects: the API over a new HTTP client, the inbox over that API,
 * and the details interactor over the inbox. Each method creates a new instance on every call.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;

import com.dordatix.auth.AuthManager;
import com.dordatix.http.impl.HttpClientImpl;

public class MarketingMessagingModule {

    public MarketingMessagingInbox provideInbox(Context applicationContext, MarketingMessagingAPI api) {
        return new MarketingMessagingInboxImpl(applicationContext, api);
    }

    public MessageDetailsContract.Interactor provideMessageDetailsContractInteractor(MarketingMessagingInbox inbox) {
        return new MessageDetailsInteractorImpl(inbox);
    }

    public MarketingMessagingAPI provideMarketingMessagingAPI(
            Context applicationContext,
            AuthManager authManager,
            StageInterface stage) {
        // Each API gets its own HTTP client built with the builder's defaults.
        return new MarketingMessagingAPI(
                HttpClientImpl.builder().build(),
                authManager,
                applicationContext,
                stage);
    }

    public StageInterface provideStageInterface() {
        // The stage is always PROD, whatever the caller needs.
        return Stage.PROD;
    }
}
