/*
 * Serializable latitude/longitude fix with an accuracy value, all held in final fields; toString
 * prints all three.
 */
package app.location;

import java.io.Serializable;

public final class LocationResult2 implements Serializable {
    public final float accuracy;
    public final double latitude;
    public final double longitude;

    /**
     * The argument order is latitude, longitude, accuracy, which differs from the order the fields
     * are declared in.
     */
    public LocationResult2(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public final String toString() {
        return "LocationResult{lat=" + this.latitude + ", lon=" + this.longitude + ", accuracy=" + this.accuracy + '}';
    }
}
