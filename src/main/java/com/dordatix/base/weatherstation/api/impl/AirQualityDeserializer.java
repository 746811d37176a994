/*
 * Jackson deserializer that reads an air-quality JSON object into an immutable AirQuality through
 * its builder. Scalar fields are copied with null for missing keys and Unknown for missing enum
 * keys. Then parseDataItems joins a list of type descriptors with a flat row of values to build
 * one AirQualityData of items. Only the first element of data and the first row of its value array
 * are read.
 */
package com.dordatix.base.weatherstation.api.impl;

import com.google.common.collect.ImmutableList;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dordatix.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityData;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityDataItem;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityParam;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualitySource;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AirQualityDeserializer extends JsonDeserializer<AirQuality> {
    @Override
    public AirQuality deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        final ObjectCodec oc = p.getCodec();
        // The whole object is read as a tree first, so fields can be looked up by name in any
        // order.
        final JsonNode airqualityNode = oc.readTree(p);

        final AirQuality.Builder builder = AirQuality.builder();

        // maxscale and maxgauge become null when absent or JSON null. The text fields use
        // textValue, which also yields null for a non-text node.
        builder.maxScale(airqualityNode.has("maxscale") && !airqualityNode.get("maxscale").isNull()
                ? airqualityNode.get("maxscale").intValue() : null)
                .maxGauge(airqualityNode.has("maxgauge") && !airqualityNode.get("maxgauge").isNull()
                        ? airqualityNode.get("maxgauge").intValue() : null)
                .reportingArea(airqualityNode.has("reportingArea") ? airqualityNode.get("reportingArea").textValue() : null)
                .hashUrl(airqualityNode.has("hash_url") ? airqualityNode.get("hash_url").textValue() : null)
                .airqUrl(airqualityNode.has("airq_url") ? airqualityNode.get("airq_url").textValue() : null)
                .paramName(airqualityNode.has("paramName")
                        ? AirQualityParam.fromValue(airqualityNode.get("paramName").textValue())
                        : AirQualityParam.Unknown)
                .source(airqualityNode.has("source")
                        ? AirQualitySource.fromValue(airqualityNode.get("source").textValue())
                        : AirQualitySource.Unknown);

        parseDataItems(airqualityNode, builder);


        return builder.build();
    }

    private void parseDataItems(JsonNode airqualityNode, AirQuality.Builder builder) {

        // Both type and data must be present. Otherwise, or when data is empty, builder.data is
        // never called and the AirQuality has no data.
        if (airqualityNode.has("type") && airqualityNode.has("data")) {
            final JsonNode typeNode = airqualityNode.get("type");
            final JsonNode dataNode = airqualityNode.get("data");

            if (dataNode.size() > 0) {
                JsonNode jsonData = dataNode.get(0);

                final AirQualityData.Builder indoorDataBuilder = AirQualityData.builder();

                indoorDataBuilder
                        .beginAt(jsonData.has("beg_time") ? jsonData.get("beg_time").asLong() : null);

                final List<AirQualityDataItem> airQualityDataItems = new ArrayList<>();

                //fill items
                final JsonNode jValueArray = jsonData.get("value");
                if (jValueArray != null && jValueArray.size() > 0) {

                    int countValue = 0;

                    final JsonNode valueNode = jValueArray.get(0);

                    // Values are consumed across all types by the shared countValue cursor, in
                    // type order. Example: type [{type_idx a, data [value, msg]}, {type_idx b,
                    // data [value]}] with value[0] = [42, "good", 17] gives item a with value 42
                    // and msg good, and item b with value 17.
                    for (int i = 0; i < typeNode.size(); i++) {
                        final JsonNode indoorType = typeNode.get(i);

                        AirQualityDataItem.Builder indoorDataItemBuilder = AirQualityDataItem.builder()
                                .type(indoorType.has("type_idx")
                                        ? AirQualityType.fromValue(indoorType.get("type_idx").textValue())
                                        : AirQualityType.Unknown);

                        final JsonNode indoorTypeDataNode = indoorType.get("data");
                        // The loop stops when the value row runs out, so later items keep their
                        // fields unset. A field name other than value, constituent or msg still
                        // uses up one value slot.
                        for (int k = 0; k < indoorTypeDataNode.size() && countValue < valueNode.size(); k++, countValue++) {
                            String curAirQType = indoorTypeDataNode.get(k).asText();

                            if (curAirQType.equalsIgnoreCase("value")) {
                                // A JSON null value stays null; asInt turns any other node into an
                                // int.
                                indoorDataItemBuilder.value(valueNode.get(countValue).isNull() ? null : valueNode.get(countValue).asInt());
                            } else if (curAirQType.equalsIgnoreCase("constituent")) {
                                indoorDataItemBuilder.constituent(valueNode.get(countValue).textValue());
                            } else if (curAirQType.equalsIgnoreCase("msg")) {
                                indoorDataItemBuilder.msg(valueNode.get(countValue).textValue());
                            }
                        }

                        airQualityDataItems.add(indoorDataItemBuilder.build());
                    }
                }


                // If value is missing or empty, the items list is empty rather than absent.
                indoorDataBuilder.items(ImmutableList.copyOf(airQualityDataItems));

                builder.data(indoorDataBuilder.build());
            }
        }

    }
}
