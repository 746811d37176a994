/*
 * Covers a map view box with a grid of squares in the Web Mercator pixel space of a 256-pixel
 * world and returns one SquareRegion per cell. createRegionsForBounds projects both corners and
 * picks the cell size and per-square values from the zoom. It grids the pixel box once, or twice
 * when the box wraps past 180° longitude. createRegionGrid snaps the box to whole cells and
 * converts each cell back to degrees.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;
import java.util.List;

public class SquareFactory {

    public static List<SquareRegion> createRegionsForBounds(double neLat, double neLng, double swLat, double swLng, float zoom, PublicMeasureType measureType, boolean extendedZoneEnabled) {

        LinkedList<SquareRegion> listSquare = new LinkedList<>();

        double[] ne = latLngToPixel(new LatLng(neLat, neLng));
        double[] sw = latLngToPixel(new LatLng(swLat, swLng));

        // Cell side in pixels is 88 / 2^(zoom-3): 88 at zoom 3, 22 at zoom 5, 2.75 at zoom 8.
        double numTiles = Math.pow(2, zoom - 3);

        double originalSize = ((double) 88) / numTiles;

        int numberTilesRequest;
        // Tile count stored in each square: 14 at zoom 6 or less, 8 above.
        if (zoom <= 6) {
            numberTilesRequest = 14;
        } else {
            numberTilesRequest = 8;
        }

        int extendedZoneVal = -1;
        if(extendedZoneEnabled){
            extendedZoneVal = 7;
        }

        // x runs from the first corner's longitude to the second's, and y from the second corner's
        // latitude down to the first's, because pixel y grows as latitude falls.
        double xfrom = ne[0];
        double yfrom = sw[1];
        double xto = sw[0];
        double yto = ne[1];

        // Equal x means a zero-width box, so no squares are returned.
        if(xfrom == xto ){
            return listSquare;
        }else if(xto > xfrom){

            return createRegionGrid(xto, yfrom, xfrom, yto, originalSize, numberTilesRequest,measureType,extendedZoneVal);
        } else {
            // The bounds cross the antimeridian: split them into two grids.
            double[] neGridNew = latLngToPixel(new LatLng(swLat, 179.999));
            // Index 0 holds the pixel x just inside the right world edge. The first grid spans
            // xfrom to there, and the second grid below spans the left world edge to xto.
            double neLatGridNew = neGridNew[0];
            double neLngGridNew = neGridNew[1];
           List<SquareRegion>  listSquare1 =  createRegionGrid(neLatGridNew, neLngGridNew, xfrom, yto, originalSize, numberTilesRequest,measureType,extendedZoneVal);

            double[] swGridNew = latLngToPixel(new LatLng(neLat, -179.999));
            double swLatGridNew = swGridNew[0];
            double swLngGridNew = swGridNew[1];
           List<SquareRegion>  listSquare2 =  createRegionGrid(xto, yfrom, swLatGridNew, swLngGridNew, originalSize, numberTilesRequest,measureType,extendedZoneVal);

            listSquare1.addAll(listSquare2);
            return listSquare1;
        }
    }

    private static List<SquareRegion> createRegionGrid(double xto, double yfrom, double xfrom, double yto, double originalSize, int numberTilesRequest, PublicMeasureType measureType, int extendedZone) {

        LinkedList<SquareRegion> listSquare = new LinkedList<>();
        double x;
        double y;
        double offset;
        double sizeTile;
        double maxY;
        double maxX;
        // Snapping down to whole cells keeps the grid fixed for a zoom, so panning yields squares
        // with the same bounds as before; e.g. xfrom 100 with size 22 starts at cell 4, pixel 88.
        int xFirst = (int) Math.floor(xfrom / originalSize);
        int yFirst = (int) Math.floor(yfrom / originalSize);
        int xLast = (int) Math.floor(xto / originalSize);
        int yLast = (int) Math.floor(yto / originalSize);

        x = ((double) xFirst) * originalSize;
        y = ((double) yFirst) * originalSize;

        offset = 0;
        sizeTile = originalSize;
        // Clamping keeps the last cell inside the world: at zoom 3 the third column would end at
        // 264, and x 256 would map to longitude 180.
        maxX = 255.999;
        maxY = 255.999;
        for (int xElem = xFirst; xElem <= xLast; xElem++) {

            double newX = x + sizeTile;
            if (newX > maxX) {
                newX = maxX;
            }
            double yOFFSet = y;
            for (int yElem = yFirst; yElem <= yLast; yElem++) {

                double newY = y + offset + sizeTile;
                if (newY > maxY) {
                    newY = maxY;
                }
                // The first corner pairs the left x with the larger y, and the second pairs the
                // right x with the smaller y.
                LatLng neGrid = pixelToLatLng(x, newY);

                LatLng swGrid = pixelToLatLng(newX, y + offset);

                SquareRegion squareRegion = new SquareRegion(neGrid, swGrid, numberTilesRequest, extendedZone, measureType);

                listSquare.add(squareRegion);
                y = newY;
            }
            // Restores the top row so the next column starts there.
            y = yOFFSet;
            x = newX;
        }
        return listSquare;
    }

    // Web Mercator projection onto a 256-pixel world tile.
    private static double[] latLngToPixel(LatLng coord) {

        double siny = Math.sin((coord.latitude * Math.PI) / 180);
        // Clamping avoids an infinite log at the poles, where siny would reach ±1.
        siny = Math.min(Math.max(siny, -0.9999), 0.9999);

        // E.g. latitude 0, longitude 90 gives (192, 128).
        double tileSize = 256;
        return new double[]{
                tileSize * (0.5 + coord.longitude / 360),
                tileSize * (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI))
        };
    }

    private static LatLng pixelToLatLng(double x, double y) {
        double tileSize = 256;

        double mercatorX = (x / tileSize - 0.5) * 360;
        double mercatorY = (0.5 - y / tileSize) * (4 * Math.PI);
        double lon = mercatorX;

        // This is the exact inverse of latLngToPixel: exp(mercatorY) equals (1+siny)/(1-siny), so
        // (e-1)/(e+1) recovers siny before asin; y 128 gives latitude 0.
        double expV = Math.exp(mercatorY);
        double lat = (expV - 1) / (expV + 1);
        lat = Math.asin(lat);
        lat = lat * 180 / Math.PI;

        return new LatLng(lat, lon);
    }
}
