/*
 * Immutable key for one graph data request, made of a measure holder id, a data scale, a time
 * range and a measure. equals and hashCode use the same five fields, so tags can act as map keys.
 * The only constructor builds a tag for an unknown measure with no holder id and a range of -1 to
 * -1, and dataScale is null in every instance.
 */
package app.graph3;

import com.dordatix.measures.MeasureScale;

import app.graph.model.Measure2;
import util.HashUtils;

public final class GraphRequestTag {
    public final String measureHolderId;
    public final MeasureScale dataScale = null;
    public final long beginTime;
    public final long endTime;
    public final Measure2 dataType;

    public GraphRequestTag(Measure2.UnknownMeasure paramUnknownMeasure) {
        super();
        beginTime = -1;
        endTime = -1;
        measureHolderId = null;
        dataType = paramUnknownMeasure;
    }

    @Override
    public final boolean equals(Object paramObject) {
        boolean res2 = false;
        boolean res = paramObject instanceof GraphRequestTag;
        if (res) {
            GraphRequestTag other = (GraphRequestTag) paramObject;
            if (other.dataScale != dataScale) {
                return false;
            }
            if (other.beginTime == beginTime && other.endTime == endTime && other.dataType.equals(dataType)) {
                String localObject2 = measureHolderId;
                String str = other.measureHolderId;
                // Two null ids match, a null id never matches a non-null one, and two non-null ids
                // must compare equal.
                if (str == null && localObject2 == null
                        || str != null && localObject2 != null && str.compareTo(localObject2) == 0) {
                    res2 = true;
                }
            }
        }
        return res2;
    }

    @Override
    public final int hashCode() {
        // Each field is added to the running value, which is then multiplied by 34. The long times
        // are cast to int, keeping their low 32 bits, so -1 stays -1.
        int localObject1 = HashUtils.hash(measureHolderId, 714, 34);
        int scaleHash = dataScale == null ? 0 : dataScale.hashCode();
        int i = (scaleHash + localObject1) * 34;
        int m = (i + (int) beginTime) * 34;
        m = (m + (int) endTime) * 34;
        return m + dataType.hashCode();
    }

    @Override
    public final String toString() {
        return "GraphRequestTag{measureHolderId='" + measureHolderId + "', dataScale=" + dataScale
                + ", beginTime=" + beginTime + ", endTime=" + endTime + ", dataType=" + dataType + "}";
    }
}
