/*
 * Supplies three objects through static factory methods: a PushContextUrlProvider pointing at the
 * api endpoint, a MeasuresManager chosen by demo mode, and a fresh BlankConfig.
 */
package com.dordatix.base.kit.ui.management.room.edit

import android.content.Context
import android.net.Uri
import api.ApiModule
import com.dordatix.measures.MeasuresManager
import app.graph.input.GraphPeriodProvider
import http.BlankConfig
import app.http.RequestState
import app.inject.Provider
import measures2.CachingMeasuresManager
import measures2.DemoMeasuresManager
import measures.MeasureRequester
import push.fcm.PushContextUrlProvider
import app.di.StateUtils
import app.text.BackslashEscaper
import app.ui.UrlProvider

/**
 * Provides shared dependencies.
 */
object EditRoomModule : Provider {
    @JvmStatic
    fun `provideApiRequest`(apiModule: ApiModule, urlProvider: UrlProvider): PushContextUrlProvider {
        // Adds one path segment to the base URI, so a base path of /v1 becomes /v1/api.
        val url = urlProvider.baseUri.buildUpon().appendPath("api").toString()
        val provider = PushContextUrlProvider()
        provider.uri = Uri.parse(url)
        return provider
    }

    @JvmStatic
    fun `provideMeasuresManager`(
        escaper: BackslashEscaper,
        context: Context, measureRequester: MeasureRequester,
        graphPeriodSelection: GraphPeriodProvider
    ): MeasuresManager {
        // The choice is made on every call from the current graph period. Demo periods get a
        // DemoMeasuresManager backed by the context, and others get a CachingMeasuresManager
        // backed by the requester.
        return if (graphPeriodSelection.getGraphPeriod().demo) {
            DemoMeasuresManager(context)
        } else {
            CachingMeasuresManager(measureRequester)
        }
    }

    @JvmStatic
    fun `provideBlankConfig`(stateUtils: StateUtils, requestState: RequestState): BlankConfig {
        val config = BlankConfig()
        val retryCount = requestState.retryCount
        return config
    }
}
