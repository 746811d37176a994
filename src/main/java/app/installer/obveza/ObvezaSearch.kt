/*
 * Drives one Obveza discovery step of the install workflow. onStart resets the retry state, reads
 * the search manager, the tag to probe and an optional device secret, and turns that secret into a
 * name pattern. It then starts a search and schedules timeoutRunnable. startSearch builds a
 * session with one lookup per provider kit, and all lookups share a ResultSink. Each timeout stops
 * the lookups and either starts a new search or, once the retries are used up, reports the
 * failure. onStop stops the lookups and cancels the pending timeout.
 */
package app.installer.obveza

import analytics.AnalyticsEvent
import android.os.Handler
import com.dordatix.installer.base.exception.MissingBlockViewsException
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException
import com.dordatix.logger.Logger
import com.dordatix.obveza.ObvezaFactory
import com.dordatix.obveza.ObvezaProvider
import com.dordatix.obveza.ObvezaSearchListener
import com.dordatix.obveza.SearchResultSink
import com.dordatix.workflow.exceptions.MissingParameterException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import com.dordatix.installer.data.InstallerInfo as ModuleInfo
import obveza.tags.ObvezaLogTags
import net.quavotia.RequestError
import app.product.errors.ProductInstallErrorPresenter
import app.install3.SetupKeys
import app.install.impl.ProductInstallStepImpl
import app.analytics.EventTracker
import app.workflow2.WorkflowController

/**
 * Runs a Obveza service search with a 50 s timeout, retrying up to maxRepeats times before
 * reporting a failure to the workflow.
 */
