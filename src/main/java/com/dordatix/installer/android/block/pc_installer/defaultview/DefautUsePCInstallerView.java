/*
 * Builds a vertical block that tells the user to install from a computer and shows a link. The
 * constructor inflates the layout, keeps the message text view and wires the finish button to a
 * PcInstallerClickListener built from this view and the number 1. setUrl then fills the message by
 * formatting a string resource with the given URL.
 */
package com.dordatix.installer.android.block.pc_installer.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.weather5.PcInstallerClickListener;

public class DefautUsePCInstallerView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    public final TextView message;

    public interface UsePCInstallerListener {
    }

    public DefautUsePCInstallerView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public void setListener(UsePCInstallerListener listener) {
    }

    public void setUrl(String url) {
        // The resource text is the format pattern and the URL fills its placeholder, so the
        // resource must contain a matching format specifier.
        message.setText(String.format(getContext().getString(R.string.LIA__HUAWEI_INSTALL_ISSUE_TEXT), url));
    }

    public DefautUsePCInstallerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which is why findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.lia_block_use_pc_installer, this);

        message = (TextView) findViewById(R.id.use_pc_installer_message);
        findViewById(R.id.use_pc_installer_finish).setOnClickListener(new PcInstallerClickListener(this, 1));

        setOrientation(LinearLayout.VERTICAL);
    }

}
