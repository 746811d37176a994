/*
 * Shows a graph of one home's data full screen and links it to a shared presenter. start passes
 * the home id and the caller's screen orientation. onCreate builds the GraphView and, on devices
 * that force landscape, requests landscape, hides the status bar and sets up a sensor listener
 * that closes the screen once it is turned back to portrait. onPause unlinks the presenter from
 * this activity and onResume links it again, restores the last stored selection and asks the view
 * to reload the home from the intent. The GraphHost callbacks pass straight through to the
 * GraphView.
 */
package com.dordatix.graph;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.graph.view.GraphView;
import com.dordatix.logger.Logger;

import lib.common.device.DeviceUtils;
import lib.common.graph.GraphController;
import lib.common.graph.GraphHost;
import lib.common.graph.GraphPresenter;
import lib.common.graph.GraphViewListener;
import lib.common.graph.PresenterListener;
import lib.common.graph.R;
import lib.common.graph.data.GraphDataSourceImpl;
import lib.common.graph.model.Filter;
import lib.common.graph.model.Home;
import lib.common.graph.model.Measure;
import lib.common.graph.model.SelectionState;
import lib.common.graph.model.measure.MeasureType;
import lib.common.graph.render.state.GraphRendererState;
import lib.common.home.data.HomeDataManager;
import lib.common.storage.KeyValueStore;
import lib.common.storage.impl.LocalStorage;
import lib.common.storage.impl.StorageProvider;

import java.util.ArrayList;
import java.util.TimeZone;

public class GraphActivity extends AppCompatActivity implements GraphHost {

    /**
     * Used as the prefix of the error logged in onResume.
     */
    public static final String TAG = GraphActivity.class.getSimpleName();
    public KeyValueStore storage;
    public GraphController controller;
    public GraphRendererState model;

    public FrameLayout rootLayout;
    public GraphView graphView;
    public OrientationEventListener orientationListener;
    /**
     * Arms the close-on-portrait rule: the listener finishes the activity only after this is true,
     * so a graph opened in portrait is not closed at once; it is set up front when the launcher
     * was not in portrait, or later on the first near-landscape sensor reading.
     */
    public Boolean rotatedAway = false;

    /**
     * Records the caller's configuration orientation so that onCreate can tell whether the user
     * opened the graph from landscape.
     */
    public static void start(Context context, String homeId) {
        Intent intent = new Intent(context, GraphActivity.class);
        intent.putExtra("homeId", homeId);
        intent.putExtra("orientation", context.getResources().getConfiguration().orientation);
        context.startActivity(intent);
    }

