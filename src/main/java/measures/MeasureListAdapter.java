/*
 * Converts lists of Measure to and from Gson streaming JSON. Writing emits one JSON array, with
 * each measure written by MeasureAdapter. Reading expects an array whose elements
 * MeasureItemMapper parses as items. MeasureUtils expands each item into measures, and all of them
 * are collected into one ImmutableList.
 */
package measures;

import java.io.IOException;

import adapters.MeasureAdapter;
import com.google.gson.stream.MalformedJsonException;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureUtils;
import com.dordatix.measures.api.impl.MeasureItemMapper;
import com.google.common.collect.ImmutableList;
import java.util.Iterator;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import app.json.ImmutableListAdapter;

public final class MeasureListAdapter extends ImmutableListAdapter<Measure> {
    public final MeasureAdapter measureAdapter;
    public final MeasureItemMapper itemMapper = new MeasureItemMapper();

    public MeasureListAdapter(MeasureAdapter measureAdapter) {
        super(measureAdapter);
        this.measureAdapter = measureAdapter;
    }

    @Override
    public final Class getReturnType() {
        return MeasureListAdapter.class;
    }

    @Override
    public final JsonWriter serialize(ImmutableList<Measure> list, JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.measureAdapter.serialize((Measure) it.next(), jsonWriter);
        }
        // Returns the writer from endArray so callers can keep chaining writes.
        return jsonWriter.endArray();
    }

    @Override
    public final ImmutableList<Measure> parse(JsonReader jsonReader) throws IOException {
        // Token ordinals: 0 is the start of an array, 8 is a JSON null.
        int ordinal = jsonReader.peek().ordinal();
        if (ordinal == 0) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // One element may give several measures, which addAll flattens: elements yielding
                // 3 and 2 measures build a list of 5.
                builder.addAll(MeasureUtils.fromItemToMeasures(this.itemMapper.parse(jsonReader)));
            }
            jsonReader.endArray();
            return builder.build();
        } else if (ordinal != 8) {
            // Any other value, such as an object or a number, is consumed so the reader stays in
            // step, and null is returned just as for a JSON null.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.nextNull();
            return null;
        }
    }
}
