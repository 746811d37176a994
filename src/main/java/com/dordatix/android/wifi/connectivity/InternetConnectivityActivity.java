/*
 * Host screen whose only job is to show the connectivity dialog and close itself when the dialog
 * reports dismissal.
 */
package com.dordatix.android.wifi.connectivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

public class InternetConnectivityActivity extends AppCompatActivity
  implements ConnectivityDialogFragment.DismissListener {
  public static final int STATE_IDLE = 0;

  public InternetConnectivityActivity() {
    super();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_internet_connectivity);
    // Only on a fresh start; after recreation the fragment manager restores the existing dialog,
    // so showing it again would stack a second one.
    if (savedInstanceState == null) {
      final ConnectivityDialogFragment dialog = new ConnectivityDialogFragment();
      dialog.show(this.getSupportFragmentManager(), "b");
    }
  }

  @Override
  public final void onDismiss() {
    this.finish();
  }
}
