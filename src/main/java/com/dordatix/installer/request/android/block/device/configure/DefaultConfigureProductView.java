/*
 * Inflates the product-configuration layout into this FrameLayout, keeps its name input in a
 * public field, and sends taps on the validate button to a ClickListener built with this view and
 * the code 2.
 */
package com.dordatix.installer.request.android.block.device.configure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui2.ClickListener;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

public class DefaultConfigureProductView extends FrameLayout
{
    /**
     * Public and final, so callers read or fill the entered name straight from this field.
     */
    public final HomeKitNameTextInputView nameInput;

    public DefaultConfigureProductView(Context context, AttributeSet attrs)
    {
        // Passes defStyleAttr 0, so no default style attribute from the theme is applied.
        this(context, attrs, 0);
    }

    public DefaultConfigureProductView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the layout to this view. That is why the findViewById
        // calls below can find its children, and why they must come after this call.
        LayoutInflater.from(context).inflate(R.layout.lir_view_configure_product, this);
        this.nameInput = (HomeKitNameTextInputView) findViewById(R.id.configure_product_textinput);

        LoadingButton configureButton = (LoadingButton) this.findViewById(R.id.configure_product_validate_button);
        // The button is only read here and not kept in a field.
        configureButton.setOnClickListener(new ClickListener(this, 2));
    }

    public void setListener(Listener listener) {}

    public interface Listener
    {

    }
}
