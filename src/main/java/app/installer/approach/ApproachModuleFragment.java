/*
 * Shows the installer screen for approaching a module: the owning step passes in a listener and an
 * approach type, inflation picks the matching illustration and wires the next button, and both
 * that button and isReady advance the step through proceed on the listener.
 */
package app.installer.approach;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.blocks.BaseBlockView;

import activation.ActivationStep;

import com.dordatix.dordatix.R;

/**
 * View for {@link ApproachModuleView}
 */

public final class ApproachModuleFragment extends BaseBlockView implements ApproachModuleView {
  /**
   * Called from ApproachModuleBlock.bindBlock together with setApproachType; until then listener
   * is null and proceeding does nothing.
   */
  @Override
  public void setListener(ApproachModuleListener listener) {
    this.listener = listener;
  }

  /**
   * Installer block as a callback when view is ready
   */
  public ApproachModuleListener listener;

  @Override
  public void setApproachType(int approachType) {
    this.approachType = approachType;
  }

  /**
   * Approach type
   */
  public int approachType;

  @Override
  public String getTitle() {
    return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
  }

  /**
   * approachType is read only here, so it must be set before the layout is inflated; a later
   * change does not swap the image.
   */
  @Override
  public View inflateView(LayoutInflater inflater, ViewGroup container) {
    final View view = inflater.inflate(R.layout.kw_block_install_module_approach_module, container, false);
    view.findViewById(R.id.install_module_next_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onNextClicked();
      }
    });

    ImageView moduleIllustrationImageView = view.findViewById(R.id.install_module_illustration);
    // 0: outdoor, 1: indoor, 2: renmeren, 3: rain gauge
    switch (approachType) {
      case 1:
        moduleIllustrationImageView.setImageResource(R.drawable.kw_install_indoor_02);
        break;
      case 0:
        moduleIllustrationImageView.setImageResource(R.drawable.kw_install_outdoor_02);
        break;
      case 3:
        moduleIllustrationImageView.setImageResource(R.drawable.kw_install_pluvio_02);
        break;
      case 2:
        moduleIllustrationImageView.setImageResource(R.drawable.kw_install_anemo_02);
        break;
      // Any value outside 0 to 3, for example 7, gets the same outdoor illustration as 0.
      default:
        moduleIllustrationImageView.setImageResource(R.drawable.kw_install_outdoor_02);

    }

    return view;
  }

  private void onNextClicked() {
    if (listener != null) {
      ((ActivationStep) listener).proceed();
    }
  }

  /**
   * Advances the step whenever asked, yet always reports not ready; the listener must be an
   * ActivationStep or the cast throws.
   */
  @Override
  public boolean isReady() {
    if (listener != null) {
      ((ActivationStep) listener).proceed();
    }
    return false;
  }

}
