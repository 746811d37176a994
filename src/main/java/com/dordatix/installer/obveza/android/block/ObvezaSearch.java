/*
 * Searches for devices whose name matches the user-given device name, optionally through known
 * kits, and publishes the matches for the connect step. execute() builds the name pattern, starts
 * a search and arms a 50-second timeout on a Handler. Each timeout stops the search and restarts
 * it until maxRepeats restarts are spent, then interrupts with error 6. On the first usable result
 * the search listener sets found, cancels the timeout and stops the search, so later callbacks are
 * ignored. prepare() stops any running search and pending timeout before a rerun.
 */
package com.dordatix.installer.obveza.android.block;

import android.os.Handler;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.obveza.ObvezaSearchService;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.regex.Pattern;

public class ObvezaSearch extends ObvezaBlock {

    /**
     * 50 * 1000 = 50000 ms per attempt. With maxRepeats 3 there are up to four attempts, about 200
     * seconds before the error.
     */
    private final int timeoutMillis = 50 * 1000; // timeout of one search attempt
    private final int maxRepeats = 3;
    private final boolean resetOnRetry;

    private boolean allowPartial = false;
    private String serviceKey;
    private ObvezaManager manager;
    private ObvezaSearchService searchService;
    private Handler handler;
    private Runnable timeoutTask;
    /**
     * Restarts done so far: 0 on the first attempt and raised before each restart. When a timeout
     * finds it at 3, the search fails.
     */
    private int repeatIndex = 0;
    /**
     * Set by the first accepted result; the listener's guard then returns early, so the block is
     * not finished twice.
     */
    private boolean found = false;
    private String namePattern;


    public ObvezaSearch(boolean allowPartial) {
        super();
        this.resetOnRetry = false;
        this.allowPartial = allowPartial;
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                Logger.debug("!!! onTimeOut repeatIndex: %s.", repeatIndex);

                // Each timeout stops the current search before deciding whether to restart or
                // fail.
                stopSearch();

                if (repeatIndex < maxRepeats) {
                    repeatIndex++;
                    if (resetOnRetry) {
                        namePattern = null;
                    }
                    startSearch();
                    scheduleTimeout();
                } else {
                    Logger.warn("ObvezaSearch timeOut");
                    setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(6, "ObvezaSearch TimeOut"));
                    context.handleException(new ObvezaInstallException());
                }
            }
        };

        // new Handler() binds to the Looper of the constructing thread, so the block must be built
        // on a thread that has one, and the timeout runs on that thread.
        this.handler = new Handler();

        /* INPUT */
        addRequiredParameter(ObvezaParameters.obvezaManager); // ObvezaManager
        addRequiredParameter(SharedParameters.deviceGivenName); // device name
        /* OUTPUT */
        addProvidedParameter(ObvezaParameters.obvezaDevices); // ObvezaDevices
    }

    @Override
    public final void prepare() {
        stopSearch();
        cancelTimeout();

        super.prepare();
    }

    @Override
    public final void execute() {
        super.execute();

        Logger.debug("Starting looking for Obveza services...");

        this.found = false;
        this.repeatIndex = 0;
        manager = getRequiredParameter(ObvezaParameters.obvezaManager);

        // Read directly from the context parameters instead of as a required parameter, and passed
        // unchanged to every search attempt.
        serviceKey = context.getParameters().get(SharedParameters.productIdentifierRegex);

        // the device name, optionally followed by a number in parentheses
        namePattern = Pattern.quote(getRequiredParameter(SharedParameters.deviceGivenName)) + "( \\([0-9]+\\))?";

        // The pattern built above reads as the quoted name, optionally followed by a space and a
        // parenthesized number. For the name Hall, both Hall and Hall (2) fit, and Pattern.quote
        // keeps dots or brackets in the name literal.
        startSearch();
        scheduleTimeout();

        this.view.setProgress(-1);
    }

    @Override
    protected final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(1, "OBVEZA_SEARCH");
    }

    private void scheduleTimeout() {
        handler.postDelayed(this.timeoutTask, this.timeoutMillis);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(this.timeoutTask);
    }

    private void startSearch() {
        // Stops any earlier search first, so a restart does not leave the previous search
        // attached.
        stopSearch();

        // When kits are provided the search goes through them; otherwise the plain search overload
        // is used.
        final Collection kits = getOptionalParameter(ObvezaParameters.obvezaKits);
        ObvezaSearchService.Listener listener = new ObvezaSearchService.Listener() {

            @Override
            public final void onDevicesFound(ObvezaSearchService service, Collection<ObvezaDevice> partialDevices, Collection<ObvezaDevice> foundDevices) {

                // Trace: with allowPartial false, no full devices and two partial ones, it returns
                // and keeps searching. With allowPartial true in the same case, it proceeds and
                // publishes the two partial devices. Any full device is accepted whatever
                // allowPartial is.
                if (found || (foundDevices.size() <= 0 && !(allowPartial && partialDevices.size() > 0))) {
                    return;
                }

                found = true;
                cancelTimeout();
                // Stops the search right here instead of waiting for the timeout to do it.
                service.stop();
                service.detachListener();

                // Full matches take priority; partial ones are published only when no full match
                // exists.
                if (foundDevices.size() > 0) {
                    setParameter(ObvezaParameters.obvezaDevices, ImmutableList.copyOf(foundDevices));
                } else if (partialDevices.size() > 0) {
                    setParameter(ObvezaParameters.obvezaDevices, ImmutableList.copyOf(partialDevices));
                }

                finish();
            }

            @Override
            public final void onError(int errorCode) {
                Logger.error("Error while searching for a obveza service: %s.", errorCode);
                // A search error fails at once with error 6, with no restart, unlike a timeout.
                cancelTimeout();
                stopSearch();
                setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(6, "ObvezaSearch Obveza error code " + errorCode));
                context.handleException(new ObvezaInstallException());
            }
        };

        searchService = (kits != null
                ? manager.search(namePattern, serviceKey, kits, listener)
                : manager.search(namePattern, serviceKey, listener)
        );
    }

    private void stopSearch() {
        // Null only before the first search has started; otherwise the most recent search is
        // stopped and its listener detached.
        if (this.searchService != null) {
            this.searchService.stop();
            this.searchService.detachListener();
        }
    }
}
