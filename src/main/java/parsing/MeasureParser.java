package parsing;

import adapters.MeasureAdapter;

import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureUtils;
import com.dordatix.measures.api.impl.MeasureItemMapper;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * One measure in the measure-item form of the API: written as {"beg_time": time, "value":
 * [[values]]}, read back from such an item (its first row; null when it has none).
 */
public final class MeasureParser implements MeasureAdapter {
    private final MeasureItemMapper itemMapper = new MeasureItemMapper();

    @Override
    public Class<Measure> getReturnType() {
        return Measure.class;
    }

    @Override
    public Measure parse(JsonReader jsonReader) throws IOException {
        List<Measure> measures = MeasureUtils.fromItemToMeasures(itemMapper.parse(jsonReader));
        return measures.isEmpty() ? null : measures.get(0);
    }

    @Override
    public JsonWriter serialize(Measure measure, JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("beg_time").value(measure.time());
        jsonWriter.name("value").beginArray().beginArray();
        for (Float value : measure.values()) {
            if (value == null || value.isNaN()) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(value);
            }
        }
        jsonWriter.endArray().endArray();
        return jsonWriter.endObject();
    }
}
