/*
 * Routes clicks for three kinds of view through one listener. Kind 0 passes a selected home id up
 * to the select-home view's listener. Kind 1 validates a typed home name and sends a create-home
 * request through the presenter. Any other kind notifies a menu header listener and toggles the
 * drawer. The clicked view argument is never read; the target always comes from container, which
 * must match the kind or the cast throws.
 */
package app.weather.ui

import android.view.View
import android.view.ViewGroup
import app.action.CallbackTracker
import app.completion.CompletionCallback as CreateHomeCompletionListener
import createhome.CreateHomePresenter
import app.createhome.CreateHomeResultFilter
import createhome.CreateHomeScreen
import homeselection.HomeSelectionPresenter
import app.homes.CreateHomeRequest
import app.installevents.CreateHomeEvent
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeItemView
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeAdapter
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeAdapterListener
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeViewListener
import com.dordatix.installer.request.android.block.home.createhome.defaultview.DefaultCreateHomeView
import com.dordatix.installer.request.android.block.home.createhome.defaultview.DefaultCreateHomeListener
import com.dordatix.dordatix.menu.MenuHeaderView
import java.util.Collections

/**
 * Click listener shared by several views; [kind] tells which kind of view [container] is.
 */
class HomeClickRouter(val container: ViewGroup?, val kind: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Walks from the item listener to the adapter, then the adapter's listener, and
                // finally the view's listener. A null at any step ends the click without effect.
                val itemView = container as SelectHomeItemView
                val itemListener = itemView.listener
                if (itemListener != null) {
                    val homeStationId = itemView.homeId
                    val adapter = (itemListener as SelectHomeItemListener).adapter
                    val router = (adapter as SelectHomeAdapter).listener
                    if (router != null) {
                        // The view's listener: SelectHomeViewListener (SelectHomeBlock) or the kit's
                        // SelectHomeController.
                        (router as SelectHomeAdapterListener).view.listener?.onHomeSelected(homeStationId)
                    }
                }
            }
            1 -> {
                val view = container as DefaultCreateHomeView
                val homeName = view.nameInput.getName()
                // The telemetry choice is read only when its view is visible; otherwise null is
                // reported, which is distinct from false.
                val withTelemetry =
                    if (view.telemetryView.visibility == View.VISIBLE) view.telemetryChecked else null
                // Whether the request is sent depends on the listener, a non-null name
                // and this call.
                val nameValid = view.nameInput.isNameValid(homeName.orEmpty())

                val listener = view.listener
                if (listener != null && homeName != null && nameValid) {
                    val createHome = (listener as DefaultCreateHomeListener).presenter.presenter
                    if (createHome != null) {
                        val presenter = createHome as CreateHomePresenter
                        (presenter.screen as CreateHomeScreen).showLoading()
                        // Loading is shown before the request goes out. The completion listener
                        // and result filter are attached to the tracker before dispatchAll, so
                        // they are in place for the result.
                        val requestRunner = presenter.requestRunner
                        val callback = CallbackTracker()
                        callback.setCompletionListener(CreateHomeCompletionListener(presenter, 0))
                        callback.resultFilter = CreateHomeResultFilter(presenter)
                        // Sends a one-element set holding the request built from the presenter's
                        // owner key and the name. The event is reported only after dispatching.
                        requestRunner.dispatchAll(Collections.singleton(CreateHomeRequest(presenter.ownerKey, homeName)), callback)
                        presenter.report(CreateHomeEvent.CREATE_REQUESTED, withTelemetry)
                    }
                }

            }
            else -> {
                val menuHeaderView = container as MenuHeaderView
                val drawerState = MenuHeaderView.drawerState

                // The listener is optional, but the drawer toggles on every click of this kind.
                if (menuHeaderView.listener != null) {
                    menuHeaderView.listener!!.onHeaderClick()
                }
                menuHeaderView.toggleDrawer()
            }
        }


    }
}
