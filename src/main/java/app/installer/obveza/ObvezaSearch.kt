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
import moduleinfo.ModuleInfo
import obveza.tags.ObvezaLogTags
import net.quavotia.RequestError
import resultkeys.ServiceKeysHolder
import app.install3.SetupKeys
import stepinfo.StepInfo
import app.analytics.EventTracker
import app.workflow2.WorkflowController

/**
 * Runs a Obveza service search with a 50 s timeout, retrying up to maxRepeats times before
 * reporting a failure to the workflow.
 */
class ObvezaSearch : ObvezaStep {
    @JvmField
    var searchManager: ObvezaFactory? = null
    @JvmField
    var searchTag: String? = null
    @JvmField
    var searchPattern: String? = null
    @JvmField
    var repeatIndex = 0
    @JvmField
    var searchSession: ObvezaSearchListener? = null
    @JvmField
    var searchDone = false
    @JvmField
    val defaultErrorCode = -100
    @JvmField
    val timeoutMillis = 50000
    @JvmField
    val maxRepeats = 3
    @JvmField
    val resetPatternOnRepeat: Boolean
    @JvmField
    val useDefaultPattern: Boolean
    @JvmField
    val handler = Handler()
    @JvmField
    val timeoutRunnable: Runnable = Runnable {
        Logger.debug("!!! onTimeOut repeatIndex: %s.", repeatIndex)

        stopSearch()

        if (repeatIndex < maxRepeats) {
            // A retry without the pattern passes null to every provider's search.
            if (resetPatternOnRepeat) {
                searchPattern = null
            }
            repeatIndex++
            startSearch()
            // The runnable posts itself again so the retry gets its own timeout.
            handler.postDelayed(timeoutRunnable, timeoutMillis.toLong())
        } else {
            Logger.error("ObvezaSearch timeOut")
            // Analytics gets defaultErrorCode, the workflow gets RequestError code 6, and then the
            // install exception is raised.
            reportSearchError(defaultErrorCode)
            setParameter(ServiceKeysHolder.HOLDER, RequestError(6, "ObvezaSearch TimeOut"))
            (workflowController as WorkflowController).handleException(ObvezaInstallException())
        }
    }

    /**
     * By default the pattern is reset on retry.
     */
    constructor() : this(true, false)

    constructor(resetPatternOnRepeat: Boolean, useDefaultPattern: Boolean) {
        this.resetPatternOnRepeat = resetPatternOnRepeat
        this.useDefaultPattern = useDefaultPattern
        addRequiredParameter(ObvezaLogTags.obvezaManagerTag)
        addRequiredParameter(ObvezaLogTags.obvezaServiceTag)
        addOptionalParameter(ObvezaLogTags.obvezaDevicesTag)
    }

    override fun onStop() {
        stopSearch()
        // Removing the pending timeout keeps it from restarting a search after the step has
        // stopped.
        handler.removeCallbacks(timeoutRunnable)
        super.onStop()
    }

    @Throws(MissingBlockViewsException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onStart() {
        super.onStart()

        Logger.debug("Starting looking for Obveza services...")

        // Resetting here gives a restarted step a full retry budget.
        searchDone = false
        repeatIndex = 0
        searchManager = getRequired(ObvezaLogTags.obvezaManagerTag) as ObvezaFactory?
        searchTag = getOptional(SetupKeys.ssidToProbe) as String?
        val deviceSecret: String? = getOptional(SetupKeys.obvezaDeviceSecret) as String?
        if (deviceSecret != null && deviceSecret.isNotEmpty()) {
            // also accepts names carrying a numeric suffix such as "Name (2)"
            searchPattern = "$deviceSecret( \\([0-9]+\\))?"
        }
        startSearch()
        // The timer is posted only after the first search has started.
        handler.postDelayed(timeoutRunnable, timeoutMillis.toLong())
        stepView.setProgress(-1)
    }

    override fun stepInfo(): StepInfo {
        return StepInfo(1, "OBVEZA_SEARCH", "OBVEZA")
    }

    /**
     * Any previous session is stopped first. A missing service collection goes to the workflow and
     * no search starts. An empty collection throws.
     */
    fun startSearch() {
        stopSearch()
        val sink = object : SearchResultSink {}

        val servicesKey = ObvezaLogTags.obvezaServiceTag
        val obvezaServices: Collection<*>? = try {
            getRequired(servicesKey) as Collection<*>?
        } catch (e: MissingParameterException) {
            (workflowController as WorkflowController).handleException(MissingParameterException(servicesKey, this))
            null
        }

        if (obvezaServices != null) {
            val pattern = searchPattern
            val tag = searchTag
            // Set in onStart from a required parameter, so onStart must run before this.
            val manager = searchManager!!
            if (obvezaServices.isEmpty()) {
                throw IllegalStateException("Please provide kits before search operation")
            }
            manager.setServices(obvezaServices)
            val session = ObvezaSearchListener()
            session.lookups = ArrayList()
            session.sink = sink
            // All lookups are created before any is started.
            for (provider in obvezaServices) {
                session.lookups.add((provider as ObvezaProvider).search(pattern, tag, session))
            }
            for (lookup in session.lookups) {
                lookup.start()
            }
            searchSession = session
        }
    }

    fun stopSearch() {
        if (searchSession != null) {
            // Lookups are stopped before the sink is detached and their matches are cleared.
            for (lookup in searchSession?.lookups!!) {
                lookup.stop()
            }
            searchSession?.sink = null
            for (lookup in searchSession?.lookups!!) {
                lookup.matches = null
            }
        }
    }

    companion object {
        @JvmStatic
        fun ObvezaSearch.reportSearchError(code: Int) {
            val moduleInfo: ModuleInfo? = getOptional(SetupKeys.installerInfo) as ModuleInfo?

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
