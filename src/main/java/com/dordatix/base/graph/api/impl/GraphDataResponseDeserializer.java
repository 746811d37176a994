/*
 * Reads a JSON array of measurement blocks into a GraphDataResponse, splitting each value row into
 * one series per requested type. The requested types come from the "reqParams" injectable value,
 * and a row's column index picks the series in that order. Each block object may hold "beg_time",
 * "step_time" and "value"; row times start at beg_time and grow by step_time per row. When both
 * are already known as the "value" array arrives, rows are streamed straight into the series;
 * otherwise the array is buffered as a tree and converted once the object ends.
 */
package com.dordatix.base.graph.api.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.NumericNode;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.api.models.GraphGetMeasureParameters;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The Class GraphDataResponseDeserializer.
 **/
public class GraphDataResponseDeserializer extends JsonDeserializer<GraphDataResponse> {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser,
	 * com.fasterxml.jackson.databind.DeserializationContext)
	 */
	@Override
	public GraphDataResponse deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
		final GraphGetMeasureParameters graphGetParam = (GraphGetMeasureParameters) ctxt.findInjectableValue("reqParams", null, null);
		final GraphDataResponse graphDataResponse = new GraphDataResponse(graphGetParam);

		// Index i of this list is the series for the i-th requested type, so a row [21.5, null]
		// for types [A, B] adds (t, 21.5) to A and (t, null) to B.
		List<GraphData> typesList = new ArrayList<>();
		for (GraphDataType type : graphGetParam.types) {
			typesList.add(graphDataResponse.data.get(type));
		}

		// Expect an array. It can happen in some error cases
		if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
			throw ctxt.mappingException("Expect an array");
		}

		while (jp.nextToken() != JsonToken.END_ARRAY) {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				throw ctxt.mappingException("Expect an object");
			}
			// Timing is reset for every block object, so one block's beg_time never applies to the
			// next block.
			long begTime = 0;
			long stepTime = 0;
			boolean stepIsTime = false;

			TreeNode jsonArray = null;

			while (jp.nextToken() != JsonToken.END_OBJECT) {

				if (jp.getCurrentToken() == JsonToken.FIELD_NAME) {
					final String key = jp.getCurrentName();
					if (key.equalsIgnoreCase("beg_time")) {
						// nextToken moves onto the value; a non-integer value leaves beg_time at
						// 0, which later sends the values down the buffered path.
						if (jp.nextToken() == JsonToken.VALUE_NUMBER_INT) {
							begTime = jp.getLongValue();
						} else {
							begTime = 0;
						}
					} else if (key.equalsIgnoreCase("step_time")) {
						if (jp.nextToken() == JsonToken.VALUE_NUMBER_INT) {
							stepTime = jp.getLongValue();
						} else {
							stepTime = 0;
						}
					} else if (key.equalsIgnoreCase("value")) {
						// Expect an array. It can happen in some error cases
						if (jp.nextToken() != JsonToken.START_ARRAY) {
							throw ctxt.mappingException("Expect an array");
						}
						// A zero beg_time or step_time means it has not been read yet (or was not
						// an integer), so the values are kept as a tree until the whole object is
						// read.
						if (begTime == 0 || stepTime == 0) {
							jsonArray = jp.readValueAsTree();
						} else {
							stepIsTime = true;
							// Example: beg_time 1000 and step_time 600 with value [[1,2],[3,null]]
							// give rows at 1000 and 1600.
							long current_time = begTime;
							while (jp.nextToken() != JsonToken.END_ARRAY) {
								if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
									throw ctxt.mappingException("Expect an array");
								}
								int indexStream = 0;
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
										typesList.get(indexStream).data.add(new GraphDataItem(current_time, null));
										indexStream++;
									} else {
										// Any numeric token is read as a float; strings, booleans
										// or nested structures in a row throw.
										if (jp.getCurrentToken().isNumeric()) {
											typesList.get(indexStream).data.add(new GraphDataItem(current_time, jp.getFloatValue()));
											indexStream++;
										} else {
											throw ctxt.mappingException("Invalid value");
										}
									}
								}
								current_time += stepTime;
							}
						}
					}
				}
			}

			// values read as a tree because beg_time or step_time came after them
			if (!stepIsTime && jsonArray != null && begTime != 0) {

				if (!jsonArray.isArray()) {
					throw ctxt.mappingException("Expect an array");
				}
				long current_time = begTime;
				for (int i = 0; i < jsonArray.size(); i++) {
					TreeNode dataElement = jsonArray.get(i);
					if (!dataElement.isArray()) {
						throw ctxt.mappingException("Expect an array");
					}
					int indexStream = 0;
					for (int j = 0; j < dataElement.size(); j++) {
						TreeNode dataItem = dataElement.get(j);
						// Array or object entries inside a row are skipped without advancing the
						// column index, so later values shift onto earlier series.
						if (dataItem.isValueNode()) {
							if (dataItem instanceof NumericNode) {
								final NumericNode numItem = (NumericNode) dataItem;
								typesList.get(indexStream++).data.add(new GraphDataItem(current_time, numItem.isNull() ? null : numItem.floatValue()));
							} else if (dataItem instanceof NullNode) {
								typesList.get(indexStream++).data.add(new GraphDataItem(current_time, null));
							} else {
								throw ctxt.mappingException("Expect an null or NumericNode");
							}
						}
					}
					current_time += stepTime;
				}
			}
		}

		return graphDataResponse;
	}
}
