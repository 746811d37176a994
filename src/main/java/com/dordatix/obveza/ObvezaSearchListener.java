/*
 * Handles lookup events for an ObvezaSearch, ending it either with the devices found or with an
 * error passed to the workflow controller. resultSink is the guard for the success path. The
 * search finishes only if it has not already finished and either services were found or, when
 * acceptAnyService is set, some lookup returned raw results. When it finishes, it cancels the
 * timeout, stops every lookup and detaches this listener before it records the devices and calls
 * finish.
 */
package com.dordatix.obveza;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Set;

import net.quavotia.RequestError;
import app.product.errors.ProductInstallErrorPresenter;
import app.installer.obveza.ObvezaSearch;
import obveza.tags.ObvezaLogTags;
import text.StringFormatter;

import app.workflow2.WorkflowController;

public final class ObvezaSearchListener implements ServiceLookup.LookupListener {
    public ArrayList<ServiceLookup> lookups;
    public SearchResultSink resultSink;

    public final void onServicesFound(Set services) {
        SearchResultSink searchResultSink = resultSink;
        if (searchResultSink != null) {
            // Raw results from all lookups are used as the fallback when services is empty.
            ArrayList lookupResults = new ArrayList();

            for (ServiceLookup lookup: lookups) {
                lookupResults.addAll(lookup.results);
            }

            // The cast assumes the sink is an ObvezaSearch.ResultSink; any other type throws
            // ClassCastException.
            ObvezaSearch obvezaSearch = ((ObvezaSearch.ResultSink) searchResultSink).search;
            // Example: services is empty, acceptAnyService is true and the lookups hold 2 results,
            // so the search finishes with those 2. If acceptAnyService were false, nothing would
            // happen and the timeout would stay scheduled.
            if (!obvezaSearch.finished && (services.size() > 0 || obvezaSearch.acceptAnyService && lookupResults.size() > 0)) {
                obvezaSearch.finished = true;
                // Cancelled so that the timeout cannot fire after the search has finished.
                obvezaSearch.handler.removeCallbacks(obvezaSearch.timeoutRunnable);
                for (ServiceLookup lookup: lookups) {
                    lookup.stop();
                }

                // Clearing the sink and each lookup's listener turns any later callbacks into
                // no-ops, so the search cannot finish twice.
                resultSink = null;

                for (ServiceLookup lookup: lookups) {
                    lookup.listener = null;
                }

                if (services.size() > 0) {
                    // Found services take priority over the raw lookup results.
                    obvezaSearch.setParameter(ObvezaLogTags.obvezaDevicesTag, ImmutableList.copyOf(services));
                } else {
                    obvezaSearch.setParameter(ObvezaLogTags.obvezaDevicesTag, ImmutableList.copyOf(lookupResults));
                }

                // Code 0 is reported on the success path before finish.
                ObvezaSearch.reportSearchError(obvezaSearch, 0);
                obvezaSearch.finish();
            }
        }
    }

    public final void onSearchError(int errorCode) {
        SearchResultSink searchResultSink = resultSink;
        if (searchResultSink != null) {
            Logger.logMessage("Error while searching for a obveza service: %s.", new Object[]{errorCode});
            ObvezaSearch obvezaSearch = ((ObvezaSearch.ResultSink) searchResultSink).search;
            ObvezaSearch.reportSearchError(obvezaSearch, errorCode);
            obvezaSearch.handler.removeCallbacks(obvezaSearch.timeoutRunnable);
            obvezaSearch.stopSearch();
            obvezaSearch.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(6, StringFormatter.concat("ObvezaSearch Obveza error code ", errorCode)));
            // The cast assumes the search context is a WorkflowController.
            WorkflowController workflowController = (WorkflowController) obvezaSearch.context;
            ObvezaInstallException obvezaInstallException = new ObvezaInstallException();
            workflowController.handleException(obvezaInstallException);
        }
    }
}
