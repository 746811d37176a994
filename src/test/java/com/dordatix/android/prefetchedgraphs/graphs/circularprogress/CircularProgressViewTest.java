/*
 * Checks that CircularProgressView shows both end labels for the CO2 model that HealthScaleFactory
 * builds for a reading of 800. The labels must hold the model's minValue and maxValue rounded to
 * whole numbers. The view is created in a ContextThemeWrapper with AppTheme, so it inflates under
 * the app's theme rather than the bare Application's.
 */
package com.dordatix.android.prefetchedgraphs.graphs.circularprogress;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import app.dashboard3.HealthScaleFactory;
import app.progress.ProgressViewModel;

import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The indoor dashboard's CO2 ring (IndoorMeasureView gives it HealthScaleFactory's model, which asks for the end
 * labels): the labels show the scale's rounded bounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: DashboardJobsTest
public class CircularProgressViewTest {

    @Test
    public void theCo2RingShowsTheScalesBoundsAtItsEnds() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CircularProgressView ring = new CircularProgressView(context, null);
        // The expected label texts are derived from this model's own bounds, so the test does not
        // depend on the scale's actual numbers.
        ProgressViewModel scale = HealthScaleFactory.INSTANCE.buildScale(800, context);

        ring.setProgressValue(scale);

        TextView min = ring.findViewById(R.id.min_value);
        TextView max = ring.findViewById(R.id.max_value);
        assertEquals(View.VISIBLE, min.getVisibility());
        assertEquals(View.VISIBLE, max.getVisibility());
        // Math.round fixes the expected text; a bound of 399.6, for example, must appear as "400".
        assertEquals(String.valueOf(Math.round(scale.minValue())), min.getText().toString());
        assertEquals(String.valueOf(Math.round(scale.maxValue())), max.getText().toString());
    }
}
