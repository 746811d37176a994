/*
 * Base screen for configuring a home-screen app widget. It reads the widget id from the launching
 * intent, keeps a cancelled result until configuration succeeds, and inflates a subclass's own
 * layout into a container inside a shared frame that also holds a preview, a confirm button and a
 * loading indicator. The confirm button hands control to the subclass through
 * onUpdateWidgetRequested. A subclass can wrap its work in startLoading and stopLoading, and
 * reports the outcome through widgetUpdated, which sets the result and closes the screen.
 */
package com.dordatix.widget.ui;

import android.animation.TimeInterpolator;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.widget.R;

public abstract class WidgetConfigurationActivity extends AppCompatActivity
{
    // =============================================================================================
    // Fields
    // =============================================================================================

    private FrameLayout         configurationViewContainer;
    private View                loadingIndicator;
    private Button              confirmButton;

    private AccelerateInterpolator outInterpolator;
    private TimeInterpolator    inInterpolator;
    private int                 animationDuration;

    protected LinearLayout      mainContainer;
    protected WidgetPreviewerView previewer;
    protected int               widgetId;

    // =============================================================================================
    // Life cycle
    // =============================================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because this class overrides setContentView to inflate
        // into the container, and that container field is still null at this point.
        super.setContentView(R.layout.wl_activity_widget_configuration);

        configurationViewContainer = findViewById(R.id.wl_activity_widget_configuration_container);
        loadingIndicator = findViewById(R.id.wl_activity_widget_loading_indicator);

        Bundle extras = getIntent().getExtras();
        // Setting the cancelled result first means an early finish, or the user backing out,
        // reports failure to the widget host, so the host does not add the widget.
        setResult(RESULT_CANCELED);

        if (extras == null || !extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID))
        {
            finish();
            return;
        }

        widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
        {
            finish();
        }
        else
        {
            // These views are looked up only for a valid id; startLoading, stopLoading and the
            // confirm click all use mainContainer or confirmButton, so they depend on this branch
            // having run.
            mainContainer = findViewById(R.id.wl_activity_widget_container);
            previewer = findViewById(R.id.wl_activity_widget_previewer);

            confirmButton = findViewById(R.id.wl_activity_widget_configuration_confirm_button);
            confirmButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onUpdateWidgetRequested();
                }
            });
        }

        outInterpolator = new AccelerateInterpolator();
        inInterpolator = new DecelerateInterpolator();
        // The platform's short animation time in milliseconds serves both as each animation's
        // duration and as the unit of the staggered start delays in stopLoading.
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    // =============================================================================================
    // Overridable methods
    // =============================================================================================

    public abstract void onUpdateWidgetRequested();

    // =============================================================================================
    // Getters / Setters
    // =============================================================================================

    @Override
    public void setContentView(int layoutResID)
    {
        // A subclass's layout is added as children of the configuration container instead of
        // replacing the whole screen. This needs onCreate to have found the container first, so
        // subclasses must call it after super.onCreate.
        LayoutInflater.from(this).inflate(layoutResID, configurationViewContainer);
    }

    // =============================================================================================
    // Helper
    // =============================================================================================

    public void startLoading(boolean animated)
    {
        // Fades the form out and shrinks the confirm button to nothing over one short duration,
        // both starting at once. The listener is cleared so that no callback left by an earlier
        // animation on the same view fires. The indicator itself appears at once, unanimated.
        if (animated)
        {
            mainContainer.animate()
                .alpha(0)
                .setListener(null)
                .setDuration(animationDuration)
                .setStartDelay(0)
                .setInterpolator(outInterpolator);

            confirmButton.animate()
                .scaleX(0)
                .scaleY(0)
                .setListener(null)
                .setDuration(animationDuration)
                .setStartDelay(0)
                .setInterpolator(outInterpolator);
        }
        else
        {
            mainContainer.setAlpha(0);

            confirmButton.setScaleX(0);
            confirmButton.setScaleY(0);
        }

        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void stopLoading(boolean animated)
    {
        if (animated)
        {
            // Reverses startLoading with a stagger: with a duration of d, the form fades in from d
            // to 2d and the button grows back from 2d to 3d. For example, with d = 200 ms the
            // button finishes at 600 ms, while the indicator is hidden immediately below.
            mainContainer.animate()
                .alpha(1)
                .setListener(null)
                .setDuration(animationDuration)
                .setStartDelay(animationDuration)
                .setInterpolator(inInterpolator);

            confirmButton.animate()
                .scaleX(1)
                .scaleY(1)
                .setListener(null)
                .setDuration(animationDuration)
                .setStartDelay(2 * animationDuration)
                .setInterpolator(inInterpolator);
        }
        else
        {
            mainContainer.setAlpha(1);

            confirmButton.setScaleX(1);
            confirmButton.setScaleY(1);
        }

        // INVISIBLE keeps the indicator's space in the layout, unlike GONE, so the surrounding
        // views do not shift.
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    public void widgetUpdated(boolean success)
    {
        if (success)
        {
            // The result intent carries the same widget id so the host can match it. On failure
            // the cancelled result set in onCreate stays, and only a toast is shown.
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
        }
        else
        {
            Toast.makeText(this, getString(R.string.WL__WL__FAIL_TO_CONFIGURE_WIDGET), Toast.LENGTH_SHORT).show();
        }

        // Both outcomes close the screen.
        finish();
    }
}
