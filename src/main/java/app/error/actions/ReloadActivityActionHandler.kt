/*
 * Relaunches the screen described by the action's intent by routing it through GuardRoute, which
 * builds the intent that is actually started.
 */
package app.error.actions

import android.content.Context
import app.error.ErrorActionHandler
import com.dordatix.base.kit.error.action.ReloadActivityAfterRoutingAction
import com.dordatix.base.kit.routing.GuardRoute
import com.dordatix.base.model.error.FormattedErrorAction

internal class ReloadActivityActionHandler(val context: Context) :
    ErrorActionHandler<ReloadActivityAfterRoutingAction>() {
  override fun handleErrorAction(action: FormattedErrorAction) {
    // Throws ClassCastException for any other action type.
    val intent = (action as ReloadActivityAfterRoutingAction).intent
    val route = GuardRoute(intent)
    val context = context
    context.startActivity(route.buildLaunchIntent(context))
  }
}
