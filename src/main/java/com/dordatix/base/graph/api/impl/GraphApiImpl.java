/*
 * Builds query fields for measurement-history requests about a device module or a room, and hands
 * them to the inherited sendAuthRequest along with a URL from GraphUrlBuilder and the response
 * type GenericResponse<GraphDataResponse>. Each query method turns the requested types into an
 * array and wraps it, with the scale, in a GraphGetMeasureParameters. That object goes into a
 * context map under "reqParams", the name GraphDataResponseDeserializer looks up to learn which
 * type each value column holds. The three device queries differ only in the date and limit fields
 * they add, and the oldest-room query delegates to the general room query.
 */
package com.dordatix.base.graph.api.impl;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.api.models.GraphGetMeasureParameters;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.ApiListener;
import com.dordatix.legacy.base.request.api.impl.DeprecatedBaseApiImpl;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.library.helper.ObjectMapBuilder;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphApiImpl extends DeprecatedBaseApiImpl implements GraphApi {
	/**
	 * Supplies the endpoint URLs; the URL builder, auth manager, HTTP client and mapper go to the
	 * base class.
	 */
	private GraphUrlBuilder graphUrlBuilder;

	public GraphApiImpl(UrlBuilder urlBuilder, GraphUrlBuilder graphUrlBuilder, AuthManager authManager, HttpClient httpClient, Mapper jsonMapper, ApplicationParameters applicationParameters) {
		super(urlBuilder, authManager, httpClient, jsonMapper, applicationParameters);
		this.graphUrlBuilder = graphUrlBuilder;
	}

	@Override
	public void getMeasures(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, Long begTime, Long endTime, Integer limit, Boolean realTime, GenericListener<GenericResponse<GraphDataResponse>> onGetMeasures) {
		// EnumSet iterates in enum declaration order, so the array, the "type" field and the
		// column order the deserializer expects all follow that order rather than insertion order;
		// a null types or scale throws NullPointerException here or at scale.value().
		GraphGetMeasureParameters graphGetMeasureParameters = new GraphGetMeasureParameters(deviceId, types.toArray(new GraphDataType[types.size()]), scale);
		Map<String, Object> fields = new HashMap<>();
		fields.put("device_id", deviceId);
		if (moduleId != null) {
			fields.put("module_id", moduleId);
		}
		// The types are copied into a list so they can be joined with a comma separator, giving
		// one field such as "A,B" for two types.
		List<GraphDataType> typesList = new ArrayList<>();
		Collections.addAll(typesList, graphGetMeasureParameters.types);
		fields.put("type", StringUtils.join(typesList, ","));
		fields.put("scale", scale.value());
		// The optional fields are added only when non-null, and numbers are sent as their decimal
		// strings; for example a begTime of 1500000000 becomes "1500000000".
		if (begTime != null) {
			fields.put("date_begin", begTime.toString());
		}
		if (endTime != null) {
			fields.put("date_end", endTime.toString());
		}
		if (limit != null) {
			fields.put("limit", limit.toString());
		}
		if ( realTime != null ) {
			// The boolean is spelled out as "true" or "false" rather than sent as a Boolean
			// object.
			fields.put("real_time", realTime ? "true" : "false");
		}

		Map<String, Object> contextInfos = new HashMap<>();
		// Carries the requested types to the response deserializer, which needs their order to
		// split each value row into per-type series.
		contextInfos.put("reqParams", graphGetMeasureParameters);

		sendAuthRequest(graphUrlBuilder.getMeasuresUrl(), fields, onGetMeasures, new TypeReference<GenericResponse<GraphDataResponse>>() {
		}, contextInfos);
	}

	@Override
	public void getOldestMeasures(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, GenericListener<GenericResponse<GraphDataResponse>> onGetMeasures) {
		// Builds the same fields as getMeasures, but with fixed values in place of the caller's
		// time range and limit.
		GraphGetMeasureParameters graphGetMeasureParameters = new GraphGetMeasureParameters(deviceId, types.toArray(new GraphDataType[types.size()]), scale);
		Map<String, Object> fields = new HashMap<>();
		fields.put("device_id", deviceId);
		if (moduleId != null) {
			fields.put("module_id", moduleId);
		}
		List<GraphDataType> typesList = new ArrayList<>();
		Collections.addAll(typesList, graphGetMeasureParameters.types);
		fields.put("type", StringUtils.join(typesList, ","));
		fields.put("scale", scale.value());
		// Asks for at most one entry, starting from time 0.
		fields.put("date_begin", "0");
		fields.put("limit", "1");

		Map<String, Object> contextInfos = new HashMap<>();
		contextInfos.put("reqParams", graphGetMeasureParameters);

		sendAuthRequest(graphUrlBuilder.getMeasuresUrl(), fields, onGetMeasures, new TypeReference<GenericResponse<GraphDataResponse>>() {
		}, contextInfos);
	}

	@Override
	public void getLastMeasure(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, GenericListener<GenericResponse<GraphDataResponse>> onGetMeasures) {
		GraphGetMeasureParameters graphGetMeasureParameters = new GraphGetMeasureParameters(deviceId, types.toArray(new GraphDataType[types.size()]), scale);
		Map<String, Object> fields = new HashMap<>();
		fields.put("device_id", deviceId);
		if (moduleId != null) {
			fields.put("module_id", moduleId);
		}
		List<GraphDataType> typesList = new ArrayList<>();
		Collections.addAll(typesList, graphGetMeasureParameters.types);
		fields.put("type", StringUtils.join(typesList, ","));
		fields.put("scale", scale.value());
		// Only "date_end" is set, to the string "last", with no begin date and no limit.
		fields.put("date_end", "last");

		Map<String, Object> contextInfos = new HashMap<>();
		contextInfos.put("reqParams", graphGetMeasureParameters);

		sendAuthRequest(graphUrlBuilder.getMeasuresUrl(), fields, onGetMeasures, new TypeReference<GenericResponse<GraphDataResponse>>() {
		}, contextInfos);
	}

	@Override
	public AuthManager getAuthManager() {
		return authManager;
	}

	@Override
	public void addApiListener(String listenerName, ApiListener apiListener) {

	}

	@Override
	public void removeApiListener(ApiListener apiListener) {

	}

	@Override
	public void user(GenericListener<GenericResponse<User>> onUserFetched) {

	}

	@Override
	public void logout() {

	}

	@Override
	public void getRoomOldestMeasure(String room_id, String home_id, ScaleLevel scale,EnumSet<GraphDataType> types, GenericListener<GenericResponse<GraphDataResponse>> onGetMeasures)
	{
		// Delegates to getRoomMeasure with begin time 0, no end time, a limit of 1 and real time
		// on.
		getRoomMeasure(room_id, home_id, scale, types, 0L, null, 1, Boolean.TRUE, onGetMeasures);
	}

	@Override
	public void getRoomMeasure(String roomId, String homeId, ScaleLevel scale, EnumSet<GraphDataType> types, Long begTime, Long endTime, Integer maxNumber, Boolean useRealTime, GenericListener<GenericResponse<GraphDataResponse>> onGetMeasures)
	{
		GraphDataType[] typesArray = types.toArray(new GraphDataType[types.size()]);
		// The device id is null because a room query names its target through home_id and room_id
		// instead.
		GraphGetMeasureParameters graphGetMeasureParameters = new GraphGetMeasureParameters(null, typesArray, scale);

		List<GraphDataType> typesList = new ArrayList<>();
		Collections.addAll(typesList, typesArray);

		Map<String, Object> contextInfos = new HashMap<>();
		contextInfos.put("reqParams", graphGetMeasureParameters);

		// Unlike the device queries, the optional values are passed to the builder as Long,
		// Integer and Boolean objects, not as strings.
		sendAuthRequest(graphUrlBuilder.getRoomMeasuresUrl(),
				new ObjectMapBuilder()
						.put("home_id", homeId)
						.put("room_id", roomId)
						.put("type", StringUtils.join(typesList, ","))
						.put("scale", scale.value())
						.putOptional("date_begin", begTime)
						.putOptional("date_end", endTime)
						.putOptional("limit", maxNumber)
						.putOptional("real_time",useRealTime)
						.map,
				onGetMeasures, new TypeReference<GenericResponse<GraphDataResponse>>() {}, contextInfos);
	}
}
