/*
 * Shows a vertical permission-error screen made of a title, a message and a settings-step line,
 * all exposed as fields for a presenter to fill. The constructor inflates the layout, looks up the
 * three text views and wires the open-settings button to a ToolbarActionClickListener built from
 * this view and the number 2. setListener only stores the listener in a public field.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.product.ToolbarActionClickListener;

public class DefaultShowPermissionErrorView extends LinearLayout {

    public interface PermissionErrorListener {
    }

    public final TextView title;

    public final TextView message;

    public final TextView setting;

    public PermissionErrorListener listener;

    public DefaultShowPermissionErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultShowPermissionErrorView(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before the findViewById lookups, or the final text fields
        // would be null.
        LayoutInflater.from(context).inflate(R.layout.lia_view_show_permission_error, this);
        this.setOrientation(VERTICAL);

        title = (TextView) findViewById(R.id.permission_error_title);
        message = (TextView) findViewById(R.id.permission_error_message);
        setting = (TextView) findViewById(R.id.permission_error_setting);

        // Only the open-settings button gets a click handler; the three text views are filled from
        // outside.
        findViewById(R.id.open_settings_button).setOnClickListener(new ToolbarActionClickListener(this, 2));
    }

    public void setListener(PermissionErrorListener listener) {
        this.listener = listener;
    }

}
