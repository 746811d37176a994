package com.dordatix.graph.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dordatix.graph.GraphActivity;
import com.dordatix.logger.Logger;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;

import core.lib.api.measures.HomeMeasuresRequest;
import core.lib.api.measures.params.HomeScope;
import core.lib.data.source.DataSource;
import core.lib.graph.GraphController;
import core.lib.graph.GraphViewListenerImpl;
import core.lib.graph.HomeMeasuresListenerAdapter;
import core.lib.graph.MeasuresListener;
import core.lib.graph.MeasuresListenerAdapter;
import core.lib.graph.R;
import core.lib.graph.loader.HomeMeasuresCallback;
import core.lib.graph.loader.MeasuresCallback;
import core.lib.graph.loader.MeasuresLoaderImpl;
import core.lib.graph.model.GraphState;
import core.lib.graph.model.HomeItem;
import core.lib.graph.model.MeasureHolderId;
import core.lib.graph.model.MeasureItem;
import core.lib.graph.model.MeasureSelection;
import core.lib.graph.model.MeasureType;
import core.lib.graph.model.ModuleFilter;
import core.lib.graph.model.entities.CameraMeasureHolder;
import core.lib.graph.model.entities.CameraModule;
import core.lib.graph.model.entities.GraphMeasureType;
import core.lib.graph.model.entities.HomeImpl;
import core.lib.graph.model.entities.HomesData;
import core.lib.graph.model.entities.MeasureHolder;
import core.lib.graph.model.entities.StationMeasureHolder;
import core.lib.graph.render.data.GraphRendererState;
import core.lib.graph.ui.GraphActionBarListener;
import core.lib.graph.ui.GraphCallback;
import core.lib.graph.ui.GraphGLSurfaceListener;
import core.lib.homes.HomeUtils;
import core.lib.storage.local.KeyValueStore;
import core.lib.storage.local.StorageProvider;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

/**
 * Graph view.
 */
public class GraphView extends LinearLayout {

    /**
     * Listener of the graph view.
     */
    public interface GraphViewListener {
    }

    /**
     * Internal handler of the messages sent by the graph surface.
     */
    public static class GraphViewHandler extends Handler  {

        /**
         * The graph view instance.
         */
        public GraphView view;

        /**
         * Constructor
         * @param view The graph view instance.
         */
        public GraphViewHandler(GraphView view) {
            this.view = view;
        }

