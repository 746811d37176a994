/*
 * Displays one scan result as a row: the unquoted SSID with a Wi-Fi signal icon to its left, whose
 * level comes from the result's signal strength. A click anywhere on the row goes to a dispatcher
 * built with this view. The adapter supplies the shared click listener through setListener, and
 * scanResult keeps the last bound result.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.android.netatui.ui.dialog.DialogButtonClickDispatcher;
import com.dordatix.dordatix.R;

import wifi.WifiConfigUtils;

public class ProductView extends FrameLayout {
    public final TextView ssidView;
    public final Drawable signalDrawable;
    public ScanResult scanResult;
    public ProductClickListener listener;
    public interface ProductClickListener {

    }


    public ProductView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_product, this);
        ssidView = (TextView) findViewById(R.id.view_product_ssid);
        // The click target is the whole row, not only the text.
        setOnClickListener(new DialogButtonClickDispatcher(this, 2));
        // Each row loads one drawable and changes its level on every bind instead of loading a new
        // icon.
        signalDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.level_list_signal_wifi);
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    public void setViewModel(ScanResult scanResult) {
        this.scanResult = scanResult;

        ssidView.setText(WifiConfigUtils.unquote(scanResult.SSID));
        // calculateSignalLevel maps the RSSI in dBm onto 5 levels, 0 to 4. For example, -50 dBm
        // gives the top level 4 and -100 dBm gives 0, which selects the matching entry of the
        // level-list drawable.
        signalDrawable.setLevel(WifiManager.calculateSignalLevel(scanResult.level, 5));
        // The drawable is set again after its level changes so the text view draws it with its
        // intrinsic bounds at the left.
        ssidView.setCompoundDrawablesWithIntrinsicBounds(signalDrawable, null, null, null);
    }
}
