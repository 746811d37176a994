/*
 * Fragment side of the software loading step: it inflates a loading layout, shows the installer
 * setup title and keeps the BlockHolder the block passes in.
 */
package app.installer.softwareloading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

/**
 * Installer page that only shows a loading layout.
 */
public final class SoftwareLoadingFragment extends BaseBlockView implements SoftwareLoadingView {

   public BlockHolder holder;

   @Override
   public final boolean isReady() {
      // Returns true only when a holder is set, and in that case first calls goBack() on the
      // holder's block; without a holder it returns false and does nothing.
      BlockHolder holder = this.holder;
      if (holder != null) {
         holder.block.goBack();
         return true;
      }
      return false;
   }

   @Override
   public final void setHolder(BlockHolder holder) {
      this.holder = holder;
   }

   @Override
   public final String getTitle() {
      return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
   }

   @Override
   public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      return layoutInflater.inflate(R.layout.kw_block_software_show_loading, viewGroup, false);
   }
}
