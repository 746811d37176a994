/*
 * Aligns a list of measures to a fixed array of timestamp slots and produces one point list per
 * field. Each slot emits exactly one point per field, so every series has as many points as there
 * are timestamps. Missing data is filled with NaN, and measures are read strictly in list order.
 */
package app.measure;

import com.dordatix.measures.Measure;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class SeriesBuilder {

    public static SeriesMap buildSeries(ImmutableList<Measure> measures, List<String> fields, long[] timestamps) {
        ArrayList seriesLists = new ArrayList();
        int currentPos = 0;
        int fieldIdx = 0;
        while (fieldIdx < fields.size()) {
            seriesLists.add(new ArrayList());
            fieldIdx++;
        }

        int tsPos = 0;
        int tsIdx = 0;
        while (tsIdx < timestamps.length) {
            if (measures.size() > currentPos) {
                Measure m = measures.get(currentPos);
                long t = (m.time()) * 1000L;
                // A measure is placed when this is the last slot or its scaled time is at or
                // before the next slot's value. Otherwise NaN points go in at the measure's own
                // time and the measure waits. E.g. with slots 0, 300000 and 600000 and measure
                // times 100 and 700: slot 0 takes the first (100000), slot 1 gets NaN at 700000,
                // and slot 2, the last, takes the second.
                if (tsPos + 1 == timestamps.length || t <= timestamps[tsPos + 1]) {
                    int fi = 0;
                    while (fi < fields.size()) {
                        // A measure with fewer values than fields gets NaN for the missing ones,
                        // and values beyond the field count are ignored.
                        if (m.values().size() > fi) {
                            ((List) seriesLists.get(fi)).add(new SeriesPoint(t, m.values().get(fi)));
                        } else {
                            ((List) seriesLists.get(fi)).add(new SeriesPoint(t, Float.NaN));
                        }
                        fi++;
                    }
                    currentPos++;
                } else {
                    int fi = 0;
                    while (fi < fields.size()) {
                        ((List) seriesLists.get(fi)).add(new SeriesPoint(t, Float.NaN));
                        fi++;
                    }
                }
            } else {
                int fi = 0;
                while (fi < seriesLists.size()) {
                    ((List) seriesLists.get(fi)).add(new SeriesPoint(timestamps[tsPos], Float.NaN));
                    fi++;
                }
            }
            tsPos++;
            tsIdx++;
        }

        SeriesMap seriesMap = new SeriesMap();
        int si = 0;
        while (si < fields.size()) {
            seriesMap.addSeries(fields.get(si), (List<SeriesPoint>) seriesLists.get(si));
            si++;
        }
        return seriesMap;
    }
}
