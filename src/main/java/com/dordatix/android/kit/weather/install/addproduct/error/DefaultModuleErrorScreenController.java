/*
 * Renders the module error screen. createView reads the message and illustration index stored by
 * the setters, so both must be set before the view is built; later calls do not update a view that
 * already exists. Link spans in the message and the Return button call back into the interactor,
 * and each call is skipped while no interactor is set.
 */
package com.dordatix.android.kit.weather.install.addproduct.error;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.utils.SpannableLink;
import com.dordatix.installer.android.conductor.BlockController;

public class DefaultModuleErrorScreenController extends BlockController implements DefaultModuleErrorScreenContract.View {

    private int illustrationIndex;

    /**
     * Stored by setMessage and read only in createView. When it is null, the description keeps
     * whatever the layout holds.
     */
    private CharSequence message;

    private TextView descriptionView;

    private DefaultModuleErrorScreenContract.Interactor interactor;

    @Override
    public final String getTitle() {
        return getHostContext().getString(R.string.KW__ERROR);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.kw_block_error_default_screen, null);

        descriptionView = (TextView) view.findViewById(R.id.error_description);

        Button button = (Button) view.findViewById(R.id.error_return_button);
        button.setOnClickListener(this::onReturnClicked);

        // Skips link styling when the layout has no description view or no message was set.
        if (descriptionView != null && message != null) {
            // applyLinkSpans colours links with kw_link and routes taps to onLinkClicked.
            // LinkMovementMethod is needed for the TextView to deliver those taps at all.
            final SpannableStringBuilder str = SpannableLink.applyLinkSpans(
                    message,
                    ContextCompat.getColor(view.getContext(), R.color.kw_link),
                    this::onLinkClicked
            );
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionView.setText(str);
        }

        ImageView illustrationView = (ImageView) view.findViewById(R.id.error_illustration);
        // Index follows the product type: 0 outdoor, 1 indoor, 2 renmeren, 3 rain gauge. Any
        // other value falls back to the outdoor image.
        switch (illustrationIndex) {
            case 0:
                illustrationView.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
            case 1:
                illustrationView.setImageResource(R.drawable.kw_install_indoor_04_failed);
                break;
            case 2:
                illustrationView.setImageResource(R.drawable.kw_install_anemo_04_failed);
                break;
            case 3:
                illustrationView.setImageResource(R.drawable.kw_install_pluvio_04_failed);
                break;
            default:
                illustrationView.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
        }

        return view;
    }

    private void onReturnClicked(View view) {
        if (interactor != null) {
            interactor.onReturn();
        }
    }

    @Override
    public final boolean isActive() {
        // A back press counts as handled only when an interactor exists and its onBack returns
        // true; with no interactor this returns false.
        return interactor != null && interactor.onBack();
    }

    private void onLinkClicked(String link) {
        if (interactor != null) {
            interactor.onLinkClick(link);
        }
    }

    @Override
    public final void setInteractor(DefaultModuleErrorScreenContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void setMessage(CharSequence message) {
        this.message = message;
    }

    @Override
    public final void startIntent(Intent intent) {
        // The intent starts from the host context, and the block's NEW_TASK flag allows this when
        // that context is not an activity.
        getHostContext().startActivity(intent);
    }

    @Override
    public final void setIllustrationIndex(int illustrationIndex) {
        this.illustrationIndex = illustrationIndex;
    }
}
