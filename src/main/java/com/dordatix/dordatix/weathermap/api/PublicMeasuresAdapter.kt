/*
 * Converts PublicMeasures to and from a JSON object with "_id", "place", "measures" and
 * "module_types" keys, using Gson's streaming reader and writer. parse fills one
 * PublicModuleMeasures.Builder per module entry and copies values from the parallel "type" and
 * "res" arrays into builder fields, using only the newest timestamp in "res". After the whole
 * object is read, it applies the module type map and builds immutable results. serialize writes
 * the same shape in reverse: a single "res" entry keyed by the module timestamp with a matching
 * "type" list, then the flat rain, gust and wind keys, the module type map and the place object.
 * The three adapter fields serve both directions, so these nested values are read and written in
 * the same format.
 */
package com.dordatix.dordatix.weathermap.api

import adapters.GraphBridge
import app.json.ImmutableListAdapter
import app.json.JsonAdapterBase
import app.json.ListAdapter
import app.json.TypeAdapter
import com.google.gson.stream.MalformedJsonException
import com.dordatix.android.kit.weather.models.MeasureTrend
import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import java.util.TimeZone
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.sync.ModuleType
import app.json2.PairTypeAdapter

class PublicMeasuresAdapter : JsonAdapterBase<PublicMeasures>() {
    
    /**
     * Handles the "res" value, which parses into a map from a timestamp key to a list of value
     * pairs; numeric readings sit in first and trend strings in second.
     */
    @JvmField
    val resAdapter = GraphBridge(ImmutableListAdapter<Pair<Float?, String?>>(PairTypeAdapter() as TypeAdapter<Pair<Float?, String?>>))
    /**
     * Handles "module_types", a map from module id to a type string.
     */
    @JvmField
    val moduleTypesAdapter = GraphBridge(ListAdapter.defaultInstance)
    /**
     * Handles the "type" list, whose names label the positions of each "res" list.
     */
    @JvmField
    val typeAdapter = ImmutableListAdapter<String>(ListAdapter.defaultInstance)
    
    override fun getReturnType(): Class<PublicMeasures> =
        PublicMeasures::class.java
    
