/*
 * Shows the rating dialog for one RatingRequest and turns the user's actions into tracking events.
 * newInstance puts the request into the fragment arguments, and onCreate reads it back, so the
 * fragment must be created through newInstance. onCreateDialog builds the dialog around a new
 * RatingView and installs a listener that copies the view's ratingInfo, given rating and suggested
 * rating into fields. onDismiss reads those three fields to pick which tracking event, if any, to
 * send.
 */
package com.dordatix.android.feedbackcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dordatix.logger.Logger;

public class RatingDialogFragment extends DialogFragment {

    /**
     * Rating.show looks up this tag in the fragment manager and only shows a new dialog when no
     * fragment with this tag exists, so two rating dialogs are not stacked.
     */
    static final String TAG = "RatingDialogFragment";

    private static final String ARG_REQUEST = "arg_rating_request";

    private RatingView ratingView;
    private RatingRequest request;

    RatingInfo ratingInfo;
    /**
     * Both ratings stay 0 until the view reports a value, and onDismiss treats 0 as "no value
     * given".
     */
    float ratingGiven = 0;
    float ratingSuggested = 0;

    /**
     * The request goes into the arguments Bundle as a Parcelable, so the fragment can rebuild it
     * when the system recreates the fragment from its arguments.
     */
    static RatingDialogFragment newInstance(final RatingRequest request) {

        final RatingDialogFragment fragment = new RatingDialogFragment();

        final Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // A fragment made with the plain constructor has no arguments and fails here rather than
        // showing a dialog with no request.
        if (args != null && args.containsKey(ARG_REQUEST)) {
            this.request = args.getParcelable(ARG_REQUEST);
        } else {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context context = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inject the view
        this.ratingView = new RatingView(context);
        // The listener is the only path by which the view's state reaches this fragment, and
        // onDismiss depends on the fields it fills.
        this.ratingView.listener = new RatingView.Listener() {
            @Override
            public void onRatingInfoChanged(final RatingInfo ratingInfo) {
                // A non-null ratingInfo is what onDismiss takes as proof that the form was
                // displayed; the displayed event is tracked at that moment.
                RatingDialogFragment.this.ratingInfo = ratingInfo;
                Tracker.trackDisplayed(ratingInfo);
            }

            @Override
            public void onRatingChanged(final float rating) {
                ratingGiven = rating;
            }

            @Override
            public void onSuggestedRatingChanged(final float rating) {
                ratingSuggested = rating;
            }

            @Override
            public void onDismissRequested() {
                RatingDialogFragment.this.dismiss();
            }
        };
        this.ratingView.request = request;
        this.ratingView.setBackgroundColor(ContextCompat.getColor(context, R.color.fl_rating_dialog_view_background));
        builder.a.z = ratingView;

        builder.a.y = 0;

        builder.a.E = false;

        final Dialog dialog = builder.a();

        // Replace animations styled by the lib consumer by ours
        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // This setting overrides any dialog animation that the host app's theme applies.
            dialogWindow.getAttributes().windowAnimations = R.style.FlAppTheme_Dialog_Animation;
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The layout is reapplied on every resume so the dialog window fills the screen width and
        // wraps its content height.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Context context = getContext();
        if (context != null) {
            // The user has seen the form
            if (ratingInfo != null) {
                // Worked cases: given 0 and suggested 0 tracks a dismissal; given 4 and suggested
                // 4 tracks nothing; given 4 and suggested 3 tracks a rating of 4 against 3; given
                // 0 and suggested 3 tracks nothing.
                if (ratingGiven == 0) {
                    if (ratingSuggested == 0) {
                        // The user has dismissed the form without giving a rating
                        Tracker.trackDismissed(context, ratingInfo);
                    }
                } else if (ratingGiven != ratingSuggested) {
                    // The user has rated a product
                    Tracker.trackRated(ratingInfo.productType.code, ratingGiven, ratingSuggested);
                }
            }
        } else {
            // When the fragment has no host context, the tracking is skipped and an exception is
            // reported instead of thrown, so the dismissal itself still completes.
            Logger.reporter.report(new IllegalStateException("Tracking not sent - fragment host null"));
        }
    }
}
