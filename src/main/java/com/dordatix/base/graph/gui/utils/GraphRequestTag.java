/*
 * Mutable value object naming a graph data request by scale index, time range and module id. copy
 * returns a new tag with the same fields. equals compares all four fields, while equalsExceptScale
 * ignores the scale index so requests for the same range and module can be matched across scales.
 */
package com.dordatix.base.graph.gui.utils;

public class GraphRequestTag {
    protected int dataScale;
    protected long beginTime;
    protected long endTime;
    protected String moduleId;

    public GraphRequestTag(int dataScale, long beginTime, long endTime, String moduleId) {
        this.dataScale = dataScale;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.moduleId = moduleId;
    }

    public GraphRequestTag copy() {
        GraphRequestTag tag = new GraphRequestTag(dataScale, beginTime, endTime, moduleId);
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument casts to null and returns false below.
        GraphRequestTag other = (GraphRequestTag) o;

        if (other == null)
            return false;

        if (other.dataScale != dataScale)
            return false;

        return equalsExceptScale(other);
    }

    public boolean equalsExceptScale(Object o) {
        GraphRequestTag other = (GraphRequestTag) o;

        if (other == null)
            return false;

        if (other.beginTime != beginTime)
            return false;

        if (other.endTime != endTime)
            return false;

        // Module ids match when both are null or both compare equal; one null and one set fails.
        if (other.moduleId == null && moduleId == null)
        {
            return true;
        }
        else if ((other.moduleId != null && moduleId == null) || (other.moduleId == null && moduleId != null))
        {
            return false;
        }
        else if(other.moduleId.compareTo(moduleId) != 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public int getDataScale() { return dataScale; }
    public void setDataScale(int dataScale) { this.dataScale = dataScale; }
    public void setBeginTime(long beginTime) { this.beginTime = beginTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }

    @Override
    public String toString() {
        return "[data scale: " + dataScale + ", begin time: " + beginTime + ", end time: " + endTime + ", module id: " + moduleId + "]";
    }
}
