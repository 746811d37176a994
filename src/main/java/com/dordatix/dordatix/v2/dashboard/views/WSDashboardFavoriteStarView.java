/*
 * Star toggle on the dashboard for one device's favorite status. setDeviceId asks the injected
 * interactor for that device's star, and present, the BasePresenter callback registered with the
 * interactor on attach, stores the data it is given and applies its star state. A tap on an empty
 * star adds the favorite through $5; a tap on a full star asks for confirmation and removes it
 * through $4, with $3 cancelling. Each request locks the star until its listener sets a final
 * state, so favoriteButtonLocked, state and favoriteData are shared with those listeners.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.libraries.base_gui.views.ProgressBarSpinner;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashFavoriteStarData;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.utils.tools.StringUtils;

public class WSDashboardFavoriteStarView extends FrameLayout implements BasePresenter {
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; $8 starts the animation only while
     * it is true.
     */
    public boolean attached = false;
    @BindView(R.id.favorite_image)
    public ImageView favoriteImage;
    /**
     * Dropped on every star tap by resetAnimatorSet; $8 starts it only when it is set.
     */
    public AnimatorSet animatorSet;
    /**
     * Kept from the constructor and cast to the activity type for the handler, so the view must be
     * inflated with that activity as context.
     */
    Context context;
    @BindView(R.id.progressBarFavorite)
    ProgressBarSpinner progressBarFavorite;
    @Inject
    WSDashFavoriteStarInteractor interactor;
    @Inject
    PreviewDataManager previewDataManager;
    String deviceId;
    WSDashFavoriteStarData favoriteData;
    Snackbar snackbar = null;

    @Inject
    WSGlobalDispatcher dispatcher;
    /**
     * Set at once by updateStarState and read by the click handler to pick remove, add or nothing.
     */
    private StarState state = StarState.noStar;
    /**
     * True while a request is pending or the device's state is unknown; taps return early then.
     */
    boolean favoriteButtonLocked = false;

    public WSDashboardFavoriteStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        injectDependencies();
    }

    public WSDashboardFavoriteStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        injectDependencies();
    }

    private void injectDependencies() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        interactor.setPresenter(this);
        // ButterKnife.bind fills favoriteImage, so the click listener below must be set after it.
        ButterKnife.bind(this);

        favoriteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new StringBuilder("on star click favoriteButtonLocked:").append(favoriteButtonLocked);
                // Any tap drops the stored animation before the lock is checked.
                resetAnimatorSet();
                // The tutorial step is saved on every tap, even a locked one.
                WSTutoClickCtrl.getInstance().saveTutoState((DordatixGenericActivity)getContext(), WSTutoClickCtrl.eTutoStates.eTutoFirstUseClickFavoriteStar);
                // Taps do nothing while locked or before present has given data.
                if(favoriteButtonLocked || favoriteData == null) {
                    return;
                }
                // When favoriteData.starred is true, a tap only shows the already-favorite toast,
                // whatever the star state.
                if (!favoriteData.starred) {
                    switch (state) {
                        case fullStar:
                            // A full star asks for confirmation; $4 removes and $3 cancels.
                            new AlertDialog.Builder(context)
                                    .setTitle(favoriteData.label)
                                    .setMessage(context.getString(R.string.twdc_remove_from_favotites))
                                    .setPositiveButton(android.R.string.yes, new WSDashboardFavoriteStarView$4(WSDashboardFavoriteStarView.this))
                                    .setNegativeButton(android.R.string.no, new WSDashboardFavoriteStarView$3(WSDashboardFavoriteStarView.this))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            break;
                        case emptyStar:
                            // An empty star adds at once: lock first, then request with $5, then
                            // show a blocked full star until the result comes.
                            favoriteButtonLocked = true;
                            interactor.addFavorite(deviceId, favoriteData.label, new WSDashboardFavoriteStarView$5(WSDashboardFavoriteStarView.this, deviceId));
                            updateStarState(StarState.fullStarBlocked);
                            break;
                        case noStar:
                            break;
                    }
                } else {
                    String message = context.getString(R.string.device_already_favorite);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setDeviceId(String deviceId) {
        // A different id locks the star until present gives the new device's state.
        if (!StringUtils.areEqual(this.deviceId, deviceId)) {
            // keep the star locked until the state of the new device is known
            favoriteButtonLocked = true;
        }
        this.deviceId = deviceId;
        // Both calls run even when the id is unchanged.
        interactor.requestStar(deviceId);
        interactor.load();
    }

    @Override
    public final void present(Object p) {
        // p must be a non-null WSDashFavoriteStarData.
        this.favoriteData = (WSDashFavoriteStarData) p;
        updateStarState(this.favoriteData.starState);
    }

    /**
     * The state field changes at once, but the image and lock change later on the activity
     * handler. context must be a DordatixGenericActivity.
     */
    final void updateStarState(final StarState starState) {
        // Set synchronously, so a tap before the posted runnable runs already sees the new state.
        state = starState;
        ((DordatixGenericActivity) context).handler.post(new Runnable() {
            @Override
            public void run() {
                // Blocked states and noStar lock taps, emptyStar and fullStar unlock them; empty
                // stars are tinted white, full stars keep the drawable's colors.
                switch (starState) {
                    case emptyStar:
                        favoriteImage.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
                        favoriteImage.setImageResource(R.drawable.empty_star);
                        favoriteImage.setVisibility(VISIBLE);
                        favoriteButtonLocked = false;
                        break;
                    case fullStar:
                        favoriteImage.clearColorFilter();
                        favoriteImage.setImageResource(R.drawable.full_star);
                        favoriteImage.setVisibility(VISIBLE);
                        favoriteButtonLocked = false;
                        break;
                    case emptyStarBlocked:
                        favoriteImage.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
                        favoriteImage.setImageResource(R.drawable.empty_star);
                        favoriteImage.setVisibility(VISIBLE);
                        favoriteButtonLocked = true;
                        break;
                    case fullStarBlocked:
                        favoriteImage.clearColorFilter();
                        favoriteImage.setImageResource(R.drawable.full_star);
                        favoriteImage.setVisibility(VISIBLE);
                        favoriteButtonLocked = true;
                        break;
                    case noStar:
                        favoriteImage.setVisibility(INVISIBLE);
                        favoriteButtonLocked = true;
                        break;
                }
            }
        });
    }

    public final void resetAnimatorSet() {
        // Only drops the reference; an animation already running is not cancelled here.
        if (animatorSet != null) {
            animatorSet = null;
        }
    }

    /**
     * Blocked variants look like the plain ones but keep taps locked while a request is pending.
     */
    public enum StarState {
        noStar,
        emptyStar,
        fullStar,
        emptyStarBlocked,
        fullStarBlocked
    }
}
