/*
 * Styles and drives an app toolbar whose layout may hold custom home, share and title views. The
 * constructor records itself as the current controller and applies the theme colours and the back
 * arrow. Later calls find each custom view by id once and cache it, falling back to the toolbar's
 * own navigation icon or title when that view is absent. Subclasses can change the title id, the
 * background and the menu icon, all of which applyToolbarStyle reads.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.R;
import com.dordatix.library.utils.UtilsCallAppropriateAPI;
import com.dordatix.library.utils.UtilsString;

public class ToolBarCtrlBase {

    protected Toolbar toolbar;
    private ToolBarClickActionListener clickActionListener;
    View homeIconView;
    View shareView;
    TextView titleView;


    /** The toolbar controller made last (the toolbar of the screen shown). */
    private static ToolBarCtrlBase current;

    public static ToolBarCtrlBase getCurrent() {
        return current;
    }

    /**
     * applyToolbarStyle skips a null toolbar, but the other methods use it directly.
     */
    public ToolBarCtrlBase(Toolbar toolbar) {
        new StringBuilder(":").append(toolbar);
        this.toolbar = toolbar;
        current = this;
        applyToolbarStyle();
    }

    /**
     * Subclasses may return another id; null makes setTitle and getTitle use the toolbar's own
     * title.
     */
    public Integer getTitleId() {
        return R.id.generic_toolbar_instance_home_title;
    }

    private Integer resolveTextColor() {
        // Theme colour for the title text, also used to tint the back arrow.
        return BaseGuiApp.resolveThemeAttr(this.toolbar.getContext(), R.attr.toolbarTextColor);
    }

    public Drawable getBackgroundDrawable() {
        return BaseGuiApp.resolveThemeDrawable(this.toolbar.getContext(), R.attr.toolbarBackgroundDrawable);
    }

    public final void applyToolbarStyle() {
        if (this.toolbar != null) {
            toolbar.setTitleTextColor(resolveTextColor());
            UtilsCallAppropriateAPI.setBackground(this.toolbar, getBackgroundDrawable());
            // The back arrow becomes the background of the custom home icon when the layout has
            // one; otherwise it becomes the navigation icon.
            Drawable d = getBackArrowDrawable();
            if (d != null) {
                if (getHomeIconView() != null) {
                    UtilsCallAppropriateAPI.setBackground(getHomeIconView(), d);
                } else {
                    this.toolbar.setNavigationIcon(d);
                }
            }
            Drawable menuIcon = getMenuIcon();
            // Only a subclass that overrides getMenuIcon changes the overflow icon.
            if (menuIcon != null) {
                this.toolbar.setOverflowIcon(menuIcon);
            }
        }
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final void setNavigationClickListener(final View.OnClickListener listener) {
        View.OnClickListener wrap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first; the wrapper goes on the custom home icon if
                // there is one, else on the navigation button.
                listener.onClick(v);
                if (clickActionListener != null) {
                    ToolBarClickActionListener actionListener = clickActionListener;
                }
            }
        };
        if (getHomeIconView() != null) {
            getHomeIconView().setOnClickListener(wrap);
        } else {
            this.toolbar.setNavigationOnClickListener(wrap);
        }
    }

    public final void showShareButton() {
        if (getShareView() != null) {
            getShareView().setVisibility(View.VISIBLE);
        }
    }

    private View getShareView() {
        // The first successful lookup also makes the share view visible; a missing view is looked
        // up again on the next call.
        if (shareView == null && Integer.valueOf(R.id.generic_toolbar_instance_home_icon) != null) {
            this.shareView = this.toolbar.findViewById(R.id.generic_toolbar_instance_home_share);
            if (this.shareView != null) {
                shareView.setVisibility(View.VISIBLE);
            }
        }
        return shareView;
    }

    private View getHomeIconView() {
        if (homeIconView == null && Integer.valueOf(R.id.generic_toolbar_instance_home_icon) != null) {
            this.homeIconView = this.toolbar.findViewById(R.id.generic_toolbar_instance_home_icon);
            // Finding the custom home icon shows it and clears the toolbar's navigation icon, so
            // only one back control appears.
            if (this.homeIconView != null) {
                homeIconView.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(null);
            }
        }
        return homeIconView;
    }

    private TextView getTitleView() {
        // Cached after the first successful lookup by getTitleId.
        if (this.titleView == null && getTitleId() != null) {
            this.titleView = this.toolbar.findViewById(getTitleId());
        }
        return this.titleView;
    }

    public final void setShareClickListener(final View.OnClickListener listener) {
        if (getShareView() != null) {
            getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    public final void setTitle(CharSequence title) {
        // UtilsString.truncate shortens the title before it is shown; the custom title view takes
        // it in preference to the toolbar title.
        String titleS = UtilsString.truncate(title);
        new StringBuilder("set title: ").append(titleS).append(" len:").append(titleS.length());
        if (getTitleView() != null) {
            getTitleView().setText(titleS);
        } else {
            this.toolbar.setTitle(titleS);
        }
    }

    public final CharSequence getTitle() {
        String title = "";
        // Reads the custom title view first, then the toolbar title, and returns an empty string
        // when neither has text.
        if (getTitleView() != null && getTitleView().getText() != null) {
            title = getTitleView().getText().toString();
        } else if (this.toolbar.getTitle() != null) {
            title = this.toolbar.getTitle().toString();
        }
        return title;
    }

    /** The text under the title (the toolbar's subtitle). */
    public final void setText(String text) {
        this.toolbar.setSubtitle(text);
    }

    /** Shows or hides the help view of the toolbar's screen, when that screen has one. */
    public final void showHelpButton(boolean visible) {
        // The search starts at the root view, so the help view may sit anywhere in the window, not
        // only in the toolbar.
        View help = this.toolbar.getRootView().findViewById(R.id.help_screen);
        if (help != null) {
            help.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The toolbar's close action: the screen it belongs to closes. */
    public final void close() {
        // Only an activity context can be finished; with any other context nothing happens.
        if (this.toolbar.getContext() instanceof android.app.Activity) {
            ((android.app.Activity) this.toolbar.getContext()).finish();
        }
    }

    /**
     * The icon of the toolbar's menu (overflow) button; null keeps the toolbar's own.
     */
    public Drawable getMenuIcon() {
        return null;
    }

    public Drawable getBackArrowDrawable() {
        // The drawable is tinted with the toolbar text colour using SRC_ATOP, so it keeps its
        // shape and only its colour changes.
        Drawable backAy = ContextCompat.getDrawable(this.toolbar.getContext(), R.drawable.abc_ic_ab_back_material);

        if (backAy != null) {
            backAy.setColorFilter(resolveTextColor(), PorterDuff.Mode.SRC_ATOP);
        }
        return backAy;
    }

    /**
     * Hides the left (navigation) button: the custom home icon when the layout has one, else the
     * toolbar's navigation icon.
     */
    public final void hideLeftButton() {
        if (getHomeIconView() != null) {
            // GONE also frees the icon's space in the layout.
            getHomeIconView().setVisibility(View.GONE);
        } else {
            this.toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Hides the right (share) button, when the layout has one.
     */
    public final void hideRightButton() {
        if (getShareView() != null) {
            // A first call may find the view and make it visible just before this hides it, so the
            // end result is still hidden.
            getShareView().setVisibility(View.GONE);
        }
    }

    /**
     * The right button's text, when that button is a text view.
     */
    public final void setRightButtonText(String text) {
        // A share view that is not a TextView keeps its content.
        if (getShareView() instanceof TextView) {
            ((TextView) getShareView()).setText(text);
        }
    }

    /**
     * Back to the toolbar's first state: the left button shown, the right one hidden.
     */
    public final void reset() {
        if (getHomeIconView() != null) {
            getHomeIconView().setVisibility(View.VISIBLE);
        } else {
            // Without a custom icon, restyling sets the navigation icon again, undoing
            // hideLeftButton.
            applyToolbarStyle();
        }
        hideRightButton();
    }

    public interface ToolBarClickActionListener {
    }
}
