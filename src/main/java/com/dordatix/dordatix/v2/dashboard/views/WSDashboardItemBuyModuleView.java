/*
 * Inflates the card's layout, wires its three buttons and leaves the rest of the layout to
 * subclasses through inflateBinding and bindData. onFinishInflate binds the views, injects the
 * dash scope's dependencies outside the layout editor, then sets the click handlers. setContent
 * later stores the offer, updates the description and install button, and calls bindData.
 * setHideAction supplies the storage key and listener that hide() uses when the hide button is
 * tapped.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.storage.impl.SharedStorageImpl;

/**
 * Dashboard card that offers a module the station lacks (rain gauge, additional indoor module):
 * install it, read more, or hide the card for good: the hide key goes to the shared storage, where
 * the dashboard interactors look before they add the card.
 */
public abstract class WSDashboardItemBuyModuleView extends FrameLayout {

    /**
     * Told when the user hides the card; each adapter implements the one it needs.
     */
    public interface WSDashboardItemBuyModuleViewListener {
        default void onModuleHidden() {
        }

        default void onAction() {
        }
    }

    DemoManager demoManager;
    TextView descriptionTextView;
    FontButton moreInfosButton;
    FontButton installButton;
    StationFontTextView hideButton;

    /**
     * Kept for subclasses in this package to read in bindData; this class itself only uses
     * description.
     */
    String title;
    String description;
    int iconRes;
    ModuleType moduleType;
    private String hideKey;
    private WSDashboardItemBuyModuleViewListener listener;

    public WSDashboardItemBuyModuleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WSDashboardItemBuyModuleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onFinishInflate before any click handler is set; moreInfosButton, installButton
     * and hideButton are used there without a null check, so by then all three must be set.
     */
    abstract void inflateBinding();

    abstract void bindData();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new WSDashboardItemBuyModuleView_ViewBinding(this, this);
        // Injection is skipped in the layout editor, so demoManager stays null there and
        // setContent then shows the install button.
        if (!isInEditMode()) {
            ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
        }
        inflateBinding();
        moreInfosButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (descriptionTextView != null) {
                    descriptionTextView.setVisibility(descriptionTextView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
        installButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's context need not be an Activity, and starting an activity from any
                // other context requires FLAG_ACTIVITY_NEW_TASK.
                getContext().startActivity(new Intent(getContext(), WSInstallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        hideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    /**
     * Shows the offer; in demo mode there is nothing to install.
     */
    public void setContent(String title, String description, int iconRes, ModuleType moduleType) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.moduleType = moduleType;
        if (descriptionTextView != null) {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(description == null ? GONE : VISIBLE);
        }
        if (installButton != null) {
            // Example: a demoManager that reports demo mode gives GONE; a null demoManager, or one
            // not in demo mode, gives VISIBLE.
            installButton.setVisibility(demoManager != null && demoManager.isDemoMode() ? GONE : VISIBLE);
        }
        // Runs last, so subclasses see the fields already updated.
        bindData();
    }

    public void setHideAction(String hideKey, WSDashboardItemBuyModuleViewListener listener) {
        this.hideKey = hideKey;
        this.listener = listener;
    }

    /**
     * Same effect as setHideAction: the key is stored and any earlier listener is replaced.
     */
    public void setActionListener(String hideKey, WSDashboardItemBuyModuleViewListener listener) {
        setHideAction(hideKey, listener);
    }

    void hide() {
        if (hideKey != null) {
            // Stored as the string "true"; without a key nothing is stored and only this view is
            // hidden.
            new SharedStorageImpl(getContext().getApplicationContext()).putString(hideKey, "true");
        }
        setVisibility(GONE);
        if (listener != null) {
            // Both callbacks fire, onModuleHidden first; each one does nothing unless the listener
            // overrides it.
            listener.onModuleHidden();
            listener.onAction();
        }
    }
}