class ObvezaSearch : ObvezaStep {
    /**
     * Set from the obvezaManagerTag parameter in onStart. Every startSearch registers the provider
     * kits on it.
     */
    @JvmField
    var searchManager: ObvezaFactory? = null
    /**
     * The value of ssidToProbe. It is passed to every lookup as its tag.
     */
    @JvmField
    var searchTag: String? = null
    /**
     * A regex made from the device secret that also matches a numeric suffix. A retry sets it to
     * null when resetPatternOnRepeat is true, and later lookups then get a null pattern.
     */
    @JvmField
    var searchPattern: String? = null
    /**
     * Counts the retries done so far. onStart sets it back to 0, so a restarted step gets the full
     * number of retries again.
     */
    @JvmField
    var repeatIndex = 0
    @JvmField
    var searchSession: ObvezaSearchListener? = null
    @JvmField
    var finished = false
    /**
     * The code reported to analytics when every retry has timed out.
     */
    @JvmField
    val defaultErrorCode = -100
    /**
     * The time allowed for each search attempt, in milliseconds.
     */
    @JvmField
    val timeoutMillis = 50000
    /**
     * With repeatIndex starting at 0, the timeouts at 0, 1 and 2 each start a new search. The
     * fourth timeout, about 200000 ms after start, reports the failure.
     */
    @JvmField
    val maxRepeats = 3
    @JvmField
    val resetPatternOnRepeat: Boolean
    @JvmField
    val acceptAnyService: Boolean
    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, so this
     * step has to be created on a thread that has one.
     */
    @JvmField
    val handler = Handler()
    @JvmField
    val timeoutRunnable: Runnable = Runnable {
        Logger.debug("!!! onTimeOut repeatIndex: %s.", repeatIndex)

        // The current lookups are stopped before the retry check, so nothing from the timed-out
        // attempt stays active in either branch.
        stopSearch()

        if (repeatIndex < maxRepeats) {
            if (resetPatternOnRepeat) {
                searchPattern = null
            }
            repeatIndex++
            startSearch()
            // Each retry schedules a fresh timeout, so every attempt gets its own full
            // timeoutMillis.
            handler.postDelayed(timeoutRunnable, timeoutMillis.toLong())
        } else {
            Logger.error("ObvezaSearch timeOut")
            reportSearchError(defaultErrorCode)
            // The RequestError is stored under the error presenter's key before the exception goes
            // to the workflow, so it is already in place when the workflow reacts.
            setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, RequestError(6, "ObvezaSearch TimeOut"))
            (context as WorkflowController).handleException(ObvezaInstallException())
        }
    }

    /**
     * By default the pattern is dropped on each retry, and acceptAnyService is false.
     */
    constructor() : this(true, false)

    constructor(resetPatternOnRepeat: Boolean, acceptAnyService: Boolean) {
        this.resetPatternOnRepeat = resetPatternOnRepeat
        this.acceptAnyService = acceptAnyService
        addOutput(ObvezaLogTags.obvezaManagerTag)
        addOutput(ObvezaLogTags.installObvezaKitsTag)
        addInput(ObvezaLogTags.obvezaDevicesTag)
    }

    /**
     * Stops the lookups and removes any pending timeout before the base stop, so no retry can
     * start after the step has stopped.
     */
    override fun onStop() {
        stopSearch()
        handler.removeCallbacks(timeoutRunnable)
        super.onStop()
    }

    @Throws(MissingBlockViewsException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onStart() {
        super.onStart()

        Logger.debug("Starting looking for Obveza services...")

        // Resets the state so that a restarted step starts again from a clean attempt count.
        finished = false
        repeatIndex = 0
        searchManager = requireParameter(ObvezaLogTags.obvezaManagerTag) as ObvezaFactory?
        searchTag = getParameter(SetupKeys.ssidToProbe) as String?
        val deviceSecret: String? = getParameter(SetupKeys.obvezaDeviceSecret) as String?
        if (deviceSecret != null && deviceSecret.isNotEmpty()) {
            // also accepts names carrying a numeric suffix such as "Name (2)"
            searchPattern = "$deviceSecret( \\([0-9]+\\))?"
        }
        // The first search and its timeout are scheduled only after the manager, tag and pattern
        // are set.
        startSearch()
        handler.postDelayed(timeoutRunnable, timeoutMillis.toLong())
        view.setProgress(-1)
    }

    override fun getStepDescriptor(): ProductInstallStepImpl {
        return ProductInstallStepImpl(1, "OBVEZA_SEARCH", "OBVEZA")
    }

    /**
     * Any earlier session is stopped first, so only one set of lookups is active at a time.
     */
    fun startSearch() {
        stopSearch()
        // Each search gets a new sink, so results from a stopped session cannot reach it through
        // this sink.
        val sink = ResultSink(this)

        val servicesKey = ObvezaLogTags.installObvezaKitsTag
        // If the kits parameter is missing, a new MissingParameterException naming the key goes to
        // the workflow controller, and no search starts.
        val obvezaServices: Collection<*>? = try {
            requireParameter(servicesKey) as Collection<*>?
        } catch (e: MissingParameterException) {
            (context as WorkflowController).handleException(MissingParameterException(servicesKey, this))
            null
        }

        if (obvezaServices != null) {
            val pattern = searchPattern
            val tag = searchTag
            // searchManager has to have been set by onStart, otherwise !! throws a
            // NullPointerException.
            val manager = searchManager!!
            // An empty kits collection throws before any provider is registered or lookup is
            // created.
            if (obvezaServices.isEmpty()) {
                throw IllegalStateException("Please provide kits before search operation")
            }
            manager.registerProviders(obvezaServices as Collection<ObvezaProvider>)
            val session = ObvezaSearchListener()
            session.lookups = ArrayList()
            session.resultSink = sink
            // Every lookup gets the same pattern, tag and session. All of them are created and
            // listed before any of them is started.
            for (provider in obvezaServices) {
                session.lookups.add((provider as ObvezaProvider).createLookup(pattern, tag, session))
            }
            for (lookup in session.lookups) {
                lookup.start()
            }
            // The session is stored only after all of its lookups have started, and stopSearch
            // uses it from then on.
            searchSession = session
        }
    }

    /**
     * Stops every lookup of the current session, then detaches the sink and each lookup's
     * listener, so late results are not delivered. The session itself stays stored.
     */
    fun stopSearch() {
        if (searchSession != null) {
            for (lookup in searchSession?.lookups!!) {
                lookup.stop()
            }
            searchSession?.resultSink = null
            for (lookup in searchSession?.lookups!!) {
                lookup.listener = null
            }
        }
    }

    /** The sink of one search: the lookups' listener reaches the search through it. */
    class ResultSink(@JvmField val search: ObvezaSearch) : SearchResultSink

    companion object {
        @JvmStatic
        fun ObvezaSearch.reportSearchError(code: Int) {
            // Sends an OBVEZA_SEARCH analytics event with the given code. The module and install
            // types are added only when the installer info parameter is present.
            val moduleInfo: ModuleInfo? = getParameter(SetupKeys.installerInfo) as ModuleInfo?

            val analytics = AnalyticsEvent("OBVEZA_SEARCH", 1)
            analytics.putInt(code, "code")

            moduleInfo?.let { moduleInfo1 ->
                        analytics.putString("module_type", moduleInfo1.moduleType)
                        analytics.putString("install_type", moduleInfo1.installType.value)
                    }

            EventTracker.track(analytics)
        }
    }

}
