/*
 * Immutable value object grouping a home request, a measure scale, an optional time window and an
 * optional result limit. equals and hashCode use the same five fields and treat null as a value
 * for the three optional ones, so two keys built from equal arguments compare equal and hash
 * alike.
 */
package app.measures;

import com.dordatix.measures.MeasureScale;

import homerequest.HomeRequest2;

public final class MeasureKey2 {
    public final HomeRequest2 homeRequest;
    public final Integer limit;
    public final MeasureScale scale;
    public final Long timeEnd;
    public final Long timeStart;

    /**
     * homeRequest and measureScale must be non-null, since equals and hashCode call methods on
     * them; timeStart, timeEnd and limit may be null.
     */
    public MeasureKey2(HomeRequest2 homeRequest, MeasureScale measureScale, Long timeStart, Long timeEnd, Integer limit) {
        this.homeRequest = homeRequest;
        this.scale = measureScale;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so only another MeasureKey2 can be equal.
        if (o != null && MeasureKey2.class == o.getClass()) {
            MeasureKey2 measureKey2 = (MeasureKey2) o;
            Long l = measureKey2.timeStart;
            Long l2 = this.timeStart;
            // Null-safe compare: two nulls match, while null against a value, or differing values,
            // ends the check with false.
            if (l2 == null ? l != null : !l2.equals(l)) {
                return false;
            }
            Long l3 = measureKey2.timeEnd;
            Long l4 = this.timeEnd;
            if (l4 == null ? l3 != null : !l4.equals(l3)) {
                return false;
            }
            Integer num = measureKey2.limit;
            Integer num2 = this.limit;
            if (num2 == null ? num != null : !num2.equals(num)) {
                return false;
            }
            // Called on this key's own scale and homeRequest, which is why they must be non-null.
            if (this.scale.equals(measureKey2.scale) && this.homeRequest.equals(measureKey2.homeRequest)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Long l = this.timeStart;
        int i = 0;
        // Builds ((((timeStart*31 + timeEnd)*31 + limit)*31 + scale)*31 + homeRequest) from the
        // hash codes, with 0 for a null optional field. Example: timeStart 1, timeEnd 2, no limit
        // gives (((1*31+2)*31+0)*31 + scale)*31 + homeRequest, that is (31713 + scale hash)*31 +
        // homeRequest hash.
        int hashCode = (l != null ? l.hashCode() : 0) * 31;
        Long l2 = this.timeEnd;
        int hashCode2 = (hashCode + (l2 != null ? l2.hashCode() : 0)) * 31;
        Integer num = this.limit;
        if (num != null) {
            i = num.hashCode();
        }
        return ((this.scale.hashCode() + ((hashCode2 + i) * 31)) * 31) + this.homeRequest.hashCode();
    }

    @Override
    public final String toString() {
        return "MeasureKey{, timeStart=" + this.timeStart + ", timeEnd=" + this.timeEnd + ", limit=" + this.limit + ", scale=" + this.scale + ", homeRequest=" + this.homeRequest + "}";
    }
}
