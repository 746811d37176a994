/*
 * Pairs one grid square with the station data list fetched for it.
 */
package com.dordatix.dordatix.v2.wmap.background;

import java.util.List;

public class SquareRegionData {
    SquareRegion region;
    List<PublicDataMap> dataList;






    public SquareRegionData(SquareRegion squareregion) {
        this.region = squareregion;
    }
}
