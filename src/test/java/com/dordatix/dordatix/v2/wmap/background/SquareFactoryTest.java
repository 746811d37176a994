package com.dordatix.dordatix.v2.wmap.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * Weather map: the visible bounds are cut into fixed cells (one public-data request each). The map
 * interactor passes the south-west corner first; each cell's request corner north-east is
 * (south, east) and south-west is (north, west), as WeatherMapViewInteractorImpl builds MapAera.
 */
public class SquareFactoryTest {

    @Test
    public void cellsCoverTheVisibleBoundsAndRepeatForTheSameArea() {
        // Around Paris at zoom 5, in the interactor's argument order (sw, ne).
        List<SquareRegion> cells = SquareFactory.createRegionsForBounds(48.0, 1.5, 49.5, 3.5, 5, PublicMeasureType.eRain, false);

        assertFalse(cells.isEmpty());
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (SquareRegion cell : cells) {
            assertTrue(cell.south > cell.north);
            assertTrue(cell.east > cell.west);
            assertEquals(-1, cell.limit);
            assertEquals(Integer.valueOf(14), cell.zoom);
            minLat = Math.min(minLat, cell.north);
            maxLat = Math.max(maxLat, cell.south);
            minLng = Math.min(minLng, cell.west);
            maxLng = Math.max(maxLng, cell.east);
        }
        assertTrue(minLat <= 48.0 && maxLat >= 49.5);
        assertTrue(minLng <= 1.5 && maxLng >= 3.5);
        assertEquals(cells, SquareFactory.createRegionsForBounds(48.0, 1.5, 49.5, 3.5, 5, PublicMeasureType.eRain, false));
    }

    @Test
    public void boundsAcrossTheAntimeridianGiveCellsOnBothSides() {
        List<SquareRegion> cells = SquareFactory.createRegionsForBounds(-20.0, 170.0, -10.0, -170.0, 8, PublicMeasureType.eWind, true);

        boolean east = false, west = false;
        for (SquareRegion cell : cells) {
            assertEquals(7, cell.limit);
            assertEquals(Integer.valueOf(8), cell.zoom);
            east |= cell.west >= 169.0;
            west |= cell.east <= -169.0;
        }
        assertTrue(east && west);
    }
}
