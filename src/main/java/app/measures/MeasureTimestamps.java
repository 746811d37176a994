/*
 * Finds the earliest time among the first measure of each module and each room in a home measure
 * response, scaled by 1000. Only index 0 of every measure list is read, and entries whose list is
 * empty or starts with null are skipped. It returns null when the response has no home measure or
 * no usable entry.
 */
package app.measures;

import com.dordatix.measures.home.response.HomeMeasure;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.dordatix.measures.home.response.ModuleMeasure;
import com.dordatix.measures.home.response.RoomMeasure;

import java.util.Iterator;

public final class MeasureTimestamps {
    public static Long earliestTimestamp(HomeMeasureResponse homeMeasureResponse) {
        HomeMeasure homeMeasure = homeMeasureResponse.homeMeasure();
        Long l = null;
        if (homeMeasure == null) {
            return null;
        }
        // A null modules or rooms list is skipped, but each entry's measures list must be non-null
        // since isEmpty is called on it.
        if (homeMeasure.modules() != null) {
            Iterator<ModuleMeasure> it = homeMeasure.modules().iterator();
            while (it.hasNext()) {
                ModuleMeasure next = it.next();
                if (!next.measures().isEmpty() && next.measures().get(0) != null) {
                    // Example: module firsts at 100 and 120 and a room first at 90 give 90000;
                    // comparisons run on the scaled values.
                    long time = next.measures().get(0).time() * 1000L;
                    if (l == null || l.longValue() > time) {
                        l = Long.valueOf(time);
                    }
                }
            }
        }
        // Rooms fold into the same running minimum l, so the result is the minimum across both
        // groups.
        if (homeMeasure.rooms() != null) {
            Iterator<RoomMeasure> it2 = homeMeasure.rooms().iterator();
            while (it2.hasNext()) {
                RoomMeasure next2 = it2.next();
                if (!next2.measures().isEmpty() && next2.measures().get(0) != null) {
                    long time2 = next2.measures().get(0).time() * 1000L;
                    if (l == null || l.longValue() > time2) {
                        l = Long.valueOf(time2);
                    }
                }
            }
        }
        return l;
    }
}
