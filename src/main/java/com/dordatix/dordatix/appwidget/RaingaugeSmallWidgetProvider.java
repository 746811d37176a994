/*
 * Renders the small rain-gauge home-screen widget. The base provider's showMeasures calls
 * fillMeasures with the latest measures. This subclass then writes the timestamp, splits the
 * formatted rain amount into integer and decimal text views, sets the unit label and draws a rain
 * icon into a bitmap. The other overrides hand the base class its normal and outdated layouts, its
 * configuration activity and the widget type used to find this provider's widget ids.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.dordatix.libraries.base_gui.helpers.VectorCtrl;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.framework.types.ParsedExtPluvioModuleMesures;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.widgets.RainView;

public class RaingaugeSmallWidgetProvider extends WidgetProvider {

    private RainFormatter rainFormatter;

    public RaingaugeSmallWidgetProvider() {
        this.rainFormatter = new RainFormatter();
    }

    @Override
    protected final void fillMeasures(final Context context, final RemoteViews remoteViews, final WidgetMeasures widgetMeasures, final UserUnits userUnits) {
        final ParsedExtPluvioModuleMesures extPluvio = widgetMeasures.rainGauge;
        remoteViews.setTextViewText(R.id.widget_row1column, WidgetProvider.formatShortDateTime(context, widgetMeasures.timestamp));
        // A missing rain value is shown as zero, so the formatter and the icon lookup always get a
        // number; the write goes back into the shared measures object.
        if (extPluvio.rain == null) {
            extPluvio.rain = 0.0f;
        }
        final String unitLabel = RainFormatter.getUnitLabel(userUnits.rainUnit);
        // formatRain returns a pair; only its first element, the formatted number, is shown.
        final String s = this.rainFormatter.formatRain(extPluvio.rain, userUnits.rainUnit).first;
        // The same string feeds both views: "12.35" puts "12" in the big text and ".4" in the
        // small text.
        setIntegerText(remoteViews, R.id.widget_small_big_text, s);
        setDecimalText(remoteViews, R.id.widget_small_small_text, s);
        remoteViews.setTextViewText(R.id.widget_small_unit_text, unitLabel);
        // The icon is drawn into a 100dp square bitmap, converted to pixels for this device, and
        // pushed to the header ImageView.
        final int size = UtilsScreen.dpToPx(100, context);
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        VectorCtrl.drawFitted(new Canvas(bitmap), VectorCtrl.loadVector(context, RainView.getRainIcon(extPluvio.rain)), -1);
        remoteViews.setBitmap(R.id.widget_header_icon_image, "setImageBitmap", bitmap);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.widget_wrapper_small_raingauge;
    }

    @Override
    protected final int getOutdatedLayoutId() {
        // When the data is not current, the base class shows this layout, the medium rain-gauge
        // one.
        return R.layout.widget_wrapper_medium_raingauge;
    }

    @Override
    protected final Class getConfigActivityClass() {
        return RaingaugeSmallWidgetConfActivity.class;
    }

    @Override
    protected final WidgetProvider.WidgetType getWidgetType() {
        return WidgetProvider.WidgetType.APPWIDGET_TYPE_RAINGAUGE_SMALL;
    }
}
