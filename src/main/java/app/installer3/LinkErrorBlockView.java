/*
 * Error screen block that inflates a layout with a description text and a return button, and
 * renders the error message with clickable link spans. The message may arrive before or after
 * inflation, so both setErrorMessage and inflateView call updateDescription, which draws only once
 * context, description view and message all exist. Readiness is tied to the step through the
 * callback holder that ErrorActivationStep sets.
 */
package app.installer3;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.blocks.BaseBlockView;
import androidx.core.content.ContextCompat;
import links.ErrorLinkListener;

import com.dordatix.android.kit.weather.utils.SpannableLink;
import com.dordatix.dordatix.R;

public final class LinkErrorBlockView extends BaseBlockView implements LinkRouter {

  public CharSequence message;
  public Context context;
  public TextView descriptionView;
  public LinkCallbackHolder callbackHolder;

  /**
   * Reporting ready first finishes the owning ErrorActivationStep through its LinkCallback, so
   * setCallbackHolder has to have run before this is called.
   */
  @Override
  public boolean isReady() {
    ((ErrorActivationStep.LinkCallback) callbackHolder).getStep().finishStep();
    return true;
  }

  public void setErrorMessage(CharSequence message) {
    this.message = message;
    updateDescription();
  }

  @Override
  public String getTitle() {
    return getActivity().getString(R.string.KW__ERROR);
  }

  @Override
  public View inflateView(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(R.layout.kw_block_error_default_screen, null);
    context = root.getContext();
    descriptionView = root.findViewById(R.id.error_description);
    Button returnButton = root.findViewById(R.id.error_return_button);
    returnButton.setOnClickListener(new ViewClickDispatcher(this, 0));
    updateDescription();
    return root;
  }

  public void updateDescription() {
    boolean readyToDisplay = context != null && descriptionView != null && message != null;
    if (!readyToDisplay) {
      return;
    }
    // Link spans take the kw_link color and send their clicks to an ErrorLinkListener bound to
    // this router.
    SpannableStringBuilder contentText =
        SpannableLink.applyLinkSpans(
            message, ContextCompat.getColor(context, R.color.kw_link), new ErrorLinkListener(this));
    // LinkMovementMethod is what lets the spans in the TextView respond to taps.
    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    descriptionView.setText(contentText);
  }

  @Override
  public void setCallbackHolder(ErrorActivationStep.LinkCallback callback) {
    callbackHolder = callback;
  }

  @Override
  public void startIntent(Intent intent) {
    getActivity().startActivity(intent);
  }
}
