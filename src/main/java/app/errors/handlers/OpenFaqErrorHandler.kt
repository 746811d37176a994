/*
 * Opens the FAQ address carried by the error action in whichever app handles ACTION_VIEW for it,
 * and does nothing when no such app is installed.
 */
package app.errors.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.error.ErrorActionHandler
import com.dordatix.android.kit.weather.errors.action.OpenFaqErrorAction
import com.dordatix.base.model.error.FormattedErrorAction

class OpenFaqErrorHandler(val context: Context) :
        ErrorActionHandler<OpenFaqErrorAction>() {

    override fun handleErrorAction(baseAction: FormattedErrorAction) {
        // The cast throws ClassCastException if a different action type is routed to this handler.
        val errorAction = baseAction as OpenFaqErrorAction
        val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse(errorAction.faqUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // check if there's an activity that can handle this Intent
        if (faqIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(faqIntent)
        }
    }
}
