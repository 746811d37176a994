package adapters;

import app.json.TypeAdapter;

import com.dordatix.measures.Measure;

/** The JSON adapter of one measure, as measures.MeasureListAdapter writes a list of them. */
public interface MeasureAdapter extends TypeAdapter<Measure> {
}