    public KeyValueStore getStorage() {
        return storage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceUtils.setup(this);

        // A missing extra reads as -1, which is not ORIENTATION_PORTRAIT, so it also counts as
        // already rotated away.
        if (getIntent().getIntExtra("orientation", -1) != Configuration.ORIENTATION_PORTRAIT)
            rotatedAway = true;

        if (DeviceUtils.shouldForceLandscape(this))
        {
            // Here isPortrait gets a Configuration constant instead of an angle:
            // ORIENTATION_PORTRAIT is 1, which falls in the 0–1 window and reads as portrait,
            // while ORIENTATION_LANDSCAPE, 2, does not, so landscape is requested only from
            // portrait.
            if (isPortrait(getResources().getConfiguration().orientation))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // The listener only gets angles between onResume, which enables it, and onPause, which
        // disables it.
        if (DeviceUtils.shouldForceLandscape(getApplicationContext())) {
            // closes the graph once the device is turned back to portrait while auto-rotation is on
            orientationListener = new OrientationEventListener(GraphActivity.this, SensorManager.SENSOR_DELAY_FASTEST) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // The windows are about one degree wide, so tilted readings and
                    // ORIENTATION_UNKNOWN (-1, sent when the device lies flat) match neither and
                    // change nothing.
                    boolean isPortrait = isPortrait(orientation);
                    boolean isLandscape = isLandscape(orientation);

                    if (!isPortrait && isLandscape && !rotatedAway)
                        rotatedAway = true;

                    // Closing also needs system auto-rotate to be on (ACCELEROMETER_ROTATION read
                    // as 1, with 0 as the default), so with rotation locked the graph stays open
                    // in portrait.
                    if (isPortrait && rotatedAway
                            && Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
                        GraphActivity.this.finish();
                }
            };
        }

        setContentView(R.layout.grp_activity_graph);

        rootLayout = findViewById(R.id.graph_layout);

        if (DeviceUtils.shouldForceLandscape(getApplicationContext())) {
            if (DeviceUtils.shouldForceLandscape(getApplicationContext())) {
                // Hides the status bar; on API 19 and up the decor view also lays out under it and
                // hides it.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= 19)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

        // The view is built in code with no attributes, added to graph_layout, and the container
        // is then made invisible.
        graphView = new GraphView(this, null);
        rootLayout.addView(graphView);
        rootLayout.setVisibility(View.INVISIBLE);

        // The listener wraps this activity, so view events reach it as a GraphHost.
        graphView.setListener(new GraphViewListener(this));
        graphView.setData(model);
    }

    /**
     * Takes a sensor angle in degrees: within one degree of upright (359–360 or 0–1) or of upside
     * down (179–181). For example 1 and 180 give true; 2 and 178 give false.
     */
    public final boolean isPortrait(int sensorAngle) {
        if ((sensorAngle >= 359 && sensorAngle <= 360) || (sensorAngle >= 0 && sensorAngle <= 1)
                || (sensorAngle >= 179 && sensorAngle <= 181))
            return true;
        return false;
    }

    /**
     * Matches 89–91 or 269–271 degrees, so 90 gives true and 92 gives false.
     */
    public final boolean isLandscape(int sensorAngle) {
        if ((sensorAngle >= 89 && sensorAngle <= 91) || (sensorAngle >= 269 && sensorAngle <= 271))
            return true;
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops sensor callbacks so that finish cannot fire while the activity is in the
        // background.
        if (orientationListener != null)
            orientationListener.disable();

        if (controller != null) {
            GraphPresenter presenter = (GraphPresenter) controller;
            // The host is cleared only if it still points here, so another host that has linked
            // itself since keeps its link.
            if (presenter.host == this)
                presenter.host = null;
            presenter.dataSourceListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (orientationListener != null)
            orientationListener.enable();

        // Re-attaches on every resume with a fresh listener while a controller is set. This
        // mirrors the detach in onPause.
        if (controller == null)
            return;
        // Assumes the controller is a GraphPresenter whose data source is a GraphDataSourceImpl;
        // any other type throws ClassCastException.
        GraphPresenter presenter = (GraphPresenter) controller;
        presenter.host = this;
        // A new PresenterListener on each resume replaces the one cleared in onPause, and the data
        // source gets the same instance.
        presenter.dataSourceListener = new PresenterListener(presenter);
        ((GraphDataSourceImpl) presenter.dataSource).setListener(presenter.dataSourceListener);

        // restore the last selection from storage
        String lastHomeId = ((LocalStorage) ((StorageProvider) presenter.storageProvider).storage)
                .getString(presenter.context.getString(R.string.GRP_LAST_HOME_ID_SELECTED));
        // All three values come from the presenter's LocalStorage under string-resource keys; any
        // of them can be null when nothing was stored.
        String lastMeasureHolderId = ((LocalStorage) ((StorageProvider) presenter.storageProvider).storage)
                .getString(presenter.context.getString(R.string.GRP_LAST_MEASURE_HOLDER_ID_SELECTED));
        String lastMeasureType = ((LocalStorage) ((StorageProvider) presenter.storageProvider).storage)
                .getString(presenter.context.getString(R.string.GRP_LAST_MEASURE_TYPE_SELECTED));

        // The stored type is matched to a MeasureType key ignoring case, so a stored "abc" matches
        // the key "ABC"; a null or unmatched value leaves Unknown.
        MeasureType measureType = MeasureType.Unknown;
        if (lastMeasureType != null) {
            for (MeasureType type : MeasureType.values()) {
                if (type.key.equalsIgnoreCase(lastMeasureType)) {
                    measureType = type;
                    break;
                }
            }
        }

        // The measure holder is looked up by its stored id among the HomeDataManager's homes, and
        // the same SelectionState object is then shared with the data source along with the stored
        // home id.
        presenter.selection = new SelectionState(lastHomeId,
                new SelectionState.MeasureSelection(lastMeasureHolderId, measureType),
                DeviceUtils.findMeasureHolder(((HomeDataManager) presenter.homeDataManager).getHomes(), lastMeasureHolderId));
        ((GraphDataSourceImpl) presenter.dataSource).homeId = lastHomeId;
        ((GraphDataSourceImpl) presenter.dataSource).selection = presenter.selection;

        // The intent's home id drives the reload, separately from the restored lastHomeId; a
        // missing extra is only logged and no reload happens.
        String intentHomeId = this.getIntent().getStringExtra("homeId");
        if (intentHomeId == null)
            Logger.e(TAG + ": homeId must not be null");
        else
            graphView.reloadHome(intentHomeId);
    }

    /**
     * The GraphHost callbacks below go straight to graphView, which onCreate creates, so they need
     * onCreate to have run.
     */
    @Override
    public void setHomes(ArrayList<Home> homes) {
        graphView.setHomes(homes);
    }

    @Override
    public void setFilter(Filter filter) {
        graphView.setFilter(filter);
    }

    @Override
    public void setTimeZone(TimeZone timeZone) {
        graphView.setTimeZone(timeZone);
    }

    @Override
    public void refreshGraph(String dateFormat, int currentScaleIndex, long newOldestMeasureTs) {
        graphView.refreshGraph(dateFormat, currentScaleIndex, newOldestMeasureTs);
    }

    @Override
    public void setMeasures(ArrayList<Measure> measures) {
        graphView.setMeasures(measures);
    }
}
