/*
 * Builds a screen that explains how to enable DHCP. It inflates a layout and fills the embedded
 * error view with a fixed explanation string. That error view gets a listener wrapping this view,
 * and the owning block passes in its own listener through setListener.
 */
package com.dordatix.installer.wac.block.dhcp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dordatix.installer.wac.block.error.ShowWacErrorView;
import com.dordatix.dordatix.R;

import listeners.DhcpExplanationErrorListener;

public class DHCPExplanationView extends FrameLayout {

    public interface ExplanationListener {

    }

    public ExplanationListener listener;

    public DHCPExplanationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHCPExplanationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating attaches the layout to this view, so the findViewById below can reach the
        // embedded error view.
        LayoutInflater.from(context).inflate(R.layout.view_dhcp_explanation, this);
        ShowWacErrorView errorView = findViewById(R.id.view_dhcp_explanation_error_view);
        errorView.setDescription(context.getString(R.string.LIA__DHCP_ENABLING_EXPLANATION));
        errorView.setListener(new DhcpExplanationErrorListener(this));
    }

    public void setListener(ExplanationListener listener) {
        this.listener = listener;
    }
}
