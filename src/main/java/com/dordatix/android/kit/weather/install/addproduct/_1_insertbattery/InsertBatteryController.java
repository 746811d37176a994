/*
 * Draws the battery-insertion screen. It inflates the layout, picks an illustration from the
 * product type, and forwards Next clicks and back handling to the interactor that the block
 * supplied.
 */
package com.dordatix.android.kit.weather.install.addproduct._1_insertbattery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class InsertBatteryController extends BlockController implements InsertBatteryContract.View {

  /**
   * Null until the block's execute calls setInteractor; clicks and back presses before that are
   * ignored.
   */
  private InsertBatteryContract.Interactor interactor;
  /**
   * An int field starts at 0, so if the view is built before setProductType runs, the outdoor
   * image is shown.
   */
  private int productType;

  @Override
  public final View createView(LayoutInflater inflater, ViewGroup container) {
    final View rootView = inflater.inflate(R.layout.kw_block_install_module_insert_battery, container, false);
    rootView.findViewById(R.id.install_module_next_button).setOnClickListener(this::onNextClicked);

    ImageView illustrationView = (ImageView) rootView.findViewById(R.id.install_module_illustration);
    // Case 0 shares the default arm. A type of 2 picks the anemo image, and an unlisted value such
    // as 7 falls back to the outdoor one.
    switch (productType) {
      case 0:
      default:
        illustrationView.setImageResource(R.drawable.kw_install_outdoor_01);
        break;
      case 1:
        illustrationView.setImageResource(R.drawable.kw_install_indoor_01);
        break;
      case 2:
        illustrationView.setImageResource(R.drawable.kw_install_anemo_01);
        break;
      case 3:
        illustrationView.setImageResource(R.drawable.kw_install_pluvio_01);
        break;
    }
    return rootView;
  }

  @Override
  public final void setInteractor(InsertBatteryContract.Interactor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void setProductType(int productType) {
    this.productType = productType;
  }

  @Override
  public final boolean isActive() {
    // Back is forwarded to the interactor when there is one; the method returns false either way.
    if (interactor != null) {
      interactor.onBack();
    }
    return false;
  }

  @Override
  public final String getTitle() {
    return q_().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
  }

  /**
   * Bound as the Next button's click listener in createView; the clicked View argument is not
   * used.
   */
  private void onNextClicked(View view) {
    if (interactor != null) {
      interactor.onNextClicked();
    }
  }
}
