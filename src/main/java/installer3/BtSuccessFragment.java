/*
 * Screen for the BtSuccessView step. It inflates a layout with a description text and a next
 * button whose clicks go through NextClickListener, and it holds the listener set by
 * BtSuccessBlock. isReady always returns false and, when a listener is set, calls goBack on it
 * first.
 */
package installer3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import activation.ActivationStep;
import app.blocks.BaseBlockView;

public final class BtSuccessFragment extends BaseBlockView implements BtSuccessView {

      /**
       * NextClickListener reads this field directly; it stays null until setListener is called.
       */
      public BtSuccessListener listener;

      @Override
      public final void setListener(BtSuccessListener listener) {
            this.listener = listener;
      }

      @Override
      public final boolean isReady() {
            if (this.listener != null) {
                  ((ActivationStep)this.listener).goBack();
            }
            return false;
      }

      @Override
      public final String getTitle() {
            return this.getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
      }

      @Override
      public final View inflateView(LayoutInflater inflater, ViewGroup container) {
            final View view = inflater.inflate(R.layout.kw_block_bt_success, container, false);
            ((TextView)view.findViewById(R.id.bt_success_description)).setText(this.getActivity().getString(R.string.KW__BT_CONNECTED_STC_ADD_MODULE));
            view.findViewById(R.id.bt_success_next_button).setOnClickListener(new NextClickListener(this));
            return view;
      }
}
