/*
 * Shows one WeatherModule as a settings row. setViewModel sets the title from the module's name
 * and a leading icon from its module type. A click passes the stored module to the registered
 * ProductListener.
 */
package com.dordatix.android.kit.weather.management.product;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;

public class ProductView extends SettingsRowView {

    /**
     * Stays null until setViewModel is called, so a click before that passes null to the listener.
     */
    public WeatherModule viewModel = null;
    public ProductListener productListener;

    public interface ProductListener {
        void onProductSelected(WeatherModule viewModel);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Clicks are ignored while no listener is set. The field is read at click time, so a
        // listener set later still takes effect.
        setOnClickListener(view -> {
            if (productListener != null) {
                productListener.onProductSelected(viewModel);
            }
        });
    }

    /**
     * viewModel must not be null, because name() and getModuleType() are called on it directly.
     */
    public void setViewModel(WeatherModule viewModel) {
        this.viewModel = viewModel;

        setTitle(viewModel.name());
        Context context = getContext();
        // The icon is picked from the ordinal of the module type
        int iconRes;
        switch (viewModel.getModuleType().ordinal()) {
            case 0:
                iconRes = R.drawable.kw_ic_station;
                break;
            case 56:
                iconRes = R.drawable.kw_ic_renmeren;
                break;
            case 57:
                iconRes = R.drawable.kw_ic_cyvilor;
                break;
            // Example: a module type with ordinal 3 matches no case and gets the additional module
            // icon.
            default:
                iconRes = R.drawable.kw_ic_additional_module;
                break;
        }
        setLeadingIcon(AppCompatResources.getDrawable(context, iconRes));
    }

    public void setProductListener(ProductListener listener) {
        this.productListener = listener;
    }
}
