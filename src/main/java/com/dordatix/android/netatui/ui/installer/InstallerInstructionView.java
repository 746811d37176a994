/*
 * Shows one installer instruction step: a picture or Lottie animation area, title, subtitle,
 * message, an optional link button and a next button that can show a loading state. The
 * constructor passes its layout to the base class, then looks up each child view by id and wires
 * clicks on the next and link buttons. setContent fills a whole step in one call and always clears
 * the subtitle and link. The listener set with setListener has a default no-op onAction, so
 * implementers override only what they need.
 */
package com.dordatix.android.netatui.ui.installer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dordatix.android.feedbackcenter.ActionClickListener;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.dordatix.R;

import app.ui.click.ViewClickDispatcher;

public class InstallerInstructionView extends InstallerInstructionBaseView {
    public final Button linkButton;
    public InstallerListener listener;
    public final LoadingButton nextButton;

    public interface InstallerListener {
        default void onAction() {
        }
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    public InstallerInstructionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void setContent(Drawable drawable, String title, String message, String buttonText) {
        setPicture(drawable);
        setTitle(title);
        // The subtitle and link are cleared on every call, so a step without them never keeps
        // those from the step before.
        setSubTitle(null);
        setMessage(message);
        setLink(null);
        setButton(buttonText);
    }

    /**
     * A null or empty label hides the next button with GONE, so it takes no space in the layout.
     */
    public void setButton(String str) {
        if (TextUtils.isEmpty(str)) {
            this.nextButton.setVisibility(View.GONE);
            return;
        }
        this.nextButton.setText(str);
        this.nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty label hides the link with INVISIBLE, so it keeps its space and the views
     * around it do not move.
     */
    public void setLink(String str) {
        if (TextUtils.isEmpty(str)) {
            this.linkButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.linkButton.setText(str);
        this.linkButton.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the loading state straight to the next button.
     */
    public void setState(LoadingButton.LoadingButtonState loadingButtonState) {
        this.nextButton.setState(loadingButtonState);
    }

    public InstallerInstructionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The base constructor receives the layout resource, and every lookup below runs after it
        // returns and depends on these ids being in that layout.
        super(context, attributeSet, defStyleAttr, R.layout.nui_view_installer_instruction);
        this.topContainer = (FrameLayout) findViewById(R.id.instruction_top_container);
        this.imageView = (ImageView) findViewById(R.id.instruction_imageview);
        this.titleTextView = (TextView) findViewById(R.id.instruction_title_textview);
        this.subtitleTextView = (TextView) findViewById(R.id.instruction_subtitle_textview);
        this.messageTextView = (TextView) findViewById(R.id.instruction_body_textview);
        this.linkButton = (Button) findViewById(R.id.instruction_link_button);
        LoadingButton loadingButton = (LoadingButton) findViewById(R.id.instruction_next_button);
        this.nextButton = loadingButton;
        this.lottieAnimationView = (LottieAnimationView) findViewById(R.id.instruction_animation);
        // The next button and the link button each get their own click handler, both constructed
        // with this view.
        loadingButton.setOnClickListener(new ActionClickListener(1, this));
        this.linkButton.setOnClickListener(new ViewClickDispatcher(this, 0));
    }

    public void setListener(InstallerListener installerListener) {
        this.listener = installerListener;
    }
}
