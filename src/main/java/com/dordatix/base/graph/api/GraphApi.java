/*
 * Declares the graph-measure requests: by module or by room, over a date range, the latest values,
 * or the oldest values. Each method returns nothing and hands its outcome to a GenericListener
 * carrying a GenericResponse of GraphDataResponse. type is a set, so several GraphDataType values
 * go in one request.
 */
package com.dordatix.base.graph.api;

import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.BaseApi;

import java.util.EnumSet;

public interface GraphApi extends BaseApi {
    void getMeasures(final String module_id, final String base_id, final EnumSet<GraphDataType> type,
                     final ScaleLevel scale, final Long date_begin, final Long date_end,
                     final Integer limit, final Boolean optimize, final GenericListener<GenericResponse<GraphDataResponse>> listener);

    /**
     * Room methods take scale before type, while module methods take type before scale. The two
     * are distinct types, so a swap fails to compile, but each order must be kept when editing.
     */
    void getRoomMeasure(final String room_id, final String home_id, final ScaleLevel scale, final EnumSet<GraphDataType> type,
                        final Long date_begin, final Long date_end, final Integer limit, final Boolean optimize,
                        final GenericListener<GenericResponse<GraphDataResponse>> listener);

    void getLastMeasure(final String module_id, final String home_id, final EnumSet<GraphDataType> type, final ScaleLevel scale,
                        final GenericListener<GenericResponse<GraphDataResponse>> listener);

    void getOldestMeasures(final String module_id, final String home_id, final EnumSet<GraphDataType> type, final ScaleLevel scale,
                           final GenericListener<GenericResponse<GraphDataResponse>> listener);

    void getRoomOldestMeasure(final String room_id, final String home_id, final ScaleLevel scale, final EnumSet<GraphDataType> type,
                              final GenericListener<GenericResponse<GraphDataResponse>> listener);
}
