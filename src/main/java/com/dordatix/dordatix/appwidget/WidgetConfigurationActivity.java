/*
 * Configuration screen for one widget, acting as presenter for a WidgetInteractor and as listener
 * for a ConfigurationView. onCreate injects the interactor, builds a preview for the subclass's
 * widget type, and then either sends the user to the dashboard for setup or asks the interactor to
 * load the widget; the interactor answers through onDataLoaded, onNoConnection or
 * onNoStationFound. Choices made in the configuration view come back through
 * onConfigurationChanged and onIntervalSelected, which repaint the preview and record the choice.
 * onUpdateWidgetRequested saves once the configuration is valid, and onWidgetUpdated then passes
 * true to widgetUpdated.
 */
package com.dordatix.dordatix.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.legacy.base.application.BApp;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legals.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView$1;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView$2;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView$3;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView$4;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView$5;
import com.dordatix.dordatix.appwidget.ui.ConfigurationView$6;
import com.dordatix.dordatix.appwidget.ui.WeatherStationWidgetView;
import com.dordatix.dordatix.appwidget.ui.WidgetViewFactory;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class WidgetConfigurationActivity extends com.dordatix.widget.ui.WidgetConfigurationActivity implements WidgetPresenter, ConfigurationView.Listener {

    @Inject
    WidgetInteractor interactor;

    @BindView(R.id.activity_main)
    protected ViewGroup rootView;

    private ConfigurationView configurationView;
    private WeatherStationWidgetView widgetView;

    private WidgetConfiguration configuration;
    private WidgetViewFactory widgetViewFactory;

    private int selectedWidgetId;

    private Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WSComponentMgr)(WSApplication.getApp().components())).getDashScope().inject(this);
        setContentView(R.layout.activity_widget_configuration);
        // Binding after setContentView lets ButterKnife find activity_main in the inflated layout
        // and assign it to rootView.
        ButterKnife.bind(this);
        configurationView = (ConfigurationView) findViewById(R.id.widget_configuration);
        configurationView.setListener(this);

        CommonWidgetProvider.WidgetType type = getWidgetType();
        /* Select layout */

        widgetViewFactory = new WidgetViewFactory(this);
        widgetView = widgetViewFactory.createView(type);
        previewer.setWidgetView(widgetView);

        interactor.attachPresenter(this);

        // The cancelled result carrying the widget id is set up front, so leaving the screen
        // before that result is replaced reports a cancellation to the widget host.
        Intent intent = new Intent();
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID));
        setResult(RESULT_CANCELED, intent);
        /*
         * Check user credentials and retrieve station and module data.
         */
        if (!interactor.isConfigured()) {
            // With no configured account the dashboard is opened for a result, and loading resumes
            // in onActivityResult.
            Intent dashboardIntent = new Intent(this, WSDashboardActivity.class);
            dashboardIntent.putExtra("called_from_widget",true);
            startActivityForResult(dashboardIntent,0);
        } else {
            interactor.loadWidget(widgetId, type);
        }
        // selectedWidgetId starts from the interactor's stored value and is replaced whenever
        // onIntervalSelected reports a choice.
        selectedWidgetId = interactor.getWidgetId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 42 from the dashboard means setup finished, so the widget is loaded now; a
        // cancelled dashboard closes this screen as well, and any other code leaves it waiting.
        if(resultCode == 42){
            interactor.loadWidget(widgetId,getWidgetType());
        }else if(resultCode == RESULT_CANCELED){
            finish();
        }
    }

    protected abstract CommonWidgetProvider.WidgetType getWidgetType();

    @Override
    public final void onUpdateWidgetRequested() {
        // Saving is refused with a toast until a configuration has been loaded or chosen and
        // passes isValid.
        if(configuration == null || !configuration.isValid()){
            Toast.makeText(this,getString(R.string.error_select_module),Toast.LENGTH_LONG).show();
            return;
        }
        // The recorded selection is handed to the interactor before the save so that the save uses
        // it.
        interactor.setWidgetId(selectedWidgetId);
        interactor.saveWidget(configuration);
    }

    @Override
    public final void onConfigurationChanged(WidgetConfiguration pConfiguration) {
        configuration = pConfiguration;
        // Each change rebuilds the update data from the new configuration and repaints the preview
        // with it.
        WidgetUpdateData data = interactor.buildUpdateData(configuration);
        widgetView.applyData(data, false);
    }

    @Override
    public final void onIntervalSelected(int pSelectedWidgetId) {
        selectedWidgetId = pSelectedWidgetId;
    }

    @Override
    public final void onWidgetUpdated() {
        widgetUpdated(true);
    }

    @Override
    public final void onDataLoaded(WidgetConfiguration config, ImmutableList<WeatherStationMain> list) {
        // Runs once the interactor has the configuration and the station list. It fills the
        // ConfigurationView's fields, builds the station, module and interval single-choice
        // dialogs with each current index preselected, and makes each row open its dialog.
        configuration = config;
        stopLoading(true);
        ConfigurationView view = configurationView;
        view.configuration = configuration;
        view.stations = new ArrayList<>(list);
        view.interval = String.valueOf(selectedWidgetId);
        view.refreshViews();
        Context context = view.getContext();
        AlertDialog.Builder stationBuilder = new AlertDialog.Builder(context);
        stationBuilder.setTitle(context.getString(R.string.WSAppWidget_StationChoice_My_Station))
                .setSingleChoiceItems(view.stationAdapter, view.stationIndex, new ConfigurationView$1(view, context));
        AlertDialog.Builder moduleBuilder = new AlertDialog.Builder(context);
        // Unlike the station and interval listeners, the module choice listener is also kept on
        // the view as selectionListener.
        view.selectionListener = new ConfigurationView$2(view);
        moduleBuilder.setTitle(context.getString(2131824864))
                .setSingleChoiceItems(view.moduleAdapter, view.moduleIndex, view.selectionListener);
        AlertDialog.Builder intervalBuilder = new AlertDialog.Builder(context);
        intervalBuilder.setTitle(context.getString(2131823993))
                .setSingleChoiceItems(view.intervalAdapter, view.selectedIntervalIndex, new ConfigurationView$3(view, context));
        view.stationDialog = stationBuilder.create();
        view.moduleDialog = moduleBuilder.create();
        view.intervalDialog = intervalBuilder.create();
        view.stationRow.setOnClickListener(new ConfigurationView$4(view));
        view.moduleRow.setOnClickListener(new ConfigurationView$5(view));
        view.intervalRow.setOnClickListener(new ConfigurationView$6(view));
        // A selector is only enabled when there is more than one choice
        ConfigurationView.setViewEnabled(view.stationRow, view.stationAdapter.getCount() > 1);
        ConfigurationView.setViewEnabled(view.moduleRow, view.moduleAdapter.getCount() > 1);
        // The view is shown only after its dialogs and rows are wired; the preview then gets data
        // built from the loaded configuration, along with its widget id.
        view.setVisibility(View.VISIBLE);
        widgetView.setData(interactor.buildUpdateData(configuration));
        widgetView.setWidgetId(configuration.widgetId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showSnackbar(String text) {
        // Only one snackbar exists while the field is set, so later messages are dropped until OK
        // is pressed; OK clears the field and closes the screen.
        if (snackbar == null) {
            snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE)
                    .setAction(BApp.str(android.R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View pView) {
                                    WidgetConfigurationActivity.this.snackbar = null;
                                    finish();
                                }
                            });
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            if (textView != null) {
                // Lets long error messages wrap over up to five lines instead of being cut off.
                textView.setMaxLines(5);
            }
            snackbar.show();
        }
    }

    @Override
    public final void onNoConnection() {
        // Both failure callbacks end the same way, with an indefinite snackbar whose OK button
        // finishes the activity.
        showSnackbar(getString(R.string.WSAppWidget_Message_NoStation));
    }

    @Override
    public final void onNoStationFound() {
        showSnackbar(getString(R.string.error_no_station));
    }
}
