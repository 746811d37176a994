/*
 * Error-state widget with a single error layout. It shows either a reachability message with the
 * station name or a not-logged-in message, and a tap opens the dashboard for that station.
 * initialize loads both messages and bindViews finds the text view. A set...Error call then
 * records the configuration and the message. createRemoteViews copies the message into the remote
 * layout and attaches the tap intent.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.WidgetConfiguration;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;
import com.dordatix.widget.ui.WidgetView;

public class ErrorWidgetView extends WidgetView {

    private static final WidgetLayout errorLayout = WidgetLayoutFactory.errorLayout();

    private TextView errorText;
    private String reachabilityMessage;
    private String notLoggedInMessage;
    private WidgetConfiguration widgetConfiguration;
    private String errorMessage;

    @Override
    public final void initialize(Context context) {
        super.initialize(context);
        reachabilityMessage = context.getString(R.string.error_widget_reachability);
        notLoggedInMessage = context.getString(R.string.error_widget_not_logged_in);
    }

    @Override
    public final void bindViews() {
        errorText = (TextView) findViewById(R.id.error_text);
    }

    @Override
    public WidgetLayout getDefaultLayout() {
        return errorLayout;
    }

    @Override
    public final RemoteViews createRemoteViews(int layoutId) {
        RemoteViews remoteViews = super.createRemoteViews(layoutId);

        remoteViews.setTextViewText(R.id.error_text, errorMessage);

        Context context = getContext();
        Intent intent = new Intent(context, WSDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra holds the configuration's station id, so one of the set...Error methods must
        // have run first.
        intent.putExtra("com.dordatix.dordatix.station.to.display", widgetConfiguration.stationMacAddress);
        // Using widgetId as request code gives each widget its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces any earlier one for that widget with this intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                widgetConfiguration.widgetId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.error_appwidget_layout, pendingIntent);

        return remoteViews;
    }

    public void setReachabilityError(WidgetConfiguration configuration) {
        // The reachability text is a format string that takes the station name.
        showError(configuration, String.format(reachabilityMessage, configuration.stationName));
    }

    public void setNotLoggedInError(WidgetConfiguration configuration) {
        showError(configuration, notLoggedInMessage);
    }

    private void showError(WidgetConfiguration widgetConfiguration, String message) {
        this.widgetConfiguration = widgetConfiguration;
        // errorMessage is recorded only after bindViews has found the text view; before that the
        // configuration is kept, but createRemoteViews gets no message.
        if (errorText != null) {
            errorText.setText(message);
            errorMessage = message;
        }
    }

    public ErrorWidgetView(Context context) {
        super(context);
    }

    public ErrorWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
