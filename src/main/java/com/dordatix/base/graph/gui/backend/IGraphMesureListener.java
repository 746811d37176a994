/*
 * Callbacks for download results: success or failure of the oldest measure, and of a range of
 * measures, with asked and received time spans, value bounds and an error code.
 */
package com.dordatix.base.graph.gui.backend;

public interface IGraphMesureListener {
    void oldestMeasureDidDownload(String moduleId, int mesureType, int mesureCase, long timeStamp, float mesureOldest);
    void oldestMeasureDidFailDownload(String moduleId, int mesureType);
    void measuresDidDownload(GraphMesureResponseArraySubUnit[] items, String moduleId, int mesureType, int mesureScaleCase, long askBeginTime, long askEndTime, long recBeginTime, long recEndTime, float min, float max);
    void measuresDidFailForModuleId(String moduleId, int mesureType, int mesureScaleCase, long askBeginTime, long askEndTime, int ecode);
}
