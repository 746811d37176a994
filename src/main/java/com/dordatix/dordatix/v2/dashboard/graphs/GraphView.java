/*
 * Hosts an OpenGL graph surface, a loading indicator and two spinners (stations and measures), and
 * acts as the View side of WSGraphContract: the interactor pushes station lists, sensor lists,
 * renderer data, measures and numbered graph events in through the show methods and onGraphEvent,
 * while user choices go back out through selectModule and loadData. The flags surfaceReady and
 * measureChosen gate loading, so data for the chosen sensor is requested only once the surface
 * reports its graphs ready and a measure has been picked, whichever comes last. One-time setup
 * runs on the first onAttachedToWindow, and the interactor is attached and detached with the
 * window. Surface messages reach GraphViewHandler, which toggles the progress bar or asks the
 * listener to refresh.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatix.base.graph.gui.views.GLSurfaceListener;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGLRendererData;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphMeasures;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSelection;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSensorListItem;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphStationListItem;
import com.dordatix.dordatix.v2.dashboard.graphs.surface.WSGLSurfaceView;
import com.dordatix.dordatix.v2.dashboard.graphs.surface.renderer.WeatherstationGLRenderer;
import com.dordatix.dordatix.v2.dashboard.graphs.utils.GraphWeatherstationUtils;

import java.util.ArrayList;

public class GraphView extends LinearLayout implements WSGraphContract.View {
    /**
     * Filled by the dash component in the constructor; every lifecycle method and callback below
     * calls it, so it must be set before the view is attached.
     */
    @Inject
    WSGraphContract.Interactor interactor;
    @BindView(R.id.ws_glsurfaceview_graph_mgt)
    public WSGLSurfaceView mGraphGLSurfaceView;
    @BindView(R.id.ws_graphview_loading_progress)
    ProgressBar mProgressWheel;
    @BindView(R.id.ws_graph_devices_spinner)
    Spinner devicesSpinner;
    @BindView(R.id.ws_graph_measures_spinner)
    Spinner measuresSpinner;
    /**
     * Created only on phones during the first attach; on tablets it stays null, which is why
     * selectModule checks it before use.
     */
    WSGraphStationsListAdapter stationsAdapter;
    /**
     * Created during the first attach; showSensorList, onGraphEvent and the surface callbacks all
     * dereference it, so they rely on attach having run first.
     */
    WSGraphSensorListAdapter sensorsAdapter;
    /**
     * Keeps adapter and listener setup to a single run even when the view is detached and attached
     * again.
     */
    private boolean initialized;
    /**
     * Set to true by onGraphsReady and never reset here; together with measureChosen it decides
     * when loadData may run.
     */
    public boolean surfaceReady;
    /**
     * A one-shot request: when the surface becomes ready it is cleared and listener.onReady is
     * fired once.
     */
    public boolean loadPending;
    /**
     * Set once the user picks a measure whose data type is not Unknown.
     */
    boolean measureChosen;
    Listener listener;

    /**
     * onReady is fired from onGraphsReady while loadPending is set, and onRefresh from
     * GraphViewHandler on message 4257.
     */
    public interface Listener {
        void onReady();
        void onRefresh();
    }

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, because binding looks the child
        // views up by id in it.
        LayoutInflater.from(context).inflate(R.layout.ws_layout_graphview, this);

        // Dagger - Inject
        WSDashComponent dashComponent = ((WSComponentMgr) WSApplication.getApp().components()).getDashScope();
        dashComponent.inject(this);

        initialized = false;
        surfaceReady = false;
        loadPending = false;
        measureChosen = false;

        //Butterknife - Bind
        ButterKnife.bind(this);
        // GraphViewHandler is built on this thread, so with the no-argument Handler constructor
        // its messages are handled on the looper of the thread running the constructor.
        mGraphGLSurfaceView.setViewHandler(new GraphViewHandler(this));
        mGraphGLSurfaceView.setGLSurfaceListener(new GLSurfaceListener() {
            @Override
            public void surfaceChanged() {
            }

            @Override
            public void surfaceCreated() {
            }

            @Override
            public void surfaceDestroyed() {
            }
        });

        // All three start hidden; each spinner is shown only once its adapter reports data.
        mProgressWheel.setVisibility(INVISIBLE);
        measuresSpinner.setVisibility(GONE);
        devicesSpinner.setVisibility(GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, not only the first, so it pairs with the detach in
        // onDetachedFromWindow.
        interactor.attach(this);

        if (!initialized) {
            initialized = true;
            // On a tablet there is no stations adapter and loadStations is never called, so a
            // station is chosen only through calls to selectModule.
            if (UtilsScreen.isTablet(NABaseApp.ctx())) {
                devicesSpinner.setVisibility(GONE);
            } else {
                stationsAdapter = new WSGraphStationsListAdapter(new WSGraphStationsListAdapter.Listener() {
                    @Override
                    public void onAdapterChanged(final WSGraphStationsListAdapter adapter) {
                        // Spinner work is posted to the main thread so it runs on the UI thread
                        // whatever thread reported the adapter change.
                        Dispatch.mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                devicesSpinner.setAdapter(stationsAdapter);
                                devicesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Ignores a position past the end of the current adapter,
                                        // which can occur if the list shrank.
                                        if (position < parent.getAdapter().getCount()) {
                                            stationsAdapter.selectedPosition = position;
                                            WSGraphStationListItem item = (WSGraphStationListItem) parent.getAdapter().getItem(position);
                                            if (item != null) {
                                                selectModule(item.id);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // With one station the spinner is hidden and that station is
                                // chosen at once; with zero it is hidden and nothing is chosen.
                                // For example, a list with only item 0 calls selectModule on that
                                // item's id.
                                if (adapter.getCount() <= 1) {
                                    devicesSpinner.setVisibility(GONE);
                                    if (adapter.getCount() == 1) {
                                        WSGraphStationListItem item = (WSGraphStationListItem) adapter.getItem(0);
                                        selectModule(item.id);
                                    }
                                } else {
                                    devicesSpinner.setVisibility(VISIBLE);
                                    // With several stations, the spinner is moved to the station
                                    // named in the interactor's current selection; setSelection is
                                    // skipped when it already matches, so no extra selection event
                                    // fires.
                                    WSGraphSelection selection = interactor.getSelection();
                                    if (selection != null) {
                                        String name = selection.name;
                                        int position = adapter.findPosition(name);
                                        if (devicesSpinner.getSelectedItemPosition() != position)
                                            devicesSpinner.setSelection(position);
                                    }
                                }
                            }
                        });
                    }
                });
                // The answer arrives in showStationList, which fires onAdapterChanged above the
                // first time.
                interactor.loadStations();
            }
            mGraphGLSurfaceView.setSurfaceViewListener(new WeatherstationGLRenderer.SurfaceViewListener() {
                @Override
                public void onGraphsReady() {
                    // If a measure was picked before the surface was ready, its load was skipped
                    // then and is done here instead.
                    surfaceReady = true;
                    String selectedId = sensorsAdapter.getSelectedId();
                    DataType dataType = sensorsAdapter.getSelectedDataType();
                    if (measureChosen && surfaceReady && selectedId != null && dataType != null ) {
                        int code = GraphWeatherstationUtils.codeFromDataType(dataType);
                        // A code of 113 is swapped for 18 before loading; the spinner handler
                        // below does the same swap, so the two must be kept in step.
                        if(code == 113){
                            code = 18;
                        }
                        // Rendering stops before new data is requested; graph event 3 in
                        // onGraphEvent starts it again.
                        mGraphGLSurfaceView.stopRendering();
                        interactor.loadData(code, selectedId);
                    }
                    if (loadPending) {
                        loadPending = false;
                        listener.onReady();
                    }
                }
                @Override
                public void onMeasuresRequested(ArrayList<WeatherstationGLRenderer.MeasureRequest> measureRequests) {
                    // Each requested range is forwarded for the selected sensor; with no sensor
                    // selected all requests are dropped.
                    String moduleId = sensorsAdapter.getSelectedId();
                    if (moduleId != null) {
                        for (WeatherstationGLRenderer.MeasureRequest measureRequest : measureRequests) {
                            interactor.requestMeasure(measureRequest.type, moduleId, measureRequest.scaleIndex, measureRequest.startTime, measureRequest.endTime);
                        }
                    }
                }
            });
            sensorsAdapter = new WSGraphSensorListAdapter(new WSGraphSensorListAdapter.Listener() {
                @Override
                public void onAdapterChanged(final WSGraphSensorListAdapter adapter) {
                    // Fired only the first time the sensor list arrives; it restores the spinner
                    // to the module name and data type held in the interactor's selection.
                    Dispatch.mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            measuresSpinner.setAdapter(sensorsAdapter);
                            measuresSpinner.setVisibility(VISIBLE);
                            String moduleId = GraphView.this.getCurrentModuleId();
                            DataType dataType = GraphView.this.getCurrentMeasureType();
                            int position = adapter.findPosition(moduleId, dataType);
                            if (measuresSpinner.getSelectedItemPosition() != position)
                                measuresSpinner.setSelection(position);
                        }
                    });
                }

                @Override
                public void onDataChanged() {
                    // Fired on every sensor list update; the item listener is set again each time
                    // and the spinner is moved back to the current selection.
                    Dispatch.mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            measuresSpinner.setAdapter(sensorsAdapter);
                            measuresSpinner.setVisibility(VISIBLE);
                            measuresSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    WSGraphSensorListItem item = (WSGraphSensorListItem) parent.getAdapter().getItem(position);
                                    // Items with an Unknown data type are ignored: the selected
                                    // position does not change and nothing is loaded.
                                    if (item.dataType != DataType.Unknown) {
                                        sensorsAdapter.selectedPosition = position;
                                        measureChosen = true;
                                        String selectedId = sensorsAdapter.getSelectedId();
                                        DataType dataType = sensorsAdapter.getSelectedDataType();
                                        // measureChosen is already true here, so in practice the
                                        // surface's readiness decides; if it is not ready yet,
                                        // onGraphsReady performs this load later.
                                        if (measureChosen && surfaceReady && selectedId != null && dataType != null ) {
                                            int code = GraphWeatherstationUtils.codeFromDataType(dataType);
                                            if(code == 113){
                                                code = 18;
                                            }
                                            mGraphGLSurfaceView.stopRendering();
                                            interactor.loadData(code, selectedId);
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            DataType dataType = GraphView.this.getCurrentMeasureType();
                            int position = sensorsAdapter.findPosition(GraphView.this.getCurrentModuleId(), dataType);
                            if (measuresSpinner.getSelectedItemPosition() != position)
                                measuresSpinner.setSelection(position);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interactor.detach(this);
    }

    @Override
    public final void showSensorList(ArrayList<WSGraphSensorListItem> sensorItems) {
        WSGraphSensorListAdapter adapter = sensorsAdapter;
        Logger.log("@@showSensorList");
        boolean newAdapter = adapter.items == null;
        adapter.items = sensorItems;
        if (adapter.listener != null) {
            adapter.listener.onDataChanged();
            if (newAdapter)
                adapter.listener.onAdapterChanged(adapter);
        }
    }

    @Override
    public final void showStationList(WSGraphStationListItem[] stations) {
        // An empty array is ignored. Later non-empty lists replace the items but fire no callback,
        // because only the first delivery finds items null.
        if (stations.length != 0) {
            WSGraphStationsListAdapter adapter = stationsAdapter;
            boolean newAdapter = adapter.items == null;
            adapter.items = stations;
            if (adapter.listener != null && newAdapter)
                adapter.listener.onAdapterChanged(adapter);
        }
    }

    @Override
    public final void showRendererData(WSGLRendererData rendererData) {
        mGraphGLSurfaceView.setRendererData(rendererData);
    }

    @Override
    public final void showMeasures(WSGraphMeasures measures) {
        mGraphGLSurfaceView.setMeasures(measures);
    }

    @Override
    public final void onGraphEvent(int event, long param) {
        switch (event) {
            case 1:
                mGraphGLSurfaceView.clearGraph();
                break;
            case 2:
                DataType dataType = sensorsAdapter.getSelectedDataType();
                if (dataType != null)
                    mGraphGLSurfaceView.selectMeasure(GraphWeatherstationUtils.codeFromDataType(dataType), param);
                break;
            case 3:
                mGraphGLSurfaceView.startRendering();
                break;
            default:
                mGraphGLSurfaceView.clearGraph();
                break;
        }
    }

    /**
     * A null id is ignored. Otherwise the interactor is told first, the stations spinner is
     * synced, and then prepareData runs before refreshData.
     */
    public final void selectModule(String id) {
        if (id != null) {
            interactor.selectModule(id);
            if (devicesSpinner != null && stationsAdapter != null) {
                int position = stationsAdapter.findPosition(id);
                // Changing the spinner fires onItemSelected, which calls selectModule again with
                // the same id; by then the positions match, so the repeat stops here.
                if (position != devicesSpinner.getSelectedItemPosition())
                    devicesSpinner.setSelection(position);
            }
            interactor.prepareData();
            interactor.refreshData();
        }
    }

    final String getCurrentModuleId() {
        WSGraphSelection selection = interactor.getSelection();
        // Returns the selected module's name, or null when the interactor has no selection yet.
        return selection != null ? selection.module.name : null;
    }

    final DataType getCurrentMeasureType() {
        WSGraphSelection selection = interactor.getSelection();
        return selection != null ? selection.module.dataType : null;
    }

    /**
     * Static, holding its owner explicitly; it reads the owner's listener and progress bar
     * directly.
     */
    static class GraphViewHandler extends Handler {

        private GraphView owner;

        public GraphViewHandler(GraphView owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {

            // 4257 asks the listener to refresh, 21504 shows the progress bar and 21505 hides it;
            // any other message is ignored.
            if (msg.what == 4257) {
                owner.listener.onRefresh();
            } else if (msg.what == 21504) {

                owner.mProgressWheel.setVisibility(VISIBLE);

            } else if (msg.what == 21505) {

                owner.mProgressWheel.setVisibility(INVISIBLE);

            }
        }
    }


}
