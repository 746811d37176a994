/*
 * Shows a rename screen for a home. It requires a home id extra, inflates the simple rename
 * layout, wires the confirm button and the toolbar's up arrow, and passes the id to a presenter.
 * The presenter reports back through a listener that stays attached from onCreate until onDestroy.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

import listeners.SharedClickListener;

import renamehome.BaseRenameHomeActivity;
import renamehome.RenameHomeListener;
import renamehome.RenameHomePresenter;

public class RenameHomeActivity extends BaseRenameHomeActivity {
    public HomeKitNameTextInputView nameInput;
    public RenameHomePresenter presenter;
    public RenameHomeListener nameListener;
    public LoadingButton confirmButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("arg_home_id");
        // Without the home id nothing can be loaded, so onCreate throws before any layout is
        // inflated.
        if (stringExtra == null) {
            throw new IllegalArgumentException("Missing required arguments, use start activity pattern.");
        }
        setContentView(R.layout.kui_activity_simple_rename);
        setSupportActionBar((Toolbar) findViewById(R.id.simple_rename_toolbar));
        this.confirmButton = (LoadingButton) findViewById(R.id.rename_simple_confirm);
        this.nameInput = (HomeKitNameTextInputView) findViewById(R.id.rename_simple_name);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.nameListener = new RenameHomeListener(this);
        this.confirmButton.setOnClickListener(new SharedClickListener(this, 7));
        // The listener is attached before loadHome is called so that whatever the load delivers
        // has a receiver. It is kept in a field because onDestroy must detach this same instance.
        this.presenter.attach(this.nameListener);
        this.presenter.loadHome(stringExtra);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.presenter.detach(this.nameListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled, acting as back; other items return false so other handlers
        // still get them.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }
}
