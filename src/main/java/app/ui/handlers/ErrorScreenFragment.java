/*
 * Error screen that renders an ErrorBlock's message and illustration. The block pushes the
 * message, the illustration code and the listener through the setters, and inflateView reads them
 * when it builds the layout, so values set after inflation do not reach the shown view. Links
 * inside the message become clickable spans handled by SpannableLinkHandler, which opens them
 * through launchIntent. Back navigation goes to the block held by the ErrorBlock.ErrorListener.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.blocks.BaseBlockView;

import com.dordatix.android.kit.weather.utils.SpannableLink;
import com.dordatix.dordatix.R;

import androidx.core.content.ContextCompat;

public final class ErrorScreenFragment extends BaseBlockView implements ErrorScreenView {
    public TextView descriptionView;

    public CharSequence message;
    public int illustrationType;

    public ErrorScreenListener listener;

    @Override
    public final void setIllustrationType(int type) {
        this.illustrationType = type;
    }

    /**
     * Sends the owning block back before reporting ready; the listener must already be set and
     * must be an ErrorBlock.ErrorListener for the cast to succeed.
     */
    @Override
    public final boolean isReady() {
        ((ErrorBlock.ErrorListener) listener).block.goBack();
        return true;
    }

    @Override
    public final void setMessage(CharSequence message) {
        this.message = message;
    }

    @Override
    public final void launchIntent(Intent intent) {
        getActivity().startActivity(intent);
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__ERROR);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        final View root = inflater.inflate(R.layout.kw_block_error_default_screen, null);

        descriptionView = root.findViewById(R.id.error_description);
        Button returnButton = root.findViewById(R.id.error_return_button);
        returnButton.setOnClickListener(new ViewClickHandler(this, 0));

        // The message is linkified only when the layout has a description view and a message was
        // set; otherwise the view keeps its layout text.
        if (descriptionView != null && message != null) {
            final int linkColor = ContextCompat.getColor(root.getContext(), R.color.kw_link);
            CharSequence messageWithLinks =
                    SpannableLink.applyLinkSpans(
                            message, linkColor, new SpannableLinkHandler(this));

            // LinkMovementMethod is needed for taps on the link spans to reach
            // SpannableLinkHandler.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionView.setText(messageWithLinks);
        }

        ImageView image = root.findViewById(R.id.error_illustration);

        // Illustration codes: 0 outdoor, 1 indoor, 2 renmeren, 3 rain gauge
        switch (illustrationType) {
            case 1:
                image.setImageResource(R.drawable.kw_install_indoor_04_failed);
                break;
            case 3:
                image.setImageResource(R.drawable.kw_install_pluvio_04_failed);
                break;
            case 2:
                image.setImageResource(R.drawable.kw_install_anemo_04_failed);
                break;
            case 0:
                image.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
            // Unknown codes fall back to the same image as code 0.
            default:
                image.setImageResource(R.drawable.kw_install_outdoor_04_failed);
        }

        return root;
    }

    @Override
    public final void setListener(ErrorBlock.ErrorListener listener) {
        this.listener = listener;
    }
}
