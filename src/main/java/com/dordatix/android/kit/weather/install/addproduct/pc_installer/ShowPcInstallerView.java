/*
 * Builds the PC installer screen as a LinearLayout. It inflates the layout into itself and routes
 * the finish button to a PcInstallerClickListener built from this view. It fills the description
 * by formatting the install-issue text with the installer URL string. The listener field starts
 * null and is filled only through setListener.
 */
package com.dordatix.android.kit.weather.install.addproduct.pc_installer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dordatix.dordatix.R;

import java.util.Locale;

import ui.installer.PcInstallerClickListener;

public class ShowPcInstallerView extends LinearLayout {

    @Nullable
    public Listener mListener;

    public ShowPcInstallerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowPcInstallerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this view as the root attaches the inflated children to it, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.kw_block_show_pc_installer, this);

        findViewById(R.id.show_pc_installer_finish_button).setOnClickListener(new PcInstallerClickListener(this));

        TextView descriptionView = findViewById(R.id.show_pc_installer_description);
        String installerUrl = context.getString(R.string.kw_add_product_pc_installer_url);
        // The URL fills the format string's placeholder; if the text has none, String.format
        // ignores the extra argument and the URL never appears.
        String descriptionText = String.format(Locale.getDefault(), context.getString(R.string.KW__HUAWEI_INSTALL_ISSUE_TEXT), installerUrl);
        descriptionView.setText(descriptionText);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {

    }
}
