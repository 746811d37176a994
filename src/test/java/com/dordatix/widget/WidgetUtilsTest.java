package com.dordatix.widget;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import com.dordatix.widget.ui.WidgetLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Which layout a medium widget takes for its current size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetUtilsTest {

    @Test
    public void largestFittingLayoutFollowsTheSizeOfTheCurrentOrientation() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(NetworkWidgetProviderTest.StationProvider.class,
                android.R.layout.simple_list_item_1);
        // 48 dp square for 2x1 cells, 64 dp square for 4x2 cells.
        WidgetLayout small = new WidgetLayout(0, 0, android.R.dimen.app_icon_size, android.R.dimen.app_icon_size, 2, 1, null);
        WidgetLayout large = new WidgetLayout(0, 0, android.R.dimen.notification_large_icon_width,
                android.R.dimen.notification_large_icon_height, 4, 2, null);
        WidgetLayout fallback = new WidgetLayout(0, 0, 0, 0, 1, 1, null);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 50);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 200);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 100);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200);
        widgets.updateAppWidgetOptions(id, size);

        // Portrait: 50 dp wide (min width) x 200 dp high (max height): only the small one fits.
        assertSame(small, WidgetUtils.getWidgetLayout(app, id, List.of(large, small), fallback));

        // Landscape: 200 dp wide (max width) x 100 dp high (min height): the large one fits.
        RuntimeEnvironment.setQualifiers("+land");
        assertSame(large, WidgetUtils.getWidgetLayout(app, id, List.of(small, large), fallback));

        // A size that nothing fits keeps the default layout.
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 10);
        widgets.updateAppWidgetOptions(id, size);
        assertSame(fallback, WidgetUtils.getWidgetLayout(app, id, List.of(small, large), fallback));
    }
}