        /**
         * Handle a message.
         * @param msg Message to handle.
         */
        @Override
        public void handleMessage(Message msg) {
            // Codes other than the three handled below fall through and are ignored. Each case
            // dereferences the view given to the constructor, so that view must already have its
            // sub views resolved.
            switch (msg.what) {
                case 21505:
                    view.progressWheel.setVisibility(View.INVISIBLE);
                    break;

                case 21504:
                    view.progressWheel.setVisibility(View.VISIBLE);
                    break;

                case 4257:
                    if (view.listener != null) {
                        // These casts assume the listener is a GraphViewListenerImpl and the
                        // activity controller a GraphController; any other type throws
                        // ClassCastException here.
                        GraphActivity activity = ((GraphViewListenerImpl) view.listener).activity;
                        KeyValueStore store = (KeyValueStore) ((StorageProvider) ((GraphController) activity.controller).storageProvider).store;
                        // Show the pinch tutorial only once
                        if (store.get("eTutoFirstUseZoomPinch", "dordatix_telephone_storage_key") == null) {
                            Toast toast = new Toast(activity);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // Set layout
                            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View layout = inflater.inflate(R.layout.grp_pinch_toast, (ViewGroup) activity.findViewById(R.id.graph_view_tutorial_toast_layout));
                            toast.setView(layout);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                            // The flag is written only after the toast is shown. The check above
                            // only tests for null, so any stored value stops the tutorial from
                            // showing again.
                            store.put("eTutoFirstUseZoomPinch", String.valueOf(Boolean.TRUE), "dordatix_telephone_storage_key");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Graph action bar view.
     */
    public GraphActionBarView actionBar;

    /**
     * Progress wheel.
     */
    public ProgressBar progressWheel;

    /**
     * The graph view listener.
     */
    public GraphViewListener listener;

    /**
     * If listening for callbacks.
     */
    public boolean listening;
    /**
     * Whether the selected measure may be loaded.
     */
    public boolean hasSelectedMeasure;
    /**
     * Whether the view is reloading.
     */
    public boolean reloading;
    /**
     * The graph view.
     */
    public GLSurfaceView graphView;

    /**
     * Get the action bar of a graph view.
     * @param view The graph view.
     * @return The action bar.
     */
    public static GraphActionBarView getActionBar(GraphView view) {
        return view.actionBar;
    }

    /**
     * Load the selected measure.
     * @param view The graph view.
     */
    public static void loadSelectedMeasure(GraphView view) {
        String homeId = view.actionBar.getSelectedMeasureHolderId();
        GraphMeasureType measureType = view.actionBar.getSelectedMeasureType();
        // Nothing is loaded unless the action bar is ready, a measure may be loaded, and both the
        // holder id and the type are present; otherwise the call does nothing.
        if (view.actionBar.isReady() && view.hasSelectedMeasure && homeId != null && measureType != null) {
            // Map the selected measure type to the measure to load, wind is loaded as wind strength
            MeasureType realMeasureType = measureType.getMeasureType();
            // Wind is requested as wind strength, and this mapped type is used for every request
            // below.
            if (realMeasureType == MeasureType.Wind) {
                realMeasureType = MeasureType.WindStrength;
            }
            // Select the measure
            view.graphView.refresh();
            if (view.listener != null) {
                GraphController controller = (GraphController) ((GraphViewListenerImpl) view.listener).activity.controller;
                // Without a current home in the controller state, the graph is refreshed but no
                // measure is selected or loaded.
                if (controller.state.homeId != null) {
                    controller.selectMeasure(new MeasureHolderId(homeId), realMeasureType);
                    GraphState previousState = controller.state;
                    // The state is rebuilt after selectMeasure, so that call still sees the
                    // previous state. The third argument records whether the id is a known home.
                    // The loader gets the same instance so both stay in step.
                    controller.state = new GraphState(previousState.homeId, previousState.options,
                            HomeUtils.hasHome(((DataSource) controller.homesDataProvider).getData(), homeId));
                    ((MeasuresLoaderImpl) controller.loader).state = controller.state;
                    // Clears the previous selection. The type is set to Unknown and the numbers to
                    // -1.
                    controller.selection = new MeasureSelection(GraphMeasureType.Unknown, -1, -1L, -1L, null);

                    // Load the measures of the selected measure holder
                    MeasuresLoaderImpl loader = (MeasuresLoaderImpl) controller.loader;
                    // Without a loader config no request is made; the loader listener, if any, is
                    // only told status 1 for this id.
                    if (loader.config == null) {
                        if (loader.getListener() != null) {
                            ((MeasuresListener) loader.getListener()).onStatusChanged(homeId, 1);
                        }
                    } else if (loader.usesDeviceMeasures()) {
                        MeasureKey key = loader.buildMeasureKey(homeId, 0L, 0L, 1,
                                MeasureScale.fromValue(loader.getScaleValue(realMeasureType)), realMeasureType.apiValue);
                        MeasuresManager measuresManager = loader.measuresManager;
                        MeasuresCallback callback = new MeasuresCallback(loader, homeId, realMeasureType);
                        measuresManager.getMeasures(key, new MeasuresListenerAdapter(callback));
                    } else {
                        MeasureScale scale = MeasureScale.fromValue(loader.getScaleValue(realMeasureType));
                        // If the scale cannot be resolved on the home measures path, the request
                        // is skipped and only a log line is left.
                        if (scale == null) {
                            Logger.e("Could not get the measure scale for the following measure type: " + realMeasureType);
                        } else {
                            HomeScope scope = loader.createScope(new MeasureHolderId(homeId), realMeasureType);
                            HomeMeasuresRequest request = new HomeMeasuresRequest(scope, scale, 0L, null, 1);
                            MeasuresManager measuresManager = loader.measuresManager;
                            HomeMeasuresCallback callback = new HomeMeasuresCallback(loader, homeId, realMeasureType);
                            measuresManager.getHomeMeasures(request, new HomeMeasuresListenerAdapter(callback));
                        }
                    }
                }
            }
        }
    }

    /**
     * Select a home in the graph action bar of a graph view.
     * @param view The graph view.
     * @param homeId The identifier of the home to select.
     */
    public static void onHomeSelected(GraphView view, String homeId) {
        view.selectHome(homeId);
    }

    /**
     * Create a new graph view with the provided context.
     *
     * @param context The context
     * @param attributeSet The associated attribute set
     */
    public GraphView(Context context, AttributeSet attributeSet) {
        // Delegates with a default style attribute of 0.
        this(context, attributeSet, 0);
    }

    /**
     * Create a new graph view with the provided context.
     *
     * @param context The context
     * @param attributeSet The associated attribute set
     * @param defStyle The default style attribute
     */
    public GraphView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated into this view so the lookups below find its children. This must
        // happen before them.
        inflater.inflate(R.layout.grp_view_graph, this);

        // Get sub views
        progressWheel = (ProgressBar) findViewById(R.id.graph_progress_wheel);
        graphView = (GLSurfaceView) findViewById(R.id.graph_view);
        actionBar = (GraphActionBarView) findViewById(R.id.graph_action_bar);

        // Not listening and no initially selected measure
        listening = false;
        hasSelectedMeasure = false;
        reloading = false;

        // Set listeners
        graphView.setViewHandler(new GraphViewHandler(this));
        graphView.setGLSurfaceListener(new GraphGLSurfaceListener(this));

        // Hide the progress wheel
        progressWheel.setVisibility(View.INVISIBLE);
    }

    /**
     * Set the view listener.
     * @param listener The view listener.
     */
    public void setListener(GraphViewListener listener) {
        this.listener = listener;
    }

    /**
     * Set the time zone of the view.
     * @param timeZone The time zone for the view.
     */
    public void setTimeZone(TimeZone timeZone) {
        graphView.setTimeZone(timeZone);
    }

    /**
     * Set the data of the view.
     * @param data The data to display in the graph.
     */
    public void setData(GraphRendererState data) {
        // Initialize graph with data
        graphView.initialize(data);

        // Start listening the callbacks
        if (!listening) {
            // The guard installs the callbacks and the action bar listener only once, while
            // initialize runs on every call.
            listening = true;
            graphView.setCallback(new GraphCallback(this));
            actionBar.setListener(new GraphActionBarListener(this));
        }
    }

    /**
     * Set the action bar measure entries.
     * @param measures Entry descriptions.
     */
    public void setMeasures(ArrayList<MeasureItem> measures) {
        actionBar.setMeasureItems(measures);
    }

    /**
     * Set the action bar home entries.
     * @param homes Entry descriptions.
     */
    public void setHomes(ArrayList<HomeItem> homes) {
        actionBar.setHomeItems(homes);
    }

    /**
     * Refresh the graph values with the provided filter.
     * @param filter The filter to apply.
     */
    public void setFilter(ModuleFilter filter) {
        graphView.refreshValues(filter);
    }

    /**
     * Refresh the graph according to the provided mode.
     * @param homeId The id of the displayed home.
     * @param groupIndependentGridLines The refresh mode.
     * @param zoomDelta The zoom delta applied when the scale data is set.
     */
    public void refreshGraph(String homeId, int groupIndependentGridLines, long zoomDelta) {

        // Refresh the values of the displayed sensor
        switch (groupIndependentGridLines) {
            // Mode 1 rescales on the selected measure type and does nothing when none is selected.
            // Mode 2 centres on the timestamp. Mode 0 and any unknown value update the grid lines.
            case 1:
                GraphMeasureType selectedSensor = actionBar.getSelectedMeasureType();
                if (selectedSensor != null) {
                    graphView.setScaleData(homeId, selectedSensor.getMeasureType(), zoomDelta);
                }
                break;

            case 2:
                graphView.centerOnTimestamp();
                break;

            case 0:
            default:
                graphView.updateGridLines();
                break;
        }
    }

    /**
     * Reload the homes list, restart the graph and select a home.
     * @param homeId The identifier of the home to select.
     */
    public void reloadHome(String homeId) {
        // Update the homes list
        if (listener != null) {
            GraphController controller = (GraphController) ((GraphViewListenerImpl) listener).activity.controller;
            // The home list is only rebuilt when the controller has a view. Items keep the order
            // of homesData.homes.
            if (controller.view != null) {
                HomesData homesData = (HomesData) ((DataSource) controller.homesDataProvider).getData();

                ArrayList<HomeItem> homeItems = new ArrayList<>(homesData.homes.size());
                for (Object item : homesData.homes) {
                    HomeImpl home = (HomeImpl) item;
                    homeItems.add(new HomeItem(home.id, home.name));
                }

                controller.view.setHomes(homeItems);
            }
        }


        // Clear graph data
        reloading = true;
        graphView.restartGraph();

        // If homeId already equals the controller's home id, the store and loader are not updated
        // again, but the action bar and measure list still are.
        selectHome(homeId);
    }

    /**
     * Select a home in the graph action bar.
     * @param homeId The identifier of the home to select.
     */
    public final void selectHome(String homeId) {
        // A null id or a missing listener makes this a no-op.
        if(homeId != null && listener != null) {
            // When the id is already the current home, the state, loader and stored last home are
            // left as they are. Only the refresh steps below run.
            boolean fromSessionRevival = (homeId.equals(((GraphController) ((GraphViewListenerImpl) listener).activity.controller).state.homeId));

            // Keep home id in the store 
            if (!fromSessionRevival) {
                ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).state.homeId = homeId;
                ((MeasuresLoaderImpl) ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).loader).setHomeId(homeId);
                ((KeyValueStore) ((StorageProvider) ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).storageProvider).store).put(
                                ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).context
                                        .getString(R.string.GRP_LAST_HOME_ID_SELECTED),
                                homeId, "defaultStorageConfiguration"
                        );
            }

            // Update the actionbar
            if (((GraphController) ((GraphViewListenerImpl) listener).activity.controller).view != null) {
                ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).view.selectHome(
                        HomeUtils.findHome(((HomesData) ((DataSource) ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).homesDataProvider)
                                .getData()).homes, homeId)
                );
            }

