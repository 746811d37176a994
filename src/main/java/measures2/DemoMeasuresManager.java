/*
 * Serves home measurements in demo mode from CSV files bundled in the app's assets.
 * getHomeMeasures registers the listener and answers from a small in-memory cache unless asked to
 * refresh. Otherwise it reads the CSV for the requested scale and builds Measure lists per module
 * and per room with parseCsvMeasures. It then caches the response and reports through
 * notifyHomeMeasureReady or notifyHomeMeasureError. Listener maps and caches are guarded by lock,
 * and each notification removes its listener, so one registration hears at most one result.
 */
package measures2;

import android.content.Context;
import android.content.res.AssetManager;

import api.error.ApiError;
import app.compose.runtime.ListUtils;
import app.measures.MeasureKey2;
import com.dordatix.logger.Logger;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.response.HomeMeasure;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.dordatix.measures.home.response.ModuleMeasure;
import com.dordatix.measures.home.response.RoomMeasure;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;
import homerequest.HomeRequest2.Label;
import homerequest.HomeRequest2.NameHolder;
import util.Strings;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class DemoMeasuresManager implements MeasuresManager {
    public final HashMap<MeasureKey, MeasuresListener> measureListeners;
    /**
     * One pending listener per key; registering again for the same key replaces the earlier one.
     */
    public final HashMap<MeasureKey2, HomeMeasuresListener> homeMeasureListeners;
    public final Context context;
    public final HashMap<MeasureKey, ImmutableList<Measure>> measureCache;
    public final HashMap<MeasureKey2, HomeMeasureResponse> homeMeasureCache;
    /**
     * Guards both caches and both listener maps; listeners are called outside it.
     */
    public final Object lock;
    /**
     * When the home cache holds this many entries, it is emptied completely before the next insert
     * rather than trimmed by one.
     */
    public final int maxHomeCacheSize;
    public final long startTimestamp;

    public DemoMeasuresManager(Context context) {
        this.context = context;
        this.measureCache = new HashMap<>(20);
        this.measureListeners = new HashMap<>();
        this.homeMeasureCache = new HashMap<>(20);
        this.homeMeasureListeners = new HashMap<>();
        this.lock = new Object();
        this.maxHomeCacheSize = 20;
        // Fixed at construction, in epoch seconds. parseCsvMeasures shifts every CSV so its last
        // row lands on this instant, so the demo data ends when this manager was created.
        this.startTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
    }

    /**
     * Room requests are not served in demo mode; both overloads return false without calling the
     * listener.
     */
    @Override
    public boolean getRoomMeasures(MeasureKey2 measureKey2, HomeMeasuresListener homeMeasuresListener, boolean z) {
        return false;
    }

    @Override
    public boolean getRoomMeasures(MeasureKey2 measureKey2, HomeMeasuresListener homeMeasuresListener) {
        return false;
    }

    /**
     * Expects the lines of one CSV: the first two are ignored, the third is the header, and the
     * rest are data rows whose first cell is a timestamp in seconds. It returns one Measure per
     * scale step, holding the values of the columns whose header matches a requested type.
     */
    public ArrayList<Measure> parseCsvMeasures(List<String> types, ArrayList<List<String>> measures, MeasureKey2 measureKey2) {
    int columnIndex = 2;
        List header = measures.get(2);
        List<List<String>> csvBodyPart = measures.subList(3, measures.size());
        MeasureScale scale = measureKey2.scale;

        if (csvBodyPart.size() == 0) {
            return new ArrayList();
        }

        // The CSV timestamps are shifted so that its last row matches the current time
        long minTimestampCsv = Long.parseLong(csvBodyPart.get(0).get(0));
        // Worked example with the default 600 s step: rows at 1000, 1600 and 2800 with
        // startTimestamp 10000 give a shift of 7200, so the rows land at 8200, 8800 and 10000.
        long maxTimestampCsv = Long.parseLong(((List<String>) ListUtils.getFromEnd(csvBodyPart, 1)).get(0));
        long scaledTimestampDiff = startTimestamp - maxTimestampCsv;
        long scaledMinTimestampCsv = minTimestampCsv + scaledTimestampDiff;
        // A non-null, non-zero timeStart replaces the shifted first row as the lower bound.
        long scaledMinTimestamp = measureKey2.timeStart != null && measureKey2.timeStart != 0 ? measureKey2.timeStart : scaledMinTimestampCsv;
        // Only its sign is used below. It turns negative only when timeStart is at least one full
        // step after startTimestamp, because integer division truncates toward zero; the loop then
        // stops at the first row and returns an empty list.
        long measureCount = (startTimestamp - scaledMinTimestamp) / scaleToSeconds(scale);
        ArrayList parsedMeasures = new ArrayList();
        ArrayList<Integer> validColumnIndices = new ArrayList();

        // Column 0 holds the timestamp and column 1 is never read. Matching is case-insensitive,
        // and a header matching two listed types is added twice.
        while (columnIndex < header.size()) {
            for (String type : types) {
                if (type.equalsIgnoreCase((String) header.get(columnIndex))) {
                    validColumnIndices.add(columnIndex);
                }
            }
            columnIndex++;
        }

        // A header with none of the requested types yields an empty list, which getHomeMeasures
        // reports as an error.
        if (validColumnIndices.isEmpty()) {
            return parsedMeasures;
        }

        // Set one step before the lower bound, so a row exactly at the lower bound is kept with no
        // filler before it.
        long lastEntryTime = scaledMinTimestamp - scaleToSeconds(scale);

        for (List<String> row : csvBodyPart) {
            ArrayList rowValues = new ArrayList();
            long entryTimestamp = Long.parseLong(row.get(0)) + scaledTimestampDiff;

            // Rows are taken to be in ascending time order, as the range comes from the first and
            // last rows; any row past startTimestamp ends the scan.
            if (entryTimestamp > startTimestamp || 0 > measureCount) {
                break;
            }

            // Rows before timeStart are skipped here too, because lastEntryTime starts one scale
            // step before scaledMinTimestamp.
            if (entryTimestamp < (lastEntryTime + scaleToSeconds(scale))) {
                continue;
            }

            // Fill the gaps between rows with NaN values
            while (entryTimestamp > (lastEntryTime + scaleToSeconds(scale))) {
                rowValues.clear();
                for (Integer index : validColumnIndices) {
                    index.intValue();
                    rowValues.add(Float.valueOf(Float.NaN));
                }
                // Continuing the example, the gap between 8800 and 10000 adds one NaN measure at
                // 9400 before the row at 10000, giving four measures in total.
                lastEntryTime += scaleToSeconds(scale);
                parsedMeasures.add(Measure.builder()
                        .values(ImmutableList.copyOf(rowValues))
                        .time(lastEntryTime)
                        .build());
            }

            rowValues.clear();
            for (Integer index : validColumnIndices) {
                int intValue = index.intValue();
                if (entryTimestamp >= scaledMinTimestamp) {
                    try {
                        // A cell that is not a number, or is missing because the row is short,
                        // becomes NaN, so every measure keeps the same number of values.
                        rowValues.add(Float.valueOf(Float.parseFloat(row.get(intValue))));
                    } catch (NumberFormatException e) {
                        rowValues.add(Float.valueOf(Float.NaN));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        rowValues.add(Float.valueOf(Float.NaN));
                    }
                }
            }
            parsedMeasures.add(Measure.builder()
                    .values(ImmutableList.copyOf(rowValues))
                    .time(entryTimestamp)
                    .build());
            // Any later row closer than one step to this one is skipped by the check above.
            lastEntryTime = entryTimestamp;
        }

        return parsedMeasures;
    }

    @Override
    public void clear() {
        // Pending listeners are dropped without being notified.
        synchronized (this.lock) {
            this.measureCache.clear();
            this.measureListeners.clear();
            this.homeMeasureCache.clear();
            this.homeMeasureListeners.clear();
        }
    }

    @Override
    public boolean getMeasures(MeasureKey measureKey, MeasuresListener measuresListener) {
        return getMeasures(measureKey, measuresListener, false);
    }

    @Override
    public boolean getHomeMeasures(MeasureKey2 measureKey2, HomeMeasuresListener homeMeasuresListener) {
        return getHomeMeasures(measureKey2, homeMeasuresListener, false);
    }

    /**
     * Step length in seconds for each scale; any scale not listed uses 600.
     */
    public static long scaleToSeconds(MeasureScale measureScale) {
        switch (measureScale) {
            case Scale30min:
                return 1800;
            case Scale1hour:
                return 3600;
            case Scale3hours:
                return 10800;
            case Scale6hours:
                return 21600;
            case Scale1day:
                return 86400;
            case Scale1week:
                return 604800;
            default:
                return 600;
        }
    }

    public void notifyHomeMeasureError(MeasureKey2 measureKey2, ApiError apiError) {
        HomeMeasuresListener homeMeasuresListener;
        synchronized (this.lock) {
            // Removing under the lock lets only one of a racing error and result reach the
            // listener; the callback itself runs outside the lock.
            homeMeasuresListener = this.homeMeasureListeners.remove(measureKey2);
        }
        if (homeMeasuresListener != null) {
            homeMeasuresListener.onMeasureError(measureKey2, apiError);
        }
    }

    public void notifyHomeMeasureReady(MeasureKey2 measureKey2, HomeMeasureResponse homeMeasureResponse) {
        HomeMeasuresListener homeMeasuresListener;
        synchronized (this.lock) {
            homeMeasuresListener = this.homeMeasureListeners.remove(measureKey2);
        }
        if (homeMeasuresListener != null) {
            homeMeasuresListener.onMeasureReady(measureKey2, homeMeasureResponse);
        }
    }

    @Override
    public boolean getHomeMeasures(MeasureKey2 measureKey2, HomeMeasuresListener homeMeasuresListener, boolean z) {
        synchronized (this.lock) {
            // Registered before the cache lookup, so the cached path and the CSV path both notify
            // through the same map entry.
            this.homeMeasureListeners.put(measureKey2, homeMeasuresListener);
        }
        HomeMeasureResponse homeMeasureResponse;
        // When z is true, the cache is bypassed and the CSV is read again.
        if (!z) {
            synchronized (this.lock) {
                homeMeasureResponse = homeMeasureCache.get(measureKey2);
            }
            if (homeMeasureResponse != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", measureKey2.toString());
                notifyHomeMeasureReady(measureKey2, homeMeasureResponse);
                return true;
            }
        }
        // The file name comes from a resource pattern and the scale's value. It is read from the
        // assets folder named by another resource, with the charset named in resources.
        String fileName = context.getString(R.string.csv_filename, measureKey2.scale.value());
        ArrayList<List<String>> csvMeasures = new ArrayList<>();
        AssetManager assets = context.getAssets();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(context.getString(R.string.measures_csv_folder)
                + fileName), Charset.forName(context.getString(R.string.utf8))))) {
            while (true) {
                String nextLine = bufferedReader.readLine();
                if (nextLine == null) {
                    break;
                }
                // Lines are split on ';' only, with no quoting, so a value containing ';' spreads
                // across columns.
                csvMeasures.add(Arrays.asList(nextLine.split(";")));
            }
        } catch (FileNotFoundException e) {
            Logger.warn(Strings.concat("Could not find the csv file: ", fileName));
            csvMeasures = null;
        } catch (IOException e) {
            Logger.warn("An error occurred while parsing the following file: " + fileName + ". The following exception was raised: " + e);
            csvMeasures = null;
        }
        // A missing or unreadable file reports an error and returns false.
        if (csvMeasures == null) {
            notifyHomeMeasureError(measureKey2, new ApiError(Strings.concat("Could not parse CSV: ", fileName), new IOException()));
            return false;
        }
        ArrayList<ModuleMeasure> moduleMeasures = new ArrayList();
        List<Label> moduleList = measureKey2.homeRequest.modules();
        if (moduleList != null) {
            for (Label label : moduleList) {
                ArrayList<Measure> modulemeasures = parseCsvMeasures(Arrays.asList(label.types().split(",")), csvMeasures, measureKey2);
                // The error is sent but building goes on with an empty module entry. Sending
                // removes the listener, so the later ready notification for this key reaches no
                // one unless a listener was registered again.
                if (modulemeasures.isEmpty()) {
                    notifyHomeMeasureError(measureKey2, new ApiError("Could not find the specified types in the CSV file: " + label.types(), new NoSuchElementException()));
                }
                moduleMeasures.add(ModuleMeasure.builder()
                        .id(label.id())
                        .bridgeId(label.bridgeId())
                        .measures(ImmutableList.copyOf(modulemeasures))
                        .build());
            }
        }
        ArrayList roomMeasures = new ArrayList();
        List<NameHolder> roompartlist = measureKey2.homeRequest.rooms();
        if (roompartlist != null) {
            for (NameHolder roomPart : roompartlist) {
                ArrayList<Measure> roomPartMeasures = parseCsvMeasures(Arrays.asList(roomPart.types().split(",")), csvMeasures, measureKey2);
                if (roomPartMeasures.isEmpty()) {
                    notifyHomeMeasureError(measureKey2, new ApiError("Could not find the specified types in the CSV file: " + roomPart.types(), new NoSuchElementException()));
                }
                roomMeasures.add(RoomMeasure.builder()
                        .id(roomPart.id())
                        .bridgeId(roomPart.bridgeId())
                        .measures(ImmutableList.copyOf(roomPartMeasures))
                        .build());
            }
        }
        homeMeasureResponse = HomeMeasureResponse.builder()
                .homeMeasure(HomeMeasure.builder()
                        .id(measureKey2.homeRequest.id())
                        .modules(ImmutableList.copyOf(moduleMeasures))
                        .rooms(ImmutableList.copyOf(roomMeasures))
                        .build())
                .build();
        // With no listener, the response is built but neither cached nor delivered.
        if (homeMeasuresListener == null) {
            return false;
        }
        synchronized (this.lock) {
            // Example: with 20 cached keys, a request for a new key empties the cache and then
            // stores only that entry.
            if (this.homeMeasureCache.size() >= this.maxHomeCacheSize) {
                this.homeMeasureCache.clear();
            }
            this.homeMeasureCache.put(measureKey2, homeMeasureResponse);
        }
        notifyHomeMeasureReady(measureKey2, homeMeasureResponse);
        return true;
    }

    @Override
    public boolean getMeasures(MeasureKey measureKey, MeasuresListener measuresListener, boolean z) {
        // Plain measure requests always fail in demo mode, including through the two-argument
        // overload.
        throw new RuntimeException("This method is not available in demo mode, use the similar getHomeMeasures method");
    }
}
