package measures;

import adapters.MeasureAdapter;
import com.google.gson.stream.MalformedJsonException;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureUtils;
import com.dordatix.measures.api.impl.MeasureItemMapper;
import com.dordatix.nuava.common.collect.ImmutableList;
import java.util.Iterator;
import jb.a_2;
import jb.c_2;
import app.json.ImmutableListAdapter;

/**
 * Reads a JSON array of measure items into one flat list of measures.
 */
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
    public final c_2 serialize(ImmutableList<Measure> list, c_2 jsonWriter) {
        jsonWriter.b();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.measureAdapter.serialize((Measure) it.next(), jsonWriter);
        }
        return jsonWriter.e();
    }

    @Override
    public final ImmutableList<Measure> parse(a_2 jsonReader) throws MalformedJsonException {
        // Token ordinals: 0 is the start of an array, 8 is a JSON null.
        int ordinal = jsonReader.b0().ordinal();
        if (ordinal == 0) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            jsonReader.a();
            while (jsonReader.t()) {
                // One parsed item can expand into several measures, so the builder takes all of
                // them.
                builder.addAll(MeasureUtils.fromItemToMeasures(this.itemMapper.parse(jsonReader)));
            }
            jsonReader.e();
            return builder.build();
        } else if (ordinal != 8) {
            jsonReader.n0();
            return null;
        } else {
            jsonReader.L();
            return null;
        }
    }
}
