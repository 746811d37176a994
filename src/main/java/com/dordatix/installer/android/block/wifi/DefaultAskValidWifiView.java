/*
 * Inflates a vertical screen that checks the current Wi-Fi network. It looks up an icon and four
 * text views, resolves three theme colors and loads a check icon and an error icon. It then wires
 * the change-network button to a ClickDispatcher built with 0 and the connect button to a
 * ClickHandler built with 1, both given this view. setListener and setDeviceSupport5GhzWifiNetwork
 * have empty bodies, so their arguments do not affect the view.
 */
package com.dordatix.installer.android.block.wifi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.theme.ThemeUtils;
import app.wifi.setup.ClickDispatcher;
import drawable.DrawableLoader;
import installer.hardware.ClickHandler;

public class DefaultAskValidWifiView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    public interface ValidWifiListener {
    }


    public DefaultAskValidWifiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setListener(ValidWifiListener listener) {

    }

    public void setDeviceSupport5GhzWifiNetwork(boolean supported) {

    }

    public DefaultAskValidWifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lia_view_valid_wifi, this);
        this.setOrientation(VERTICAL);
        // The generic findViewById infers the target type, so no casts are needed here.
        ImageView icon = findViewById(R.id.view_valid_wifi_icon);
        TextView current = findViewById(R.id.view_valid_wifi_current);
        TextView title = findViewById(R.id.view_valid_wifi_title);
        TextView subtitle = findViewById(R.id.view_valid_wifi_subtitle);
        TextView warning = findViewById(R.id.view_valid_wifi_5ghz_warning);

        ThemeUtils.resolveColor(context, R.attr.colorError, R.color.nui_red_alert);
        ThemeUtils.resolveColor(context, R.attr.nuiColorText1, R.color.nui_default_text_1);
        // Each call pairs a theme attribute with a color resource; only the accent result is kept,
        // and it tints the check icon.
        int accentColor = ThemeUtils.resolveColor(context, R.attr.colorAccent, R.color.nui_orange);

        Drawable updateIcon = DrawableLoader.load(context, R.drawable.nui_ic_check);
        // DrawableLoader.load can give null, so the tint is applied only when a drawable was
        // loaded.
        if (updateIcon != null) {
            updateIcon.setTint(accentColor);
        }

        DrawableLoader.load(context, R.drawable.nui_ic_error_circle);

        // Both actions receive this view plus a distinct number: 0 for change network and 1 for
        // connect.
        findViewById(R.id.view_valid_wifi_change_network).setOnClickListener(new ClickDispatcher(this, 0));
        findViewById(R.id.view_valid_wifi_connect).setOnClickListener(new ClickHandler(this, 1));
    }

}
