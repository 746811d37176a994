/*
 * Renders the error message with clickable links and routes user actions to the interactor. Both
 * createView and setMessage call updateMessage, which draws only once the context, the text view
 * and the message all exist, so the view and the message can arrive in either order.
 */
package com.dordatix.android.kit.weather.install.hardware.error;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.utils.SpannableLink;
import com.dordatix.installer.android.conductor.BlockController;

public class DefaultErrorScreenController extends BlockController implements DefaultErrorScreenContract.View {

    private DefaultErrorScreenContract.Interactor interactor;

    private Context context;

    private TextView messageView;
    private CharSequence message;

    @Override
    public final android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        android.view.View view = inflater.inflate(R.layout.kw_block_error_default_screen, null);
        context = view.getContext();
        messageView = view.findViewById(R.id.error_description);

        Button tips = view.findViewById(R.id.error_return_button);
        // The return button closes the step through the interactor; before an interactor is set
        // the tap does nothing.
        tips.setOnClickListener(v -> onReturnClicked(v));
        updateMessage();
        return view;
    }

    private void onReturnClicked(android.view.View v) {
        if (interactor != null) {
            interactor.close();
        }
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__ERROR);
    }

    @Override
    public final void setInteractor(DefaultErrorScreenContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void setMessage(CharSequence message) {
        this.message = message;
        updateMessage();
    }

    @Override
    public final void startIntent(Intent intent) {
        getActivity().startActivity(intent);
    }

    private void updateMessage() {
        // Called from both createView and setMessage, so whichever comes first returns here and
        // the second one draws.
        if (context == null || messageView == null || message == null) {
            return;
        }

        // Link spans get the kw_link colour and pass their URL to onLinkClicked, which hands it to
        // the interactor to open.
        final SpannableStringBuilder text = SpannableLink.applyLinkSpans(message, ContextCompat.getColor(context, R.color.kw_link),
                this::onLinkClicked);

        // Without LinkMovementMethod the spans would draw, but taps on them would not reach their
        // click handlers.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(text);

    }

    private void onLinkClicked(String url) {
        if (interactor != null) {
            interactor.openUrl(url);
        }
    }

    @Override
    public final boolean isActive() {
        // Back is consumed only when an interactor is set; the one from DefaultErrorScreen calls
        // the block's onBack and always returns true.
        return interactor != null && interactor.onBack();
    }
}
