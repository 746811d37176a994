/*
 * PublicMeasures carries one station's public readings (station id, time zone, city, coordinates
 * and a list of per-module measures) so they can pass between Android components as a Parcelable.
 * writeToParcel and the nested creator depend on one shared field order: the id string, the
 * serialized time zone, the city string, a presence flag before each nullable coordinate, then the
 * module count followed by each module's own parcel data. equals and hashCode use the same six
 * fields, so instances that are equal always hash alike.
 */
package com.dordatix.dordatix.weathermap.api

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.ParcelUtils
import java.util.TimeZone

class PublicMeasures(@JvmField val stationId: String?, 
 @JvmField val timeZone: TimeZone?, @JvmField val city: String?, 
 @JvmField val longitude: Double?, @JvmField val latitude: Double?, 
 @JvmField val publicModuleMeasures: List<PublicModuleMeasures>) : Parcelable {
    
    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(stationId)
        out.writeSerializable(timeZone)
        out.writeString(city)
        // A Double? cannot be written as is, so flag 0 means null and flag 1 means a double
        // follows; createFromParcel reads the flag first. For example, a null longitude and a
        // latitude of 2.5 write 0, 1, 2.5.
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        // Writes the list size and returns an iterator over the list
        for (item in ParcelUtils.writeListHeader(publicModuleMeasures, out)) {
            (item as PublicModuleMeasures).writeToParcel(out, flags)
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicMeasures) return false
        if (stationId != other.stationId) return false
        if (timeZone != other.timeZone) return false
        if (city != other.city) return false
        // Casting to Any? makes Kotlin compare with equals() instead of IEEE 754 rules, so NaN
        // equals NaN and 0.0 differs from -0.0, which matches the Double.hashCode used below.
        if ((longitude as Any?) != other.longitude) return false
        if ((latitude as Any?) != other.latitude) return false
        if (publicModuleMeasures != other.publicModuleMeasures) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = stationId?.hashCode() ?: 0
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + publicModuleMeasures.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "PublicMeasures(id=$stationId, timeZone=$timeZone, city=$city, " +
                "longitude=$longitude, latitude=$latitude, " +
                "publicModuleMeasures=$publicModuleMeasures)"
    }
    
    class PublicMeasuresCreator : Parcelable.Creator<PublicMeasures> {
        override fun createFromParcel(parcel: android.os.Parcel): PublicMeasures {
            return PublicMeasures(
                stationId = parcel.readString(),
                timeZone = parcel.readSerializable() as TimeZone?,
                city = parcel.readString(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                publicModuleMeasures = run {
                    // The count read here is the size that writeListHeader wrote, and the loop
                    // reads exactly that many modules; a negative count makes the ArrayList
                    // constructor throw IllegalArgumentException.
                    val size = parcel.readInt()
                    val list = ArrayList<PublicModuleMeasures>(size)
                    var i = 0
                    while (i != size) {
                        list.add(PublicModuleMeasures.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }
        
        override fun newArray(size: Int): Array<PublicMeasures?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicMeasures> = PublicMeasuresCreator()
    }
}
