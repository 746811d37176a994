/*
 * Identifies a graph data request by measure type, time range, module id and data type, so that
 * two requests can be compared. equals checks the measure type itself and hands every other field
 * to sameTimeRangeAndData.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.models;

import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;

public class WSGraphRequestTag {
    protected long startTime;
    protected long endTime;

    protected int measureType;
    protected String moduleId;

    protected DataType dataType;

    public WSGraphRequestTag(int aMeasureType, long aStartTime, long anEndTime, String aModuleId, DataType theDataType) {
        measureType = aMeasureType;

        startTime = aStartTime;
        endTime = anEndTime;

        moduleId = aModuleId;

        dataType = theDataType;
    }

    @Override
    public boolean equals(Object o) {
        WSGraphRequestTag tag = (WSGraphRequestTag)o;

        if (tag == null) {
            return false;
        }

        if (tag.measureType != measureType) {
            return false;
        }

        return sameTimeRangeAndData(tag);
    }

    /**
     * Ignores measureType, so two tags for different measures still match here when their start,
     * end, data type and module id agree. It is final, so subclasses cannot change this
     * comparison.
     */
    public final boolean sameTimeRangeAndData(Object o) {
        WSGraphRequestTag tag = (WSGraphRequestTag)o;

        if (tag == null) {
            return false;
        }

        if (tag.startTime != startTime) {
            return false;
        }

        if (tag.endTime != endTime) {
            return false;
        }

        if (!tag.dataType.equals(dataType)) {
            return false;
        }

        // Two null ids count as equal, and exactly one null id returns false before compareTo is
        // reached. For example, "a" and "a" pass compareTo and fall through to true.
        if (tag.moduleId == null && moduleId == null) {
            // The both modules ID are null, means that they are the same.
            return true;
        } else if ((tag.moduleId == null && moduleId != null) ||
                (tag.moduleId != null && moduleId == null) ||
                tag.moduleId.compareTo(moduleId) != 0) {
            // One module ID is null but not the other, or the both ID are different.
            return false;
        }

        return true;
    }
}
