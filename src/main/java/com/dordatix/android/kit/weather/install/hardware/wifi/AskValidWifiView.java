/*
 * Inflates the Wi-Fi check layout into this vertical LinearLayout and exposes its child views,
 * resolved colors and icons as public final fields, which AskValidWifiBlock writes to when it
 * changes state. Everything is looked up once in the constructor, so the fields are ready as soon
 * as the view exists.
 */
package com.dordatix.android.kit.weather.install.hardware.wifi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import app.listener.ClickListener;
import app.theme.ThemeUtils;

import com.google.android.material.search.OptionalHeaderOrCountryClickListener;
import com.dordatix.dordatix.R;

public class AskValidWifiView extends LinearLayout {
    public final ImageView icon;
    public final TextView currentText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView warningText;

    public final int errorColor;
    public final int textColor;
    public final Drawable errorIcon;
    public final Drawable validIcon;

    public Listener listener;
    public final View connectButton;

    public AskValidWifiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AskValidWifiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views as its children, which the
        // findViewById calls below rely on.
        layoutInflater.inflate(R.layout.kw_block_ask_valid_wifi, this);
        setOrientation(LinearLayout.VERTICAL);

        icon = findViewById(R.id.view_valid_wifi_icon);

        currentText = findViewById(R.id.view_valid_wifi_current);
        titleText = findViewById(R.id.view_valid_wifi_title);
        subtitleText = findViewById(R.id.view_valid_wifi_subtitle);
        warningText = findViewById(R.id.view_valid_wifi_5ghz_warning);

        // Each color comes from a theme attribute through ThemeUtils, with a color resource passed
        // alongside the attribute.
        errorColor = ThemeUtils.resolveColor(context, R.attr.colorError, R.color.nui_red_alert);
        textColor = ThemeUtils.resolveColor(context, R.attr.nuiColorText1, R.color.nui_default_text_1);
        int validColor = ThemeUtils.resolveColor(context, R.attr.colorAccent, R.color.nui_orange);

        validIcon = AppCompatResources.getDrawable(context, R.drawable.nui_ic_check);
        // getDrawable may return null, so the tint is applied only when the check icon loaded; the
        // error icon keeps its own colors.
        if (validIcon != null) {
            validIcon.setTint(validColor);
        }
        errorIcon = AppCompatResources.getDrawable(context, R.drawable.nui_ic_error);

        // The change-network row and the connect button get their click handlers here; the block
        // later toggles connectButton's visibility.
        findViewById(R.id.view_valid_wifi_change_network).setOnClickListener(new OptionalHeaderOrCountryClickListener(this, 1));

        connectButton = findViewById(R.id.view_valid_wifi_connect);
        connectButton.setOnClickListener(new ClickListener(this, 0));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; setListener only stores the instance.
     */
    public interface Listener {

    }
}
