/*
 * Hosts the add-product flow on a screen kept awake, and passes the back press, permission
 * results, window-focus changes and pause/resume to the presenter. onCreate gives the presenter
 * the toolbar and container and creates the HostView that onPause and onResume hand over. Those
 * two calls therefore rely on onCreate having run first.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.addproduct.AddProductView;
import app.addproduct.InjectableActivity;

import com.dordatix.dordatix.R;

public class AddProductActivity extends InjectableActivity {

    /**
     * Never assigned in the code shown. Every override below dereferences it without a null check,
     * so it must be set before onCreate.
     */
    public AddProductView presenter;
    /** Set by the legacy graph (DaggerWSAppComponent, AddProductActivity_MembersInjector). */
    public AddProductContract.Interactor interactor;

    /**
     * Created in onCreate and passed as the same instance to showStep on pause and hideStep on
     * resume.
     */
    public HostView lifecycleCallback;

    /**
     * Handed to the presenter while resumed; it reaches this activity through it.
     */
    public abstract class HostView {
        public final Activity activity = AddProductActivity.this;
    }

    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, AddProductActivity.class);
        activity.startActivity(intent);
    }

    /**
     * super is not called, so back does not finish the activity here. The press only reaches the
     * presenter's showLoading.
     */
    @Override
    public final void onBackPressed() {
        presenter.showLoading();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_activity_add_product);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = (Toolbar) findViewById(R.id.add_product_toolbar);
        ViewGroup container = (ViewGroup) findViewById(R.id.add_product_container);
        presenter.setupContainer(this, container, toolbar);

        // HostView declares no abstract methods, so an empty anonymous subclass is enough; its
        // activity field points back here.
        lifecycleCallback = new HostView() {
        };

        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.showStep(lifecycleCallback);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // hideStep runs before resume, and it receives the HostView that onPause passed to
        // showStep.
        presenter.hideStep(lifecycleCallback);
        presenter.resume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Back follows window focus: losing focus, for example behind a dialog, calls
        // setBackEnabled(false).
        presenter.setBackEnabled(hasFocus);
    }

}