    /**
     * Returns null for a JSON null, for any non-object token (which it skips) and for an object
     * without a usable "measures" object. Every branch consumes the whole value, so the reader
     * stays in the right place for the caller.
     */
    @Throws(MalformedJsonException::class)
    override fun parse(reader: JsonReader): PublicMeasures? {
        return when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                // JSON keys can come in any order, so values are collected into locals first, and
                // module types are applied only after the object ends.
                var stationId: String? = null
                var timeZone: TimeZone? = null
                var city: String? = null
                var longitude: Double? = null
                var latitude: Double? = null
                var measures: MutableList<PublicModuleMeasures.Builder>? = null
                var moduleTypes: ImmutableMap<String, String>? = null
                
                reader.beginObject()
                
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    when (key) {
                        "_id" -> stationId = reader.nextString()
                        "place" -> {
                            // Place keys that are not handled are logged and skipped, so the
                            // reader never loses its position inside the nested object.
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val placeKey = reader.nextName()
                                when (placeKey) {
                                    "timezone" -> timeZone = TimeZone.getTimeZone(reader.nextString())
                                    "city" -> city = reader.nextString()
                                    "location" -> {
                                        // The location array is read as longitude then latitude; a
                                        // third element makes endArray throw because the next
                                        // token is not END_ARRAY.
                                        reader.beginArray()
                                        longitude = reader.nextDouble()
                                        latitude = reader.nextDouble()
                                        reader.endArray()
                                    }
                                    else -> {
                                        Logger.warn("Unhandled public measure place key $placeKey.")
                                        reader.skipValue()
                                    }
                                }
                            }
                            reader.endObject()
                        }
                        "module_types" -> moduleTypes = moduleTypesAdapter.parse(reader)
                        "measures" -> {
                            // A null or non-object "measures" value sets measures to null, and
                            // parse then returns null for the whole station; a repeated "measures"
                            // key replaces any earlier one.
                            when (reader.peek()) {
                                JsonToken.BEGIN_OBJECT -> {
                                    measures = ArrayList()
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        val moduleBuilder = when (reader.peek()) {
                                            JsonToken.NAME -> {
                                                // The builder takes its id from the module's key and
                                                // starts with the other twenty fields null, so
                                                // readings that are absent stay null.
                                                val measureBuilder = PublicModuleMeasures.Builder(
                                                    reader.nextName(),
                                                    null, null, null, null, null,
                                                    null, null, null, null, null,
                                                    null, null, null, null, null,
                                                    null, null, null, null, null
                                                )
                                                // A module whose value is null or not an object
                                                // gives no builder and is left out of the result.
                                                when (reader.peek()) {
                                                    JsonToken.BEGIN_OBJECT -> {
                                                        reader.beginObject()
                                                        // "type" and "res" are held until the module object
                                                        // ends because either one can arrive first and both
                                                        // are needed together.
                                                        var transformList: List<String>? = null
                                                        var res: Map<String, List<Pair<Float?, String?>>>? = null
                                                        while (reader.hasNext()) {
                                                            val measureKey = reader.nextName()
                                                            when (measureKey) {
                                                                "type" -> transformList = typeAdapter.parse(reader)
                                                                "res" -> res = resAdapter.parse(reader)
                                                                "rain_24h" -> measureBuilder.rain24h = reader.nextDouble().toFloat()
                                                                "rain_60min" -> measureBuilder.rain60min = reader.nextDouble().toFloat()
                                                                "rain_live" -> measureBuilder.rainLive = reader.nextDouble().toFloat()
                                                                "rain_timeutc" -> measureBuilder.rainTimeUtc = reader.nextLong()
                                                                "gust_strength" -> measureBuilder.gustStrength = reader.nextInt()
                                                                "gust_angle" -> measureBuilder.gustAngle = reader.nextInt()
                                                                "wind_strength" -> measureBuilder.windStrength = reader.nextInt()
                                                                "wind_angle" -> measureBuilder.windAngle = reader.nextInt()
                                                                "wind_timeutc" -> measureBuilder.windTimeUtc = reader.nextLong()
                                                                else -> {
                                                                    Logger.warn("Unhandled public module measure key $measureKey.")
                                                                    reader.skipValue()
                                                                }
                                                            }
                                                        }
                                                        reader.endObject()
                                                        // Without both "type" and "res", the timestamp stays
                                                        // null and none of the type-mapped fields are set.
                                                        // Because this mapping runs after the object ends, a
                                                        // "rain_24h" or "rain_60min" from "res" replaces the
                                                        // flat key of the same name, whichever order they
                                                        // arrived in.
                                                        if (transformList != null && res != null) {
                                                            // Values of the most recent timestamp, listed in the order of "type"
                                                            val maxId = res.keys.maxByOrNull { it.toLong() }
                                                            if (maxId != null) {
                                                                val maxRes = res[maxId]
                                                                if (maxRes != null) {
                                                                    var i = 0
                                                                    // Position i in the type list matches index i in the
                                                                    // chosen res list. For example, type ["temperature",
                                                                    // "humidity"] with the pairs (21.5, null) and (60.0,
                                                                    // null) sets temperature to 21.5 and humidity to 60.
                                                                    // The res list needs at least as many entries as the
                                                                    // type list. Trend types read the pair's string, and
                                                                    // all other types read its number.
                                                                    for (type in transformList) {
                                                                        when (type) {
                                                                            "temperature" -> measureBuilder.temperature = maxRes[i].first
                                                                            "temperature_day_min" -> measureBuilder.minTemperature = maxRes[i].first
                                                                            "temperature_day_max" -> measureBuilder.maxTemperature = maxRes[i].first
                                                                            "temperature_trend" -> measureBuilder.temperatureTrend = MeasureTrend.fromValue(maxRes[i].second)
                                                                            "humidity" -> measureBuilder.humidity = maxRes[i].first?.toInt()
                                                                            "pressure" -> measureBuilder.pressure = maxRes[i].first
                                                                            "pressure_trend" -> measureBuilder.pressureTrend = MeasureTrend.fromValue(maxRes[i].second)
                                                                            "rain_60min" -> measureBuilder.rain60min = maxRes[i].first
                                                                            "rain_24h" -> measureBuilder.rain24h = maxRes[i].first
                                                                            "rain" -> measureBuilder.rainLive = maxRes[i].first
                                                                            "gustangle" -> measureBuilder.gustAngle = maxRes[i].first?.toInt()
                                                                            "guststrength" -> measureBuilder.gustStrength = maxRes[i].first?.toInt()
                                                                            "windangle_day_max" -> measureBuilder.windAngleDayMax = maxRes[i].first?.toInt()
                                                                            "windstrength_day_max" -> measureBuilder.windStrengthDayMax = maxRes[i].first?.toInt()
                                                                            "windangle" -> measureBuilder.windAngle = maxRes[i].first?.toInt()
                                                                            "windstrength" -> measureBuilder.windStrength = maxRes[i].first?.toInt()
                                                                            else -> Logger.warn("Unhandled public module measure type $type.")
                                                                        }
                                                                        // The index moves forward for every type, including
                                                                        // unhandled ones, which keeps the later names
                                                                        // aligned with their values.
                                                                        i++
                                                                    }
                                                                }
                                                                // The timestamp comes from the selected key even
                                                                // when that key's list is null, and in that case no
                                                                // reading fields are set.
                                                                measureBuilder.timestamp = maxId.toLong()
                                                            }
                                                        }
                                                        measureBuilder
                                                    }
                                                    JsonToken.NULL -> {
                                                        reader.nextNull()
                                                        null
                                                    }
                                                    else -> {
                                                        reader.skipValue()
                                                        null
                                                    }
                                                }
                                            }
                                            JsonToken.NULL -> {
                                                reader.nextNull()
                                                null
                                            }
                                            else -> {
                                                reader.skipValue()
                                                null
                                            }
                                        }
                                        // Dropped modules add nothing, so the list keeps only the
                                        // modules that parsed.
                                        if (moduleBuilder != null) {
                                            measures.add(moduleBuilder)
                                        }
                                    }
                                    reader.endObject()
                                }
                                JsonToken.NULL -> {
                                    reader.nextNull()
                                    measures = null
                                }
                                else -> {
                                    reader.skipValue()
                                    measures = null
                                }
                            }
                        }
                        else -> {
                            Logger.warn("Unhandled public measure key $key.")
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                
                // Without a measures object, the whole station is discarded rather than returned
                // with an empty module list.
                if (measures == null) {
                    return null
                }
                
                // Types are applied here because "module_types" may come before or after
                // "measures". A module with no matching type, or one that maps to
                // ModuleType.Unknown, keeps its builder type.
                if (moduleTypes != null) {
                    for (builder in measures) {
                        val type = ModuleType.fromValue(moduleTypes.get(builder.id))
                        if (type != ModuleType.Unknown) {
                            builder.type = type
                        }
                    }
                }
                
                // Builder fields are passed by position, so this order must stay the same as the
                // PublicModuleMeasures constructor's parameter order.
                val moduleMeasures = ImmutableList.copyOf(measures.map { builder ->
                    PublicModuleMeasures(
                        builder.id, builder.type, builder.temperatureTrend, builder.minTemperature,
                        builder.maxTemperature, builder.temperature, builder.humidity, builder.pressureTrend,
                        builder.pressure, builder.timestamp, builder.rain24h, builder.rain60min,
                        builder.rainLive, builder.rainTimeUtc, builder.gustStrength, builder.gustAngle,
                        builder.windStrengthDayMax, builder.windStrength, builder.windAngleDayMax,
                        builder.windAngle, builder.windTimeUtc
                    )
                })
                
                PublicMeasures(stationId, timeZone, city, longitude, latitude, moduleMeasures)
            }
            // A JSON null station is consumed and gives null, just as serialize writes null for a
            // null object.
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> {
                reader.skipValue()
                null
            }
        }
    }
    
    /**
     * Writes JSON null for a null object; otherwise it writes the same keys that parse reads,
     * leaving out the fields that are null.
     */
    override fun serialize(`object`: PublicMeasures?, writer: JsonWriter): JsonWriter {
        return if (`object` == null) {
            writer.nullValue()
        } else {
            val publicMeasures = `object` as PublicMeasures
            writer.beginObject()
            if (publicMeasures.stationId != null) {
                writer.name("_id").value(publicMeasures.stationId)
            }
            
            // "measures" is always written, even for an empty module list, so parsing this output
            // gives a station and not null.
            writer.name("measures")
            writer.beginObject()
            for (measures in publicMeasures.publicModuleMeasures) {
                writer.name(measures.id).beginObject()
                
                // The res and type block is written only when a timestamp exists, and its single
                // key is that timestamp, so parse selects it again as the newest key.
                if (measures.timestamp != null) {
                    val id = measures.timestamp.toLong()
                    val resBuilder = ImmutableMap.builder<String, ImmutableList<Pair<Float?, String?>>>()
                    val values = ImmutableList.builder<Pair<Float?, String?>>()
                    val transforms = ImmutableList.builder<String>()
                    
                    // Each present value adds one pair and one type name in the same step, which
                    // keeps the two lists index-aligned as parse expects; trends go in the pair's
                    // second slot with the first left null.
                    if (measures.temperatureTrend != null) {
                        values.add(Pair(null, measures.temperatureTrend.value))
                        transforms.add("temperature_trend")
                    }
                    if (measures.minTemperature != null) {
                        values.add(Pair(measures.minTemperature.toFloat(), null))
                        transforms.add("temperature_day_min")
                    }
                    if (measures.maxTemperature != null) {
                        values.add(Pair(measures.maxTemperature.toFloat(), null))
                        transforms.add("temperature_day_max")
                    }
                    if (measures.temperature != null) {
                        values.add(Pair(measures.temperature.toFloat(), null))
                        transforms.add("temperature")
                    }
                    if (measures.humidity != null) {
                        values.add(Pair(measures.humidity.toFloat(), null))
                        transforms.add("humidity")
                    }
                    if (measures.pressureTrend != null) {
                        values.add(Pair(null, measures.pressureTrend.value))
                        transforms.add("pressure_trend")
                    }
                    if (measures.pressure != null) {
                        values.add(Pair(measures.pressure.toFloat(), null))
                        transforms.add("pressure")
                    }
                    if (measures.windAngleDayMax != null) {
                        values.add(Pair(measures.windAngleDayMax.toFloat(), null))
                        transforms.add("windangle_day_max")
                    }
                    if (measures.windStrengthDayMax != null) {
                        values.add(Pair(measures.windStrengthDayMax.toFloat(), null))
                        transforms.add("windstrength_day_max")
                    }
                    
                    // The other readings are not in "res"; rain, gust and wind values follow as
                    // flat keys, which parse also reads.
                    resBuilder.put(id.toString(), values.build())
                    writer.name("res")
                    resAdapter.serialize(resBuilder.build(), writer)
                    writer.name("type")
                    typeAdapter.serialize(transforms.build(), writer)
                }
                
                // Rain values are narrowed to float before writing, the same precision parse reads
                // them back into.
                if (measures.rain24h != null) {
                    writer.name("rain_24h").value(measures.rain24h.toFloat())
                }
                if (measures.rain60min != null) {
                    writer.name("rain_60min").value(measures.rain60min.toFloat())
                }
                if (measures.rainLive != null) {
                    writer.name("rain_live").value(measures.rainLive.toFloat())
                }
                if (measures.rainTimeUtc != null) {
                    writer.name("rain_timeutc").value(measures.rainTimeUtc.toLong())
                }
                if (measures.gustStrength != null) {
                    writer.name("gust_strength").value(measures.gustStrength)
                }
                if (measures.gustAngle != null) {
                    writer.name("gust_angle").value(measures.gustAngle)
                }
                if (measures.windStrength != null) {
                    writer.name("wind_strength").value(measures.windStrength)
                }
                if (measures.windAngle != null) {
                    writer.name("wind_angle").value(measures.windAngle)
                }
                if (measures.windTimeUtc != null) {
                    writer.name("wind_timeutc").value(measures.windTimeUtc.toLong())
                }
                
                writer.endObject()
            }
            writer.endObject()
            
            // Only modules with a non-null type are listed, and an empty map leaves out
            // "module_types", so parse then leaves every module type unset.
            val moduleTypes = ImmutableMap.Builder<String, String>()
            for (module in publicMeasures.publicModuleMeasures) {
                if (module.type != null) {
                    moduleTypes.put(module.id, module.type.value)
                }
            }
            val builtModuleTypes = moduleTypes.build()
            if (!builtModuleTypes.isEmpty()) {
                writer.name("module_types")
                moduleTypesAdapter.serialize(builtModuleTypes, writer)
            }
            
            // "place" is written only when it would hold a timezone, a city or coordinates.
            if (publicMeasures.timeZone != null || publicMeasures.city != null ||
                (publicMeasures.longitude != null && publicMeasures.latitude != null)) {
                writer.name("place").beginObject()
                if (publicMeasures.timeZone != null) {
                    writer.name("timezone").value(publicMeasures.timeZone.id)
                }
                if (publicMeasures.city != null) {
                    writer.name("city").value(publicMeasures.city)
                }
                // Longitude is written before latitude, the order in which parse reads the
                // location array.
                if (publicMeasures.longitude != null) {
                    writer.name("location").beginArray()
                        .value(publicMeasures.longitude)
                        .value(publicMeasures.latitude)
                        .endArray()
                }
                writer.endObject()
            }
            
            // Closes the station object opened at the start of this branch; the writer is returned
            // so the caller can continue writing.
            writer.endObject()
        }
    }
}
