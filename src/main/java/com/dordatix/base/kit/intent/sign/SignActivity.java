/*
 * The activity that hosts the sign screens. createIntent and its two helpers put a starting tab
 * and a standalone flag into the intent. onCreate rejects an intent that lacks either extra,
 * creates the presenter through the injected factory, and builds a SingleTabSignView when
 * standalone is true or a MultiTabSignView otherwise. It then binds that view and sets the default
 * result to RESULT_CANCELED. The presenter gets the view in onResume and loses it in onPause. Back
 * and the home button finish the activity only when the view's isFormValid returns false.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;

import com.dordatix.dordatix.R;

import app.di.DialogReasons;
import app.navigation2.SignInPresenter;
import app.provider.ComponentProvider;

public class SignActivity
        extends BaseSignActivity
        implements SignView.SignViewListener {

    public SignPresenterHandle presenter;
    /**
     * Must be set before onCreate runs, since onCreate calls createPresenter on it and passes it
     * to bind.
     */
    public SignViewFactory injector;
    /** Set by the legacy graph (DaggerWSAppComponent, SignActivity_MembersInjector). */
    public SignConfiguration signConfiguration;

    public ViewGroup contentView;

    public static Intent createIntent(Context context, int selectedTab) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("initial_selected_tab", selectedTab);
        // Every intent built here sets standalone to true, so these helpers always lead to
        // SingleTabSignView.
        intent.putExtra("standalone", true);
        return intent;
    }

    /**
     * Standalone sign-in screen (tab 0 is the sign-in form).
     */
    public static Intent startActivityForSignIn(Context context) {
        return createIntent(context, 0);
    }

    /**
     * Standalone sign-up screen (tab 1 is the sign-up form).
     */
    public static Intent startActivityForSignUp(Context context) {
        return createIntent(context, 1);
    }
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Both extras must be present; a missing bundle or either key throws before any layout is
        // set.
        if(bundle == null || !bundle.containsKey("standalone") || !bundle.containsKey("initial_selected_tab")) {
            throw new IllegalStateException("Missing required extra, use start activity pattern");
        }

        setContentView(R.layout.activity_sign);
        presenter = injector.createPresenter();

        // The view decides what back does: a true result from isFormValid keeps the activity open.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(!((SignView)contentView).isFormValid()) {
                    finish();
                }
            }
        });

        FrameLayout content = findViewById(R.ViewIds.login_frame);
        if(!bundle.getBoolean("standalone")) {
            // This constructor does not inflate anything, so initViews is called before the view
            // is bound and added.
            contentView = new MultiTabSignView(this);
            ((MultiTabSignView)contentView).initViews(this);
        } else {
            contentView = new SingleTabSignView(this);
        }
        ((SignView)contentView).setListener(this);
        ((SignView)contentView).bind(injector, presenter, bundle.getInt("initial_selected_tab"));
        content.addView(contentView);
        // Any exit that sets no other result reports cancellation; MultiTabSignView.cancelSignIn
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        if(menuItem.getItemId() == android.R.id.home) {
            if(!((SignView)contentView).isFormValid()) {
                finish();
            }
        }
        // Returns true for every menu item, so no item is passed on to other handlers.
        return true;
    }

    @Override
    public final void onPause()
    {
        // The presenter is then detached from the view while paused, which requires it to be a
        // SignInPresenter, and the keyboard is hidden.
        super.onPause();
        ((SignInPresenter) presenter).view = null;
        SoftInputHelper.toggleSoftInput(contentView, this, false);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        SignInPresenter signInPresenter = (SignInPresenter) presenter;
        // The view is reattached on each resume, pairing with the detach in onPause.
        signInPresenter.view = (SignView) contentView;
        DialogReasons dialogReasons = signInPresenter.settingsRepo;
        // Restore a stored logout reason, then show it on the attached view
        if (dialogReasons.logoutReason == null) {
            ComponentProvider componentProvider = dialogReasons.componentProvider;
            String title = componentProvider.getThirdComponent().getString2("logout_reason_title", "defaultStorageConfiguration");
            String message = componentProvider.getThirdComponent().getString2("logout_reason_message", "defaultStorageConfiguration");
            // A stored reason is rebuilt only when both the title and the message are found;
            // otherwise logoutReason stays null and no dialog is shown.
            if (title != null && message != null) {
                dialogReasons.logoutReason = new DialogReasons.DialogReason(title, message);
            }
        }
        DialogReasons.DialogReason logoutReason = dialogReasons.logoutReason;
        // The dialog is shown on every resume while logoutReason is non-null and a view is
        // attached.
        if (logoutReason != null) {
            SignView view = signInPresenter.view;
            if (view != null) {
                view.showSessionEnded(logoutReason);
            }
        }
    }
}
