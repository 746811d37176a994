/*
 * Caches one scale's samples as fixed-size time blocks keyed by block id, where an id is a time in
 * seconds divided by the block size. updateBlobs2 splits an incoming blob of any length into these
 * blocks, keeping blocks already marked full and rebuilding the rest. getBlobByTime2 stitches
 * consecutive cached blocks back into one blob for a time range and returns null on any gap. The
 * static createBlob turns downloaded items into a blob, and cacheBlob stores it in the
 * GraphCacheStorage tree before trimming it to the asked range; samples are assumed to be in
 * ascending time order.
 */
package com.dordatix.base.graph.gui.backend;

import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CacheScaleStorage implements Serializable {
    /**
     * Static switch for the debug logging in the methods below, shared by all scales.
     */
    private static boolean logEnabled = true;

    private static final long hash = HashCode.code;
    /**
     * Block id to block; the block with id n covers times from n times blobSize to (n+1) times
     * blobSize, in seconds.
     */
    HashMap<Long, CacheBlobUnit> blobs = new HashMap<>();

    /**
     * Durations in seconds for scale indexes 0 to 4: 12 hours, then 3, 18, 140 and 980 days; the
     * constructor reads the entry for its index, so any other index throws.
     */
    float[] scaleDurations = {12 * 3600f, 3 * 24 * 3600f, 18 * 24 * 3600f, 140 * 24 * 3600f, 980 * 24 * 3600f};

    int scaleIndex = 0;
    int blobSize = 0;

    public CacheScaleStorage(int scaleIndex) {
        this.scaleIndex = scaleIndex;
        blobSize = (int) (3 * scaleDurations[scaleIndex]); // size of blob in seconds, ie three times the scale duration
    }

    public int getBlobSize() {
        return blobSize;
    }

    /**
     * Widens a time range to whole blocks plus three hours on each side. Example at scale 0
     * (blobSize 129600): bgn 200000 gives block 1 and end 300000 gives block 3, since the end
     * block is one past end/blobSize; the result is 118800 to 399600.
     */
    public Long[] getBgnEndBlocksTime(long bgnTime, long endTime) {
        long blobSize = getBlobSize();
        long blockIdBgn = bgnTime / blobSize;
        long blockIdEnd = endTime / (blobSize)+1;
        long d = 3 * 3600; // 3 hours
        long timeBgn = blockIdBgn * blobSize - d;
        long timeEnd = blockIdEnd * blobSize + d;
        return new Long[]{timeBgn, timeEnd};
    }

    /**
     * Merges the cached blocks from bgn_time/blobSize through end_time/blobSize + 1 into one new
     * blob spanning exactly bgn_time to end_time. A missing block anywhere in that run makes it a
     * cache miss and returns null, so the block after the one holding end_time must be cached too.
     */
    public CacheBlobUnit getBlobByTime2(long bgn_time, long end_time) {
        long blobSize = getBlobSize();
        long bgn_blob_id = bgn_time / blobSize;
        long end_blob_id = end_time / (blobSize )+ 1;

        // Reached only when the begin time is well past the end time, e.g. begin block 2 with end
        // block 1.
        if (bgn_blob_id > end_blob_id) {
            return null;
        }

        List<GraphMesureResponseArraySubUnit> newb_mesure_list = new LinkedList<>();
        Float min = null;
        Float max = null;
        long max_t = 0;
        boolean full = false;
        for (long id = bgn_blob_id; id <= end_blob_id; id++)
        {
            if (blobs.containsKey(id)) {
                CacheBlobUnit small_blob = blobs.get(id);
                for(int i =0; i < small_blob.mesures_time_array.length;i++) {
                    GraphMesureResponseArraySubUnit graphMesureResponseArraySubUnit = small_blob.mesures_time_array[i];

                    // Once a sample passes end_time, the rest of this block is skipped and the
                    // result is marked full, meaning data exists beyond the range; later blocks
                    // are still scanned, but their samples are also past end_time.
                    if (graphMesureResponseArraySubUnit.time > end_time) {
                        full = true;
                        break;
                    }
                    // The range is open at the start and closed at the end: a sample exactly at
                    // bgn_time is dropped, one exactly at end_time is kept.
                    if (graphMesureResponseArraySubUnit.time > bgn_time) {
                        // Null-aware running bounds; both are non-null whenever at least one
                        // sample was kept.
                        min = (min != null && min < graphMesureResponseArraySubUnit.mesure) ? min : graphMesureResponseArraySubUnit.mesure;
                        max = (max != null && max > graphMesureResponseArraySubUnit.mesure) ? max : graphMesureResponseArraySubUnit.mesure;
                        newb_mesure_list.add(new GraphMesureResponseArraySubUnit(graphMesureResponseArraySubUnit.mesure, graphMesureResponseArraySubUnit.time));
                        // A kept sample after an overshoot clears the full flag again, and max_t
                        // ends as the time of the last kept sample.
                        full = false;
                        max_t = graphMesureResponseArraySubUnit.time;
                    }
                }
            } else {
                return null;
            }
        }
        // Blocks that are cached but hold no sample inside the range also count as a miss.
        if (newb_mesure_list.size() == 0) {
            new StringBuilder("ERROR: BLOB WASNT CACHED because newb_mesure_list:").append(newb_mesure_list);
            return null;
        }

        // The list holds copies of the samples, so the returned blob shares no sample objects with
        // the cached blocks.
        CacheBlobUnit newb_blob = new CacheBlobUnit(bgn_time, end_time, min, max, newb_mesure_list.toArray(new GraphMesureResponseArraySubUnit[newb_mesure_list.size()]), full, max_t);

        if (logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(" | RETURN CACHED BLOBS IN ONE | :");

            sb.append(" array size:").append(newb_mesure_list.size());
            sb.append(" ,min:").append(min);
            sb.append(" ,max:").append(max);
            sb.append(" ,blob_full:").append(full);

            sb.append(" ,blob id:").append(bgn_blob_id).append(" ,last pos:").append(end_blob_id);
        }
        return newb_blob;
    }

    /**
     * Formats seconds since the epoch as month, day, hours and minutes in the default time zone
     * and locale; used only for log lines.
     */
    private static String formatTime(long timeStampInSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
        return sdf.format(new Date(timeStampInSeconds * 1000));
    }

    /**
     * Splits blob_for_update into blocks and stores those it covers from their start. For each id
     * from bgn_time/blobSize to end_time/blobSize + 1, a block already stored as full is left
     * alone, while a missing or not-full one is rebuilt from scratch, but only if the first
     * incoming sample is at or before the block start, so no block is cached with a hole at its
     * beginning. Any exception is logged and swallowed; blocks stored before it remain.
     */
    public void updateBlobs2(CacheBlobUnit blob_for_update) {
        // this is method to store any size of blob
        try{
            long blobSize = getBlobSize();

            long bgn_blob_id = blob_for_update.bgn_time / blobSize;
            long end_blob_id = blob_for_update.end_time / (blobSize)+1;
            // An empty sample array stores nothing, which also keeps the [0] reads below in
            // bounds.
            if (bgn_blob_id > end_blob_id || blob_for_update.mesures_time_array.length == 0) {
                return;
            }
            // index of the next measure to store, kept from one blob to the next
            int mesure_t_index = 0;

            for (long id = bgn_blob_id; id <= end_blob_id; id++) {
                String logHead = "";
                boolean is_full = false;
                // Example at scale 0: a blob from 0 to 200000 with its first sample at 0 visits
                // ids 0 to 2; block 1 covers 129600 to 259200, runs out of samples at 200000 and
                // is stored as not full, and block 2 is stored empty with min and max 0.
                long small_blob_time_from = blobSize * id;
                long small_blob_time_end = blobSize * (id + 1);
                boolean idInHashMap = blobs.containsKey(id);

                boolean refreshBlob = false;
                // is_full reflects the stored block before this update and feeds only the log
                // line.
                if (idInHashMap) {
                    refreshBlob= !blobs.get(id).blob_full;
                    is_full = blobs.get(id).blob_full;
                } else {
                    refreshBlob = true;
                }
                if (refreshBlob) {
                    CacheBlobUnit small_blob = null;
                    // check if comming data do not have missing measures from start
                    if (blob_for_update.mesures_time_array[0].time <= small_blob_time_from) {
                        if(logEnabled && idInHashMap) {
                            logHead = "update blob";
                        }
                        // store this blob
                        List<GraphMesureResponseArraySubUnit> newb_mesure_list = new LinkedList<>();
                        Float min = null;
                        Float max = null;
                        long max_t = 0;
                        boolean blob_full = false;

                        // The shared index scans each sample once across all blocks; samples left
                        // behind by skipped blocks are passed over in the next rebuilt block by
                        // the start-time check below.
                        for (; mesure_t_index < blob_for_update.mesures_time_array.length; mesure_t_index++) {
                            GraphMesureResponseArraySubUnit graphMesureResponseArraySubUnit = blob_for_update.mesures_time_array[mesure_t_index];
                            // A sample past the block end marks the block full and breaks without
                            // advancing the index, so that same sample is examined first for the
                            // next block.
                            if (graphMesureResponseArraySubUnit.time > small_blob_time_end) {
                                blob_full = true;
                                break;
                            }

                            // A sample exactly on the block start is dropped here while one
                            // exactly on the block end is kept, so boundary samples go to the
                            // earlier block.
                            if (graphMesureResponseArraySubUnit.time > small_blob_time_from) {
                                min = (min != null && min < graphMesureResponseArraySubUnit.mesure) ? min : graphMesureResponseArraySubUnit.mesure;
                                max = (max != null && max > graphMesureResponseArraySubUnit.mesure) ? max : graphMesureResponseArraySubUnit.mesure;

                                newb_mesure_list.add(new GraphMesureResponseArraySubUnit(graphMesureResponseArraySubUnit.mesure, graphMesureResponseArraySubUnit.time));
                                max_t = graphMesureResponseArraySubUnit.time;
                            }
                        }
                        // An empty block stores 0 for both bounds instead of null.
                        float min_f = min != null ? min : 0;
                        float max_f = max != null ? max : 0;
                        small_blob = new CacheBlobUnit(small_blob_time_from, small_blob_time_end, min_f, max_f, newb_mesure_list.toArray(new GraphMesureResponseArraySubUnit[newb_mesure_list.size()]), blob_full, max_t);
                        // Overwrites any not-full block already stored under this id.
                        blobs.put(id, small_blob);
                    } else {
                        if(logEnabled) {
                            logHead = " not full(from start";
                        }
                    }
                } else {
                    if (logEnabled) {
                        logHead = "blob exist, skip ...";
                    }
                }
                if (logEnabled) {
                    log.debug().appendFormat("| %s | id:%d full:%b time bgn,end:%s,%s, first measure t:%s", logHead, id, is_full, formatTime(small_blob_time_from), formatTime(small_blob_time_end), formatTime(blob_for_update.mesures_time_array[0].time)).print();
                }
            }
        }
        catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Builds a not-full blob from downloaded items in list order. bgn_time is the first non-zero
     * timestamp and end_time the last item's timestamp, counting items with a null value, while
     * only non-null values enter the sample array and the bounds; max_t is set to end_time. An
     * item that throws is logged and the loop moves on.
     */
    public static CacheBlobUnit createBlob(List<GraphDataItem> mesure_data)
    {
        List<GraphMesureResponseArraySubUnit> mesureArray = new LinkedList<>();
        // With no non-null value the bounds stay at Float.MAX_VALUE and -Float.MAX_VALUE.
        Float min = Float.MAX_VALUE;
        Float max = -Float.MAX_VALUE;
        long bgn_time = 0;
        long end_time = 0;
        for (int i = 0; i < mesure_data.size(); i++) {
            try {
                GraphDataItem mesureDataItem = mesure_data.get(i);
                // A zero timestamp counts as not yet set, so leading items stamped 0 do not fix
                // the begin time.
                if (bgn_time == 0) {
                    bgn_time = mesureDataItem.timestamp;
                }
                end_time = mesureDataItem.timestamp;

                if (mesureDataItem.value != null) {
                    mesureArray.add(new GraphMesureResponseArraySubUnit(mesureDataItem.value.floatValue(), end_time));
                    min = Math.min(min, mesureDataItem.value.floatValue());
                    max = Math.max(max, mesureDataItem.value.floatValue());
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        GraphMesureResponseArraySubUnit[] array = mesureArray.toArray(new GraphMesureResponseArraySubUnit[mesureArray.size()]);
        CacheBlobUnit blob = new CacheBlobUnit(bgn_time,end_time,min,max,array,false, end_time);
        if (logEnabled) {
            long duration = 0;
            if (blob.end_time - blob.bgn_time != 0) {
                // The duration is logged in whole hours, truncated.
                duration = (blob.end_time - blob.bgn_time) / 3600l;
            }

            log.debug().appendFormat("full:%b time bgn,end:%s, %s, duration:%d, min,max:%.1f,%.1f arr.len:%d",
                    blob.blob_full, formatTime(blob.bgn_time), formatTime(blob.end_time), duration,
                    blob.min, blob.max, blob.mesures_time_array.length)
                    .print();
        }
        return blob;
    }

    /**
     * Stores blob in the shared cache under device, measure type and scale, creating nodes as
     * needed, then trims the same blob in place to samples after askBgnTime up to askEndTime.
     * Storing first keeps the whole received span in the cache; the caller then sees the trimmed
     * array, while bgn_time and end_time still hold the received span logged as rec.
     */
    public static void cacheBlob(String deviceId, int mType, int scaleIndex, CacheBlobUnit blob, long askBgnTime, long askEndTime) {

        CacheModuleStorage module = GraphCacheStorage.getInstance().getModuleStorage(deviceId);
        CacheMesureType type = module.getMesureType(mType);
        CacheScaleStorage scale = type.getScale(scaleIndex);
        scale.updateBlobs2(blob);

        List<GraphMesureResponseArraySubUnit> mesureArray = new LinkedList<>();
        for (int i = 0; i < blob.mesures_time_array.length; i++) {
            GraphMesureResponseArraySubUnit graphMesureResponseArraySubUnit = blob.mesures_time_array[i];
            // Stops at the first sample past the asked end, relying on ascending times.
            if (graphMesureResponseArraySubUnit.time > askEndTime) {
                break;
            }
            if (graphMesureResponseArraySubUnit.time > askBgnTime) {
                mesureArray.add(new GraphMesureResponseArraySubUnit(graphMesureResponseArraySubUnit.mesure, graphMesureResponseArraySubUnit.time));
            }
        }
        blob.mesures_time_array = mesureArray.toArray(new GraphMesureResponseArraySubUnit[mesureArray.size()]);

        if (logEnabled) {
            long duration = 0;
            if (blob.end_time - blob.bgn_time != 0) {
                duration = (blob.end_time - blob.bgn_time) / 3600l;
            }
            log.debug().appendFormat("type:%d time ask:%s,%s", mType,
                    formatTime(askBgnTime), formatTime(askEndTime)).print();
            log.debug().appendFormat("type:%d time rec:%s,%s   dur:%d", mType,
                    formatTime(blob.bgn_time), formatTime(blob.end_time), duration).print();
            log.debug().appendFormat("reqId:%s,mtype:%d full:%b min,max:%.1f,%.1f arr.len:%d", deviceId, mType,
                    blob.blob_full, blob.min, blob.max, blob.mesures_time_array.length)
                    .print();
        }

    }

    public void printCache() {
    }

}
