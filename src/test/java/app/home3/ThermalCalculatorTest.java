package app.home3;

import static org.junit.Assert.assertEquals;

import app.graph.units.FeelsLikeAlgo;

import org.junit.Test;

/**
 * The feels-like temperature that the dashboard and widgets show for an outdoor module, from its
 * temperature, humidity and the wind gauge's gust in km/h.
 */
public class ThermalCalculatorTest {

    @Test
    public void windChillTakesTheGustInKilometresPerHour() {
        // 0 °C with a 20 km/h gust feels like about -5.2 °C.
        assertEquals(-5.24f, ThermalCalculator.feelsLike(0f, 80, 20, FeelsLikeAlgo.FeelsLikeAlgorithmHumidex), 0.05f);
    }
}