            // Refresh the measure list
            if (((GraphController) ((GraphViewListenerImpl) listener).activity.controller).view != null) {
                final HomesData homesData = (HomesData)
                        ((DataSource) ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).homesDataProvider)
                                .getData()
                        ;
                HomeImpl selectedHome = null;

                // Search for the home corresponding to the provided home id
                for (Object item : homesData.homes) {
                    HomeImpl home = (HomeImpl) item;
                    // This compares against the state's home id, not the argument. When two homes
                    // share an id, the last one wins.
                    if (home.id.equals(((GraphController) ((GraphViewListenerImpl) listener).activity.controller).state.homeId)) {
                        selectedHome = home;
                    }
                }

                // For an unknown id only a warning is logged and the measure list keeps its
                // previous entries.
                if (selectedHome == null) {
                    Logger.w("Could not get the home corresponding to the selected home id: "
                            + ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).state.homeId);
                    // There was no home found for this home id
                } else {
                    // Gather all the measures (for each measure holder)
                    ArrayList<MeasureItem> measureItems = new ArrayList<>();
                    // Holders that are neither camera nor station add an empty list. Items are
                    // appended in holder order.
                    for (int index = 0; index < selectedHome.measureHolders.size(); index++) {
                        MeasureHolder measureHolder = (MeasureHolder) selectedHome.measureHolders.get(index);

                        ArrayList<MeasureItem> items = new ArrayList<>();

                        if (measureHolder instanceof CameraMeasureHolder) {
                            CameraMeasureHolder camera = (CameraMeasureHolder) measureHolder;
                            // holderCount is the total number of holders in the home, the same for
                            // every item.
                            int holderCount = selectedHome.measureHolders.size();
                            List measureTypes = camera.getMeasureTypes();
                            CameraModule module = (CameraModule) camera;
                            // EnumSet.copyOf throws IllegalArgumentException on an empty
                            // collection that is not an EnumSet, so each holder must report at
                            // least one measure type.
                            items = MeasureItem.createItems(
                                    module.id, module.name, selectedHome.name,
                                    EnumSet.copyOf(measureTypes),
                                    ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).context,
                                    holderCount
                            );
                        } else if (measureHolder instanceof StationMeasureHolder) {
                            StationMeasureHolder station = (StationMeasureHolder) measureHolder;
                            int holderCount = selectedHome.measureHolders.size();
                            List measureTypes = station.getMeasureTypes();
                            items = MeasureItem.createItems(
                                    station.getId(), station.getName(), selectedHome.name,
                                    EnumSet.copyOf(measureTypes),
                                    ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).context,
                                    holderCount
                            );
                        }

                        measureItems.addAll(items);
                    }

                    ((GraphController) ((GraphViewListenerImpl) listener).activity.controller).
                            view.setMeasures(measureItems);
                }

            }
        }
    }

}
