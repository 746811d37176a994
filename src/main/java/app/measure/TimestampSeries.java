/*
 * Builds the slot timestamps a series is aligned to, starting from the query's start time. The
 * monthly scale steps whole calendar months in the stored time zone. Every other scale adds a
 * fixed number of milliseconds per slot.
 */
package app.measure;

import com.dordatix.measures.MeasureScale;

import app.measures.MeasureKey2;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimestampSeries extends SeriesSource {
    public final TimeZone timeZone;

    public TimestampSeries(MeasureKey2 query, TimeZone baseTimeZone) {
        super();
        this.query = query;
        timeZone = baseTimeZone;
    }

    /**
     * Returns an empty array if the start or end is missing; the end is not otherwise read. The
     * slot count is the limit, or 1024 when no limit is set. E.g. start 1000, hourly scale and
     * limit 3 give 1000000, 4600000 and 8200000.
     */
    public final long[] computeTimestamps() {
        if ((query.timeStart == null) || (query.timeEnd == null)) {
            return new long[0];
        }
        Integer limit = query.limit;
        int count = limit == null ? 1024 : limit;

        long[] result;
        long timeMs = query.timeStart * 1000L;
        int idx;
        if (query.scale == MeasureScale.Scale1month) {
            result = new long[count];
            // Months step in the given time zone, so slot gaps follow month lengths and
            // daylight-saving shifts.
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(timeMs);
            for (idx = 0; idx < count; idx++) {
                result[idx] = calendar.getTimeInMillis();
                calendar.add(Calendar.MONTH, 1);
            }
        } else {
            result = new long[count];
            idx = 0;
            while (idx < count) {
                result[idx] = timeMs;
                timeMs += switch (query.scale) {
                    case Scale30min -> 1800000;
                    case Scale1hour -> 3600000;
                    case Scale3hours -> 10800000;
                    case Scale6hours -> 21600000;
                    case Scale1day -> 86400000;
                    case Scale1week -> 604800000;
                    // Scales not listed here step 300000 ms per slot.
                    default -> 300000;
                };
                idx++;
            }
        }
        return result;
    }
}
