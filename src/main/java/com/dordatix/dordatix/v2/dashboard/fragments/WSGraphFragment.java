/*
 * A fragment that shows a measurement graph on a GL surface view, with one spinner to pick a
 * station and another to pick a measure. A selection flows from selectDevice, which syncs the
 * station spinner and retargets the measures adapter, to setCurrentMeasure, which maps a DataType
 * to an integer measure type and asks the surface view to draw it. onViewCreated restores the
 * device and measure from saved state and from the surface view's last drawing. onResume then
 * builds the adapters, whose callbacks post spinner updates to the main queue. While
 * graphAvailable is false nothing is selected or drawn, and a handler uses surface messages to
 * drive the progress wheel and the zoom tutorial.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dordatix.base.graph.gui.views.GLSurfaceListener;
import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventDefault;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphAdapterListener;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphMeasuresListAdapter;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphStationsListAdapter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphMesureListItem;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphStationListItem;
import com.dordatix.dordatix.v2.graphs.views.WeatherstationGLSurfaceView;
import com.dordatix.utils.tools.StringUtils;

public class WSGraphFragment extends NAGenericFragmentV2 {

    // -----------------------------------------------------------------------------
	// Variables
	//
    @Bind(R.id.graph_surface_activity_surface) WeatherstationGLSurfaceView mGraphGLSurfaceView;
    @Bind(R.id.graph_surface_activity_spinner_modules) Spinner measuresSpinner;
    @Bind(R.id.graph_surface_activity_spinner_stations) Spinner devicesSpinner;
    @Bind(R.id.graph_surface_activity_progress_wheel) ProgressBar mProgressWheel;
    @Bind(R.id.graph_surface_activity_not_available) View graphNoAvailableView;

    /**
     * The station currently graphed. selectDevice sets it, and onViewCreated reads it back from
     * saved state under the key "deviceId".
     */
    String deviceId;
	String moduleId;
    DataType dataType;

    // Module List
	WSGraphMeasuresListAdapter measuresAdapter;
    WSGraphStationsListAdapter stationsAdapter;

    /**
     * Gate for selection and drawing. While it is false, selectDevice and setCurrentMeasure do
     * nothing and the overlay view swallows touches. It becomes true in setCurrentDeviceId, or in
     * onViewCreated when there is no saved state or the saved flag is missing or true.
     */
    private boolean graphAvailable;


    public WSGraphFragment() {
        super(Log.getDefault());
    }

    @Override
    public final int getLayoutId() {
        return 2130903230;
    }

    @Override
    public final int getContainerViewId() {
        // The container id depends on the orientation, which is read from the application context
        // on each call.
        return UtilsScreen.isLandscape(BaseGuiApp.getContext()) ? 2131689895 : 2131689942;
    }

    // -----------------------------------------------------------------------------
    // Public Interfaces
    //
    public final void setCurrentDeviceId(String deviceId) {
        new StringBuilder("oleoleggg setCurrentDeviceId deviceId: ").append(deviceId).append("    graphAvailable: true");
        // Setting a device always makes the graph available and hides the not-available overlay,
        // so this is the way to lift the block set in onViewCreated. It uses graphNoAvailableView
        // directly, so onViewCreated must already have bound the views.
        graphAvailable = true;
        graphNoAvailableView.setVisibility(View.GONE);
        selectDevice(deviceId);
    }

    public final void selectDevice(String deviceId) {
        this.deviceId = deviceId;

        if ((this.deviceId != null) && graphAvailable) {
            // On a phone, the first selection only builds the stations adapter; its ready callback
            // later calls selectDevice again to sync the spinner. On a tablet no stations adapter
            // is made, so control falls through to the measures sync below.
            if ((stationsAdapter == null) && (!UtilsScreen.isTablet(NABaseApp.getAppContext()))) {
                initStationsAdapter();
            } else {
                if (devicesSpinner != null && stationsAdapter != null) {
                    // The spinner only moves when its position differs. Its selection listener
                    // calls selectDevice again, so an unchanged position ends that loop here.
                    int pos = stationsAdapter.findPosition(this.deviceId);
                    if (pos != devicesSpinner.getSelectedItemPosition()) {
                        devicesSpinner.setSelection(pos);
                    }
                }
                if (measuresSpinner != null && measuresAdapter != null) {
                    // The measures list belongs to one station. When the station changes, the
                    // spinner first gets an empty placeholder adapter so the old station's
                    // measures disappear. The adapter and its interactor are then pointed at the
                    // new station, and the interactor is reloaded.
                    if (!StringUtils.areEqual(measuresAdapter.stationId, deviceId)) {

                        // Flush all
                        Context context = getContext();
                        // When the fragment has no context, the placeholder is skipped, but the
                        // adapter is still retargeted.
                        if (context != null) {
                            measuresSpinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1));
                        }
                        measuresAdapter.stationId = deviceId;
                        if (measuresAdapter.interactor != null) {
                            measuresAdapter.interactor.setStationId(deviceId);
                            measuresAdapter.interactor.reload();
                        }
                    }
                }
            }
        }
    }

    public final void setCurrentMeasure(String moduleId, DataType dataType) {
        this.moduleId = moduleId;
        this.dataType = dataType;

        if (null != moduleId && graphAvailable) {
            // These codes mirror the switch in onViewCreated that turns getLastMeasureType back
            // into a DataType, so a new type must be added to both. For example, Rain becomes 22
            // here and 22 becomes Rain there. A type not listed, such as Unknown, leaves the value
            // at -1, which is still passed to showMeasure.
            int measureType = -1;
            switch (dataType) {
                case Temperature:
                    measureType = 0;
                    break;

                case CO2:
                    measureType = 6;
                    break;

                case Noise:
                    measureType = 21;
                    break;

                case Humidity:
                    measureType = 1;
                    break;

                case Pressure:
                    measureType = 2;
                    break;

                case Rain:
                    measureType = 22;
                    break;

                case Wind:
                    measureType = 113;
                    break;
            }

            // The graph is drawn with the stored deviceId, so a station should be selected before
            // a measure.
            mGraphGLSurfaceView.showMeasure(measureType, moduleId, this.deviceId);
        }
    }

    // -----------------------------------------------------------------------------
    // Inherited Methods
    //
    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        ButterKnife.bind(this, v);
        // A fresh start counts as available. After the fragment is recreated, the saved flag
        // decides, and it defaults to true when absent.
        graphAvailable = savedInstanceState == null || savedInstanceState.getBoolean("graphAvailable", true);
        new StringBuilder("oleole graphAvailable:").append(graphAvailable);
        if (graphAvailable) {
            if (savedInstanceState != null) {
                deviceId = savedInstanceState.getString("deviceId");
            }

            // The module id is reused from the surface view's last drawing only if that drawing
            // was for the same station, so a station never inherits another station's module.
            if (StringUtils.areEqual(deviceId, WeatherstationGLSurfaceView.getLastDeviceId())) {
                moduleId = WeatherstationGLSurfaceView.getLastModuleId();
            }
            // Unlike the module, the measure type is restored whatever the station. Codes outside
            // this list become Unknown, for example -1 from an unlisted type in setCurrentMeasure.
            switch (WeatherstationGLSurfaceView.getLastMeasureType()) {
                case 0:
                    dataType = DataType.Temperature;
                    break;
                case 6:
                    dataType = DataType.CO2;
                    break;
                case 21:
                    dataType = DataType.Noise;
                    break;
                case 1:
                    dataType = DataType.Humidity;
                    break;
                case 2:
                    dataType = DataType.Pressure;
                    break;
                case 22:
                    dataType = DataType.Rain;
                    break;
                case 113:
                    dataType = DataType.Wind;
                    break;
                default:
                    dataType = DataType.Unknown;
            }
        } else {
            // Consuming every touch keeps gestures from passing through the overlay while it is
            // shown.
            graphNoAvailableView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            graphNoAvailableView.setVisibility(View.VISIBLE);
        }
        new StringBuilder("oleole currentDeviceId:").append(deviceId);
        // Analytics
        NABaseApp.getScreenTracker().trackScreen("/graphs");

        // The handler holds this fragment so that messages from the surface can toggle the
        // progress wheel and open the tutorial.
        mGraphGLSurfaceView.setViewHandler(new GraphViewHandler(this));
		mGraphGLSurfaceView.setGLSurfaceListener(new GLSurfaceListener() {});
        // Both spinners start hidden. The adapter callbacks in onResume and initStationsAdapter
        // reveal them once their data is ready.
        mProgressWheel.setVisibility(View.INVISIBLE);
        measuresSpinner.setVisibility(View.GONE);
        devicesSpinner.setVisibility(View.GONE);
	}

    @Override
    public final void onResume() {
		super.onResume();
        AnalyticsWrapper.getInstance().logDashEvent(
                new DashEventDefault(NABaseApp.getLocalizedString(2131231590)));


        // Measures list adapter
        measuresAdapter = new WSGraphMeasuresListAdapter(new WSGraphAdapterListener() {

            @Override
            public final void onDataChanged() {
                Dispatch.mainQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        measuresSpinner.setVisibility(View.VISIBLE);
                        measuresSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Unknown items are ignored, so picking one neither changes
                                // selectedPosition nor redraws the graph.
                                WSGraphMesureListItem labelsListItem = (WSGraphMesureListItem) parent.getAdapter().getItem(position);
                                if (labelsListItem.dataType != DataType.Unknown) {
                                    measuresAdapter.selectedPosition = position;
                                    setCurrentMeasure(labelsListItem.moduleId, labelsListItem.dataType);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        measuresSpinner.setAdapter(measuresAdapter);
                        // The stored module and data type are looked up in the list, and the
                        // spinner is moved only if it shows a different item.
                        int pos = measuresAdapter.findPosition(moduleId, dataType);
                        if (measuresSpinner.getSelectedItemPosition() != pos) {
                            measuresSpinner.setSelection(pos);
                        }
                    }
                });
            }

            @Override
            public final void onAdapterReady(final SpinnerAdapter adapter) {
                // The adapter arrives as a SpinnerAdapter and is cast back. Unlike onDataChanged,
                // this callback does not set the spinner's adapter, but it does redraw the stored
                // measure when a module is known.
                final WSGraphMeasuresListAdapter measuresadapt = (WSGraphMeasuresListAdapter) adapter;
                Dispatch.mainQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        measuresSpinner.setVisibility(View.VISIBLE);
                        int pos = measuresadapt.findPosition(moduleId, dataType);
                        if (measuresSpinner.getSelectedItemPosition() != pos) {
                            measuresSpinner.setSelection(pos);
                        }
                        if (null != moduleId) {
                            setCurrentMeasure(moduleId, dataType);
                        }
                    }
                });
            }
        });

        // Stations List
        if (UtilsScreen.isTablet(NABaseApp.getAppContext())) {
            devicesSpinner.setVisibility(View.GONE);
            selectDevice(deviceId);
        } else if (null != deviceId) {
            initStationsAdapter();
        }
    }

    private void initStationsAdapter() {

        stationsAdapter = new WSGraphStationsListAdapter(new WSGraphAdapterListener() {

            @Override
            public final void onDataChanged() {
            }

            @Override
            public final void onAdapterReady(final SpinnerAdapter adapter) {
                final WSGraphStationsListAdapter stationsadapt = (WSGraphStationsListAdapter) adapter;
                Dispatch.mainQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        devicesSpinner.setAdapter(stationsAdapter);
                        devicesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Positions beyond the adapter's count are ignored before the item
                                // is read. A null item leaves the device unchanged. The item's
                                // label is used as the device id.
                                if (position < parent.getAdapter().getCount()) {
                                    stationsAdapter.selectedPosition = position;
                                    // Stations List
                                    WSGraphStationListItem stationListItem = (WSGraphStationListItem) parent.getAdapter().getItem(position);
                                    if (stationListItem != null) {
                                        selectDevice(stationListItem.label);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // With one station or none, the spinner stays hidden. A count of 1 selects
                        // the label of item 0 automatically, while a count of 0 selects nothing.
                        // With two or more stations, the spinner is shown and moved to the stored
                        // device.
                        if (stationsadapt.getCount() <= 1) {
                            devicesSpinner.setVisibility(View.GONE);
                            if (stationsadapt.getCount() == 1) {
                                final WSGraphStationListItem stationListItem = (WSGraphStationListItem) stationsadapt.getItem(0);
                                selectDevice(stationListItem.label);
                            }
                        } else {
                            devicesSpinner.setVisibility(View.VISIBLE);
                            int pos = stationsadapt.findPosition(deviceId);
                            if (devicesSpinner.getSelectedItemPosition() != pos) {
                                devicesSpinner.setSelection(pos);
                            }
                        }
                    }
                });
            }
        });
    }

    private static class GraphViewHandler extends Handler {
        // Delegate the given handler methods to the parent fragment
        private WSGraphFragment fragment;

        // -----------------------------------------------------------------------------
        // Constructors
        //
        public GraphViewHandler(WSGraphFragment fragment) {
            this.fragment = fragment;
        }

        // -----------------------------------------------------------------------------
        // Inherited Methods
        //
        @Override
        public void handleMessage(Message msg) {
            // Messages from the surface view: 4257 opens the zoom tutorial, 21504 shows the wheel
            // only while the graph is available, and 21505 hides it. Other codes are ignored.
            switch (msg.what) {
                case 4257: {
                    fragment.showZoomPinchTutorial();
                    break;
                }
                case 21504: {

                    if (fragment.graphAvailable) {
                        fragment.mProgressWheel.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 21505: {
                    fragment.mProgressWheel.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        // In landscape, the activity window goes fullscreen while the fragment is attached. On
        // Jelly Bean and later, the decor view's system UI flags are set to fullscreen as well.
        if (UtilsScreen.isLandscape(context)) {
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // This undoes the fullscreen set in onAttach. Orientation is checked again at detach time,
        // so the flags are cleared only if the device is in landscape now.
        if (UtilsScreen.isLandscape(BaseGuiApp.getAppContext())) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private void showZoomPinchTutorial() {
        WSTutoClickCtrl client = WSTutoClickCtrl.getInstance();
        // The host activity must be a DordatixGenericActivity, otherwise this cast throws. The
        // tutorial opens only when none is already showing and the controller says it should
        // appear for this activity.
        DordatixGenericActivity act = (DordatixGenericActivity)getActivity();
        if (!client.showing && client.shouldShow(act, WSTutoClickCtrl.eTutoStates.eTutoFirstUseZoomPinch)) {
            client.show(act, WSTutoClickCtrl.eTutoStates.eTutoFirstUseZoomPinch);
        }
    }

    @Override
    public final void handleEvent(int eventID, Object userObject) {
        // Event 3947 also opens the zoom tutorial. Events 2001 and 2002 pause and resume the
        // surface view respectively, but only on tablets and only while the view is bound.
        if (eventID == 3947) {
            showZoomPinchTutorial();
        }
        else if (eventID == 2001 || eventID == 2002) {
            if (UtilsScreen.isTablet(NABaseApp.getContext())) {
                if (eventID == 2001) {
                    new StringBuilder(" SURFACE EVENT:").append(eventID)
                            .append("graphSurface:").append(mGraphGLSurfaceView);
                    if (mGraphGLSurfaceView != null) {
                        mGraphGLSurfaceView.onPause();
                    }
                } else if (eventID == 2002) {
                    if (mGraphGLSurfaceView != null) {
                        mGraphGLSurfaceView.onResume();
                    }
                }
            }
        }
    }
}
