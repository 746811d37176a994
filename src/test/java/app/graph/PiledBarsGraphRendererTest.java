/*
 * Builds a PiledBarsGraphRenderer over an EnergyUtils whose bottom and top bar series each test
 * sets directly. Each test runs updateGraph with one heating GraphMeasures and reads back
 * getUseKilowatts and the unit label. That measures object holds an empty value array, so the
 * kilowatt decision shown here comes from the EnergyUtils bars. The first test updates the same
 * renderer twice to show that the unit is decided again from the new bars on each update.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.graph.model.GraphDataTypeConfig;
import app.graph.model.GraphInputs;
import app.graph.model.GraphPreferences;
import app.graph.model.LineType;
import app.graph.model.Measure2;
import app.graph2.EnergyUtils;
import app.graph2.GraphCommonUtils;
import app.graph3.GraphDisplayState;
import app.graph3.GraphMeasures;
import app.graph3.ValueAtTime;
import bridge.DefaultGraphBridge;
import com.dordatix.dordatix.R;
import com.dordatix.measures.MeasureScale;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * History graphs, energy piles: the axis of the stacked heating + hot-water bars gets 20% headroom over
 * the tallest pile and turns to kWh above 1000 Wh; piles are summed only where both series have a bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PiledBarsGraphRendererTest {

    private PiledBarsGraphRenderer renderer(EnergyUtils energy) {
        GraphPreferences preferences = new GraphPreferences(
                new GraphDataTypeConfig(LineType.Bar, 0, R.color.grp_grey_650, ImmutableList.of(), false),
                null, null, null, new HashMap<>(), new HashMap<>(), null, null);
        GraphInputs inputs = new GraphInputs(ImmutableList.of(), false, false, preferences);
        // GraphDisplayState gets a supplier that returns the same fixed inputs each time, so the
        // bar-type preferences stay constant across updates.
        return new PiledBarsGraphRenderer(RuntimeEnvironment.getApplication(),
                new GraphDisplayState(() -> inputs), energy, DefaultGraphBridge.INSTANCE);
    }

    /**
     * Values are placed 86400 apart from a fixed start, so index i falls at the same timestamp in
     * every series built here. Equal timestamps are how a bottom bar and a top bar line up into
     * one pile.
     */
    private static ValueAtTime[] bars(float... values) {
        ValueAtTime[] bars = new ValueAtTime[values.length];
        for (int i = 0; i < values.length; i++) {
            bars[i] = new ValueAtTime(1728086400L + 86400L * i, values[i]);
        }
        return bars;
    }

    private static GraphMeasures heating() {
        // The empty value array and zero bounds leave the pile data to EnergyUtils. Scale1day
        // matches the daily spacing that bars() produces.
        return new GraphMeasures(new ValueAtTime[0], "02:00:00:00:00:01", new Measure2.SumEnergyElecHeating(),
                MeasureScale.Scale1day, 0f, 0f);
    }

    @Test
    public void aPileOverAKilowattHourWithHeadroomTurnsTheAxisToKwh() {
        EnergyUtils energy = new EnergyUtils(new GraphCommonUtils(DefaultGraphBridge.INSTANCE));
        // The piles here are 600+300 = 900 and 100+50 = 150; the tallest, 900, is the one that
        // decides the unit.
        energy.setElecBottomBars(bars(600f, 100f));
        energy.setElecTopBars(bars(300f, 50f));
        PiledBarsGraphRenderer renderer = renderer(energy);

        renderer.updateGraph(Collections.singleton(heating()), 0f, 86400L);

        // 900 Wh * 1.2 = 1080 > 1000
        assertTrue(renderer.getUseKilowatts());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.GRP_UNIT_KWH), renderer.getUnitConfig().unit);

        // a later update's 150 Wh * 1.2 = 180 turns it back to Wh
        energy.setElecBottomBars(bars(100f));
        energy.setElecTopBars(bars(50f));
        renderer.updateGraph(Collections.singleton(heating()), 0f, 86400L);
        assertFalse(renderer.getUseKilowatts());
    }

    @Test
    public void aBarWithoutItsCounterpartIsNotPiled() {
        EnergyUtils energy = new EnergyUtils(new GraphCommonUtils(DefaultGraphBridge.INSTANCE));
        // The second bottom bar, 5000 Wh, has no top bar at its timestamp. If it were counted,
        // 5000 * 1.2 = 6000 would turn the axis to kWh.
        energy.setElecBottomBars(bars(100f, 5000f));
        energy.setElecTopBars(bars(100f));
        PiledBarsGraphRenderer renderer = renderer(energy);

        renderer.updateGraph(Collections.singleton(heating()), 0f, 86400L);

        // only the first pair counts: 200 Wh * 1.2 = 240
        assertFalse(renderer.getUseKilowatts());
        // The unit label follows the flag: GRP_UNIT_WH while getUseKilowatts is false.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.GRP_UNIT_WH), renderer.getUnitConfig().unit);
    }
}
