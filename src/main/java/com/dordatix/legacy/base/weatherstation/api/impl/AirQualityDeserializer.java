/*
 * Turns one air-quality JSON object into an AirQuality value by reading the whole tree first and
 * then filling a builder. Flat fields are copied directly, and the two enum fields fall back to
 * Unknown when their key is absent. The nested readings use a column layout. The "type" array
 * lists groups, each naming its fields in its own "data" array. Only the first row of the first
 * "data" element's "value" holds the values. One position counter runs across all groups, so each
 * group takes the next run of entries in that row.
 */
package com.dordatix.legacy.base.weatherstation.api.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityData;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityDataItem;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityParam;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualitySource;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityType;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AirQualityDeserializer extends JsonDeserializer<AirQuality> {

    @Override
    public AirQuality deserialize(JsonParser jp, DeserializationContext context) throws IOException {

        ObjectCodec oc = jp.getCodec();
        JsonNode node = oc.readTree(jp);

        AirQuality.Builder builder = AirQuality.builder();

        // A missing key and an explicit JSON null both give null here; a non-numeric node would
        // give 0 from intValue.
        builder.maxScale(node.has("maxscale") && !node.get("maxscale").isNull() ? node.get("maxscale").intValue() : null);
        builder.maxGauge(node.has("maxgauge") && !node.get("maxgauge").isNull() ? node.get("maxgauge").intValue() : null);
        // textValue returns null for any non-text node, so a present but numeric or null key still
        // yields null.
        builder.reportingArea(node.has("reportingArea") ? node.get("reportingArea").textValue() : null);
        builder.hashUrl(node.has("hash_url") ? node.get("hash_url").textValue() : null);
        builder.airqUrl(node.has("airq_url") ? node.get("airq_url").textValue() : null);
        builder.paramName(node.has("paramName") ? AirQualityParam.fromValue(node.get("paramName").textValue()) : AirQualityParam.Unknown);
        builder.source(node.has("source") ? AirQualitySource.fromValue(node.get("source").textValue()) : AirQualitySource.Unknown);

        // Both arrays are needed together; if either is absent, data is never set and stays null
        // in the built value.
        if (node.has("type") && node.has("data")) {

            JsonNode type = node.get("type");
            JsonNode data = node.get("data");

            // An empty "data" array also leaves data unset; when there are several elements, only
            // the first is read.
            if (data.size() > 0) {

                JsonNode firstElement = data.get(0);

                AirQualityData.Builder dataBuilder = AirQualityData.builder();
                dataBuilder.beginAt(firstElement.has("beg_time")? firstElement.get("beg_time").asLong(): null);

                List<AirQualityDataItem> datas = new ArrayList<AirQualityDataItem>();

                JsonNode airQualityValues = firstElement.get("value");
                // With no value rows, an AirQualityData is still built, carrying beginAt and an
                // empty item list.
                if (airQualityValues != null && airQualityValues.size() > 0) {

                    JsonNode levels = airQualityValues.get(0);

                    // Shared across groups: with types [["value","constituent"],["value","msg"]]
                    // and row [42,"PM2.5",17,"ok"], the first item gets 42/"PM2.5" and the second
                    // gets 17/"ok".
                    int position = 0;
                    for (int i = 0; i < type.size(); i++) {

                        JsonNode typeData = type.get(i);

                        AirQualityDataItem.Builder item = AirQualityDataItem.builder();

                        item.type(typeData.has("type_idx") ? AirQualityType.fromValue(typeData.get("type_idx").textValue()) : AirQualityType.Unknown);

                        // names of the fields that the following entries of the value row hold
                        JsonNode dataNames = typeData.get("data");

                        for (int j = 0; j < dataNames.size(); j++) {

                            // A short row stops filling early. Later groups still add an item
                            // holding only its type.
                            if (position >= levels.size()) {
                                break;
                            }

                            String name = dataNames.get(j).asText();
                            // Field names match case-insensitively; an unrecognised name sets
                            // nothing but still uses up one row entry.
                            if (name.equalsIgnoreCase("value")) {
                                // An explicit JSON null keeps the value null instead of turning it
                                // into 0.
                                item.value(levels.get(position).isNull() ? null : levels.get(position).asInt());
                            } else if (name.equalsIgnoreCase("constituent")) {
                                item.constituent(levels.get(position).textValue());
                            } else if (name.equalsIgnoreCase("msg")) {
                                item.msg(levels.get(position).textValue());
                            }

                            // Advancing for every name, known or not, keeps later fields lined up
                            // with their row entries.
                            position++;
                        }

                        datas.add(item.build());
                    }
                }

                dataBuilder.items(ImmutableList.copyOf(datas));
                builder.data(dataBuilder.build());
            }
        }

        return builder.build();
    }
}
