package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;

public class ProductNameView extends LinearLayout {

    public final TextView nameText;
    public final ImageView icon;

    public ProductNameView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductNameView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate first, because nameText and icon are looked up in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.kw_view_home_management_header, this);
        setClickable(false);
        setBackgroundColor(getResources().getColor(R.color.kw_light_blue));

        nameText = findViewById(R.id.kw_home_management_header_text);
        icon = findViewById(R.id.kw_home_management_header_icon);
    }

    /**
     * The type ordinal picks the icon: 0 is the station, 56 the renmeren and 57 the cyvilor.
     * Every other ordinal gets the generic module icon. Adding or moving constants before these
     * positions changes which icon shows.
     */
    public void setViewModel(WeatherModule product) {
        nameText.setText(product.name());
        Context context = getContext();
        @DrawableRes int iconResource;
        // The icon is picked by the product type's position in its enum
        switch (product.getType().ordinal()) {
            case 0:
                iconResource = R.drawable.kw_ic_station;
                break;
            case 56:
                iconResource = R.drawable.kw_ic_renmeren;
                break;
            case 57:
                iconResource = R.drawable.kw_ic_cyvilor;
                break;
            default:
                iconResource = R.drawable.kw_ic_additional_module;

        }
        Drawable iconDrawable = AppCompatResources.getDrawable(context, iconResource);
        icon.setImageDrawable(iconDrawable);
    }
}
