package com.dordatix.graph.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.animation.FadeAnimator;
import app.animation.LineAnimator;
import app.animation.OffsetAnimator;
import app.animation.PositionAnimator;
import app.animation.ProgressAnimator;
import app.animation.RotationAnimator;
import app.animation.SizeAnimator;
import app.api.callback.ResultCallback;
import app.graph.CursorManager;
import app.graph.GraphDrawer;
import app.graph.GraphRenderState;
import app.graph.IconRenderer;
import app.graph.LineRenderer;
import app.graph.PiledBarsGraphRenderer;
import app.graph.input.GraphPeriodProvider;
import app.graph.input.GraphPresenter;
import app.graph.model.BaseGraphExtraDataType;
import app.graph.model.DisplayConfiguration;
import app.graph.model.GraphHome;
import app.graph.model.GraphInputs;
import app.graph.model.GraphPreferences;
import app.graph.model.GraphValueHolder;
import app.graph.model.LineType;
import app.graph.model.Measure2;
import app.graph.model.MeasureModule;
import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.graph2.EnergyUtils;
import app.graph2.GraphCommonUtils;
import app.graph2.MeasureScaleResolver;
import app.graph2.ScaleIndexManager;
import app.graph3.GraphDisplayState;
import app.graph4.GraphInjector;
import app.kit.graph.GraphRenderer;
import app.measures.cache.CachedBlobRepository;
import app.measures.cache.StorageViewState;
import app.measures2.GraphEventHandler;
import app.melrelix.ZonesHolder;
import app.sort.ChartModel;
import app.sort.CursorConfig;
import app.sort.FrameCounter;
import app.sort.ModeState;
import app.sort.RenderState;
import app.sort.ScaleConfig;
import app.sort.ViewScale;
import app.testing.TestHiltApplication;
import app.ui.graph.GraphGLSurfaceViewInjector;
import bridge.DefaultGraphBridge;
import com.dordatix.graph.opengl.view.GLSurfaceView;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;
import graphview.GraphView2;
import homerequest.HomeRequest2;
import measures.MeasureRequester;
import measures2.CachingMeasuresManager;
import storage.StorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P4.6 history graphs: the graph screen, started for a home and injected with the graph scope as ActivityInjector
 * builds it (presenter, measures worker, graph view and its renderers on the shared engine bridge), shows the graph
 * once its surface has a size; choosing a module's measure then asks the measures manager for that module's
 * history in that home (a home measure request: the first measure, at the scale the engine gives).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class)
public class GraphActivityTest {

    private static final String HOME = "home-1";
    private static final String MODULE = "70:ee:50:00:00:02";
    private static final String ROOM = "room-1";

    private final List<HomeRequest2> fetched = new ArrayList<>();

    private static GraphInputs inputs() {
        MeasureModule bedroom = new MeasureModule(MODULE, "Bedroom", 0,
                ImmutableList.of(new Measure2.Temperature2(), new Measure2.Humidity2()));
        GraphValueHolder room = new GraphValueHolder(ROOM, "Bedroom", 1, ImmutableList.of(bedroom));
        GraphHome home = new GraphHome(HOME, "Maison", 0, TimeZone.getTimeZone("Europe/Paris"), ImmutableList.of(bedroom, room));
        DisplayConfiguration line = new DisplayConfiguration() {
            @Override public int getLegend() { return 0; }
            @Override public ImmutableList<BaseGraphExtraDataType> getExtraDataTypes() { return ImmutableList.of(); }
            @Override public LineType getGraphType() { return LineType.Line; }
            @Override public int getColor() { return android.R.color.black; }
            @Override public void performRequest() { }
            @Override public Boolean getPerformRequest() { return false; }
        };
        GraphPreferences preferences = new GraphPreferences(line, UnitSystem.Metric, SpeedUnit.KpH, PressureUnit.MBar,
                new HashMap<>(), new HashMap<>(), new HashMap<>(), false);
        return new GraphInputs(ImmutableList.of(home), false, false, preferences);
    }

