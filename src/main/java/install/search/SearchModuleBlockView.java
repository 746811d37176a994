/*
 * Block view for the module search screen: it stores the callback and module type pushed by
 * SearchModuleActivationStep and inflates a layout whose illustration matches the module type.
 * Once a callback is set, isReady finishes the step the dispatcher targets.
 */
package install.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.blocks.BaseBlockView;
import app.dashboard.CallbackDispatcher;

import com.dordatix.dordatix.R;

public final class SearchModuleBlockView extends BaseBlockView implements SearchModuleView {

  public CallbackDispatcher callbackDispatcher;
  public int moduleType;

  @Override
  public void setModuleType(int moduleType) {
    this.moduleType = moduleType;
  }

  @Override
  public boolean isReady() {
    // With no callback the view reports not ready and the step stays open; with one, its target is
    // cast back to the search step and finished.
    if (callbackDispatcher != null) {
      ((SearchModuleActivationStep) callbackDispatcher.target).finishStep();
      return true;
    }
    return false;
  }

  @Override
  public void setCallback(CallbackDispatcher callback) {
    callbackDispatcher = callback;
  }

  @Override
  public String getTitle() {
    return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
  }

  @Override
  public View inflateView(LayoutInflater inflater, ViewGroup container) {
    View view =
        inflater.inflate(R.layout.kw_block_install_module_search_module, container, false);
    ImageView image = view.findViewById(R.id.install_module_illustration);

    // moduleType is read only here, so it must be set before inflation. Types 0 to 3 each pick
    // their own image, e.g. 2 shows the anemo one; any other value falls back to the outdoor
    // image, as 0 does.
    switch (moduleType) {
      case 0:
        {
          image.setImageResource(R.drawable.kw_install_outdoor_03);
          break;
        }
      case 1:
        {
          image.setImageResource(R.drawable.kw_install_indoor_03);
          break;
        }
      case 2:
        {
          image.setImageResource(R.drawable.kw_install_anemo_03);
          break;
        }
      case 3:
        {
          image.setImageResource(R.drawable.kw_install_pluvio_03);
          break;
        }
      default:
        {
          image.setImageResource(R.drawable.kw_install_outdoor_03);
        }
    }

    return view;
  }
}
