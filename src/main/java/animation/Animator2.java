/*
 * Declares a chart animator that is also Highlightable and a MarkerOverlay. It binds to and
 * unbinds from an axis scale and chart model, reacts to pointer enter, scroll, drag and exit at a
 * horizontal coordinate, and draws and places items. It also exposes item offsets, active overlays
 * and a factory for animation specs.
 */
package animation;

import app.chart.ChartModel;
import chart.scale.AxisScaleHolder;
import app.chart3.ChartValuesProvider;
import app.chart3.MutableSeriesStore;
import app.config.ConfigHolder;
import app.highlight.Highlightable;
import app.marker.ItemMarker;
import app.measures.HorizontalDimensionsRange;
import app.overlay.MarkerOverlay;
import app.render.ChartContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Animator2<Model> extends Highlightable, MarkerOverlay {

    void bindAnimation(AxisScaleHolder scale, ChartModel model);

    void unbindAnimation(AxisScaleHolder scale, ChartModel model);

    void onEnter(Float horizontalCoordinate);

    void onScroll(Float horizontalCoordinate);

    void onDrag(Float horizontalCoordinate);

    void onExit(Float horizontalCoordinate);

    void drawItem(MutableSeriesStore chartValues, Model data, Float horizontalOffset);

    void placeItem(ChartContext chartContext, HorizontalDimensionsRange horizontalDimensions, ChartModel model);

    /**
     * Maps each Float offset to the chart entries listed under it.
     */
    Map<Float, List<ItemMarker.ChartEntryModel>> getItemOffsets();

    Collection<MarkerOverlay> getActiveItems();

    SpecFactory getSpecProvider();

    abstract class AnimationSpec<Model> {

        public abstract void applyFrame(Object config, ChartModel model, ConfigHolder series, ChartValuesProvider valuesProvider);

        public abstract Object animate(ConfigHolder series, float progress, Continuation<? super Unit> cont);
    }

    /**
     * createAnimation yields a spec typed to whichever ChartModel subtype the caller picks.
     */
    interface SpecFactory {

        <T extends ChartModel> AnimationSpec<T> createAnimation();
    }
}
