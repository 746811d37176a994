/*
 * Shows a rating dialog for a request passed in the arguments, then reports the outcome on
 * dismissal. onCreate reads the request, onCreateDialog wraps it in a RatingView, and onDismiss
 * compares the rating and previousRating fields to decide between a dismissal report and a rating
 * event.
 */
package com.dordatix.android.feedbackcenter

import app.analytics.EventTracker
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import analytics.AnalyticsEvent

open class RatingDialogFragment : DialogFragment() {
    var ratingRequest: RatingRequest? = null
    var ratingInfo: RatingInfo? = null
    /**
     * Zero means no rating was given, and onDismiss treats that as a dismissal.
     */
    var rating: Float = 0.toFloat()
    /**
     * Zero means there is no earlier rating. Only then is a dismissal tracked, and a new rating is
     * reported as "new".
     */
    var previousRating: Float = 0.toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // A missing bundle and a bundle without the request key both throw, so the fragment must
        // be created with that argument set.
        if (args == null || !args.containsKey("arg_rating_request")) {
            throw IllegalArgumentException(
                "Missing required arguments, use new instance pattern."
            )
        }
        ratingRequest = args.getParcelable("arg_rating_request")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        val dialogBuilder = AlertDialog.Builder(context)
        val ratingView = RatingView(context, null)
        ratingView.listener = RatingViewCallbackBridge(this)
        ratingView.ratingRequest = ratingRequest

        dialogBuilder.setView(ratingView)
        val dialog = dialogBuilder.create()
        val window = dialog.window
        if (window != null) {
            window.attributes.windowAnimations = R.style.FlAppTheme_Dialog_Animation
        }
        return dialog
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)

        val context = context
        // Without a host context nothing is tracked, and the missing host is logged as an
        // exception instead.
        if (context == null) {
            Logger.logException(IllegalStateException("Tracking not sent - fragment host null"))
            return
        }

        // When ratingInfo is null, nothing is tracked.
        ratingInfo?.let { info ->
            val projectType = info.productTypes.productType

            if (rating == 0f) {
                // The dismissal is only tracked when there is no previous rating
                if (previousRating != 0f)
                    return

                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // The tracking service starts only when a network is connected, but the analytics
                // event below is sent either way.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val intent = Intent(context, DordatixTrackerService::class.java)
                    // The URL is the base string followed directly by the dismiss arguments,
                    // formatted with the main product code and the URI-encoded user email, so "@"
                    // becomes "%40".
                    intent.putExtra(
                        "tracking_url", String.format(
                            "%s%s",
                            context.getString(R.string.fl_feedback_url_base),
                            String.format(
                                context.getString(R.string.fl_feedback_url_dismiss_args_format),
                                projectType.code, Uri.encode(info.userEmail)
                            )
                        )
                    )

                    context.startService(intent)
                }

                val dismissEvent = AnalyticsEvent("rating_dismissed", 1)
                // The URL carries only the main code, but this event lists every code, joined by
                // commas.
                dismissEvent.params.putString("product_code", info.productTypes.getProductCodes())
                EventTracker.track(dismissEvent)
            } else {
                val tendency: String
                // For example, a previous rating of 3 and a current rating of 4 give "increase".
                // Any rating after a zero previous rating gives "new".
                tendency = if (previousRating == 0f)
                    "new"
                else if (rating < previousRating)
                    "decrease"
                else if (rating > previousRating)
                    "increase"
                else
                    "stable"

                val ratedEvent = AnalyticsEvent("rating_rated", 1)
                ratedEvent.params.putString("product_code", info.productTypes.getProductCodes())
                ratedEvent.params.putString("rating", rating.toString())
                ratedEvent.params.putString("tendency", tendency)
                EventTracker.track(ratedEvent)
            }
        }
    }

    /**
     * Makes the dialog window as wide as its parent and as high as its content.
     */
    override fun onResume() {
        super.onResume()

        val window = dialog!!.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
