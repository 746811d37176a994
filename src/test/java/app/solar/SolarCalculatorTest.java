package app.solar;

import static org.junit.Assert.assertEquals;

import java.time.Instant;

import org.junit.Test;

/**
 * Twilight times behind the forecast and dashboard sky colours: start and end of the local solar
 * day's twilight, and the days when the sun never crosses the twilight altitude.
 */
public class SolarCalculatorTest {

    private static final long MINUTE = 60_000L;

    private static long utc(String time) {
        return Instant.parse(time).toEpochMilli();
    }

    @Test
    public void civilTwilightOfParisAtTheEquinox() {
        // Solar noon about 11:58 UTC; the sun is 6 degrees below the horizon 6 h 36 min either side.
        SolarCalculator.Twilight civil = SolarCalculator.calculateTwilight(utc("2025-03-20T12:00:00Z"), 2.3522, 48.8566,
                SolarCalculator.SolarCalculationType.CIVIL);

        assertEquals(1, civil.getLimit());
        assertEquals(utc("2025-03-20T05:22:00Z"), civil.getStartMillis(), 2 * MINUTE);
        assertEquals(utc("2025-03-20T18:34:00Z"), civil.getEndMillis(), 2 * MINUTE);
    }

    @Test
    public void theLocalSolarDayIsUsedFarFromGreenwich() {
        // 19:00 in Los Angeles on 19 March is already 20 March in UTC.
        SolarCalculator.Twilight civil = SolarCalculator.calculateTwilight(utc("2025-03-20T02:00:00Z"), -118.24, 34.05,
                SolarCalculator.SolarCalculationType.CIVIL);

        assertEquals(utc("2025-03-19T13:33:00Z"), civil.getStartMillis(), 3 * MINUTE);
        assertEquals(utc("2025-03-20T02:28:00Z"), civil.getEndMillis(), 3 * MINUTE);
    }

    @Test
    public void midnightSunAndPolarNightHaveNoTwilightWindow() {
        assertEquals(2, SolarCalculator.calculateTwilight(utc("2025-06-21T12:00:00Z"), 18.96, 69.65,
                SolarCalculator.SolarCalculationType.ASTRONOMICAL).getLimit());
        assertEquals(3, SolarCalculator.calculateTwilight(utc("2025-12-21T12:00:00Z"), 15.6, 78.2,
                SolarCalculator.SolarCalculationType.CIVIL).getLimit());
    }
}
