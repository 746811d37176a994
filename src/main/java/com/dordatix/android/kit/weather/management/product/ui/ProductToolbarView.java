/*
 * Toolbar row with a title text and an overflow button that opens a popup menu. The constructor
 * inflates the layout, builds the popup anchored to the button, fills it from a menu resource and
 * wires click listeners that each receive this view. It then starts with a do-nothing listener,
 * which callers replace through setListener to receive the rename, move and remove callbacks.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.R;

import androidx.appcompat.view.SupportMenuInflater;
import app.product.ToolbarActionClickListener;
import app.product.ToolbarMenuItemClickListener;

public class ProductToolbarView extends ConstraintLayout {

    public static final int DEFAULT_MODE = 0;

    @NonNull public final PopupMenu overflowMenu;
    @NonNull public final TextView titleText;
    /**
     * Starts as a NoOpToolbarListener, so it is set from construction onward, and setListener is
     * annotated to take only a non-null replacement.
     */
    @NonNull public ProductToolbarView.ToolbarListener listener;

    public ProductToolbarView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductToolbarView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.kw_management_product_toolbar, this);
        ImageButton overflowButton = findViewById(R.id.kw_toolbar_product_overflow_button);
        titleText = findViewById(R.id.kw_toolbar_product_text);
        overflowMenu = new PopupMenu(context, overflowButton);
        new SupportMenuInflater(context).inflate(R.menu.kw_product_management_overflow_menu, overflowMenu.getMenu());
        overflowMenu.setOnMenuItemClickListener(new ToolbarMenuItemClickListener(this));
        overflowButton.setOnClickListener(new ToolbarActionClickListener(this, 0));
        listener = new NoOpToolbarListener();
    }

    public void setListener(@NonNull ProductToolbarView.ToolbarListener listener) {
        this.listener = listener;
    }

    public void setToolbarText(String text) {
        titleText.setText(text);
    }

    /**
     * Toolbar listener interface
     */
    public interface ToolbarListener {
        default void onRenameButtonPressed() {
        }

        default void onMoveButtonPressed() {
        }

        default void onRemovePermissionGranted() {
        }
    }
}