    /** What ActivityInjector's graph bindings (ids 2 to 26) give the screen. */
    private void inject(GraphActivity activity) {
        Context context = RuntimeEnvironment.getApplication();
        GraphInputs inputs = inputs();
        GraphPeriodProvider period = () -> inputs;
        DefaultGraphBridge bridge = DefaultGraphBridge.INSTANCE;
        GraphCommonUtils common = new GraphCommonUtils(bridge);
        MeasureScaleResolver utils = new MeasureScaleResolver(common, new ScaleIndexManager(bridge));
        GraphDisplayState settings = new GraphDisplayState(period);
        StorageProvider storage = new StorageProvider(context);
        CachedBlobRepository cache = new CachedBlobRepository(context, settings, bridge);
        CachingMeasuresManager measures = new CachingMeasuresManager(new MeasureRequester() {
            @Override
            public void fetchStationMeasures(HomeRequest2 homeRequest, MeasureScale scale, Long begin, Long end, Integer limit,
                    ResultCallback<ZonesHolder<HomeMeasureResponse>> callback) {
                fetched.add(homeRequest);
            }

            @Override
            public void requestMeasures(String id, String moduleId, MeasureScale scale, ImmutableList list, Long begin, Long end,
                    Integer limit, ResultCallback<ZonesHolder<ImmutableList<Measure>>> callback) {
                throw new AssertionError("the home measures API is used");
            }
        });
        GraphEventHandler worker = new GraphEventHandler(measures, period, cache);
        IconRenderer icons = new IconRenderer(new ProgressAnimator(new auth.ErrorFieldAccessor(), bridge), bridge, utils);
        CursorManager cursor = new CursorManager(bridge, utils, common, icons);
        EnergyUtils energy = new EnergyUtils(common);
        ViewScale screen = new ViewScale(bridge);
        RenderState animations = new RenderState(screen,
                new SizeAnimator(new app.size.SizeListener(6), bridge), new OffsetAnimator(new app.melrelix.ZonesConfigAdapter(4), bridge),
                new RotationAnimator(new app.melrelix.ZoneIdAccessor(), bridge), new FadeAnimator(new app.melrelix.ZoneValueAccessor(4), bridge),
                new PositionAnimator(new app.property.FieldAccessor(4), bridge), bridge);
        LineRenderer lines = new LineRenderer(settings, context,
                new LineAnimator(new com.google.android.material.textfield.d0_2(5), bridge),
                new LineAnimator(new com.google.android.material.textfield.d0_2(5), bridge), bridge, cursor, icons, common, utils);
        GraphView2 view = new GraphView2(context, bridge, settings, animations, new ModeState(screen, common, bridge),
                new ChartModel(screen, common, bridge), new FrameCounter(screen, bridge), new ScaleConfig(settings, utils, bridge),
                screen, new CursorConfig(screen, utils, bridge), new GraphDrawer(settings, context, energy, bridge, utils, cursor),
                cursor, icons, lines, new PiledBarsGraphRenderer(context, settings, energy, bridge),
                new GraphRenderState(settings, bridge, icons, common, utils), new StorageViewState(storage, bridge), energy,
                common, utils, storage);
        activity.setInteractor(new GraphPresenter(context, storage, worker, period, settings, utils, cache, measures, bridge));
        activity.setSkiaRenderer(view);
        activity.setGraphInputsManager(period);
        activity.setStorageManager(storage);
    }

    private GraphActivity start() {
        TestHiltApplication.injectWith(new Class<?>[] {GraphInjector.class, GraphGLSurfaceViewInjector.class}, target -> {
            if (target instanceof GraphActivity) {
                inject((GraphActivity) target);
            } else {
                GLSurfaceView surface = (GLSurfaceView) target;
                surface.renderer = new GraphRenderer((android.app.Activity) surface.getContext(), DefaultGraphBridge.INSTANCE);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphActivity.class).putExtra("homeId", HOME);
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeGraphShowsAndAsksTheChosenModuleMeasure() {
        GraphActivity activity = start();
        assertEquals(View.VISIBLE, activity.getGraphLayout().getVisibility());

        activity.getGraphView().listener.onMeasureTypeSelected(new Measure2.Temperature2(), MODULE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fetched.size());
        HomeRequest2 request = fetched.get(0);
        assertEquals(HOME, request.id());
        assertEquals(1, request.modules().size());
        assertEquals(MODULE, request.modules().get(0).id());
        assertEquals("temperature", request.modules().get(0).types());
        assertNull(request.modules().get(0).bridgeId());
        assertEquals(0, request.rooms().size());
    }

    /** A room's measure is asked as the room's, reported through its first module. */
    @Test
    public void roomMeasureIsAskedForTheRoom() {
        GraphActivity activity = start();
        activity.getGraphView().listener.onMeasureTypeSelected(new Measure2.Temperature2(), ROOM);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fetched.size());
        HomeRequest2 request = fetched.get(0);
        assertEquals(0, request.modules().size());
        assertEquals(1, request.rooms().size());
        assertEquals(ROOM, request.rooms().get(0).id());
        assertEquals(MODULE, request.rooms().get(0).bridgeId());
        assertEquals("temperature", request.rooms().get(0).types());
    }
}
