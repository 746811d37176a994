/*
 * Splits a request for map squares into squares whose public data is already held in regions and
 * squares whose data must still be fetched, returning both in one result.
 */
package com.dordatix.dordatix.v2.wmap.background;

import java.util.LinkedList;
import java.util.List;

public class PublicDataSquareCacheManager {
    public class CacheManagerResult {
        public List<SquareRegion> missingRegions;
        public List<PublicDataMap> data;
    }

    final int maxRegions = 200;
    /**
     * 1,800,000 ms, which is thirty minutes.
     */
    final long ttlMillis = 1000*60*30;
    /**
     * Set to the construction time by the constructor.
     */
    long lastUpdated = 0;
    List<SquareRegionData> regions = new LinkedList<>();

    public PublicDataSquareCacheManager() {
        lastUpdated = System.currentTimeMillis();
    }

    public final CacheManagerResult partitionRegions(final List<SquareRegion> regions) {
        final List<SquareRegion> missingRegions = new LinkedList<>();
        missingRegions.addAll(regions);
        final List<PublicDataMap> cachedData = new LinkedList<>();
        // Matching uses SquareRegion.equals through contains and remove. Example: a request for A,
        // B, C with only B cached returns B's data and missing A, C; a square requested twice and
        // cached once still appears once in missing, because remove drops only one occurrence.
        for (final SquareRegionData region : this.regions) {
            if (missingRegions.contains(region.region)) {
                cachedData.addAll(region.dataList);
                missingRegions.remove(region.region);
            }
        }
        final CacheManagerResult result = new CacheManagerResult();
        result.data = cachedData;
        result.missingRegions = missingRegions;
        return result;
    }
}
