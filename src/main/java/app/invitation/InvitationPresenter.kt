/*
 * Watches the home list so it can tell whether homes were added after start. start records the
 * home count from homeNotifier, registers homeListener and starts the pulling request. stop
 * removes the listener and stops that same request. Only the listener's refresh updates
 * currentHomeCount, and isActive compares it with the count taken at start. Call start before
 * relying on isActive.
 */
package app.invitation

import app.behavior.DeviceAction
import app.home.model.HomeData
import app.events2.CardListBinder
import app.events2.CardListener
import app.observable.StateNotifier
import behavior.PropertyAdapter
import behavior.PullingRequest
import behavior.PullingScheduler
import com.google.firebase.remoteconfig.d_2
import com.google.common.collect.ImmutableList
import schedule.Interval

class InvitationPresenter(
    private val homeNotifier: CardListBinder,
    private val pullingManager: PullingScheduler
) : SessionListener {

    /**
     * Holds at most one view: a second addObserver replaces the first, and removeObserver clears
     * it only for the instance it holds.
     */
    private var presenter: RequestInvitationView? = null

    private var initialHomeCount = 0
    /**
     * Starts at 0, so isActive stays false until the first refresh.
     */
    private var currentHomeCount = 0

    /**
     * This one instance is passed to both pullingManager.start and pullingManager.stop, so both
     * calls refer to the same request.
     */
    private val pullingCallback: PullingRequest = PullingRequest("RequestInvitationPulling").apply {
        addBehaviours(DeviceAction::class.java)
        delay = PropertyAdapter(Interval(3))
        remoteConfig = d_2(this@InvitationPresenter)
    }

    private val homeListener = object : CardListener {

        // Only refresh acts; set, add, remove and select events leave the count unchanged.
        override fun setCards(newHomesList: ImmutableList<HomeData>) {
        }

        override fun addCard(addedHome: HomeData) {
        }

        override fun removeCard(removedHome: HomeData) {}

        override fun selectCard(updatedHome: HomeData) {}

        override fun refresh() {
            val homeList = homeNotifier.currentModel
            // A null model counts as zero homes.
            currentHomeCount = homeList?.size ?: 0
        }
    }

    override fun start() {
        val initialHomeList = homeNotifier.currentModel
        initialHomeCount = initialHomeList?.size ?: 0
        homeNotifier.addCollectionListener(homeListener)
        pullingManager.start(pullingCallback)
    }

    override fun addObserver(presenter: RequestInvitationView) {
        this.presenter = presenter
    }

    /**
     * For example, with 2 homes at start, a refresh that sees 3 makes this true, and one that sees
     * 2 or 1 makes it false.
     */
    override fun isActive(): Boolean = currentHomeCount > initialHomeCount

    override fun stop() {
        // The listener removal is handed to StateNotifier.notifierQueue instead of being done
        // inline.
        StateNotifier.notifierQueue.execute { homeNotifier.collectionListeners.remove(homeListener) }
        pullingManager.stop(pullingCallback)
    }

    override fun removeObserver(presenter: RequestInvitationView) {
        if (this.presenter == presenter) {
            this.presenter = null
        }
    }
}
