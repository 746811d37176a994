package listaccess;

import app.json.Accessor;

import com.dordatix.android.forecast.model.AirQualityData;
import com.google.common.collect.ImmutableList;

/** Setter of the sources of an air quality reading ("sources" of forecast.json.AirQualityAdapter). */
public final class SourcesSetter implements Accessor {
    public final int kind;

    public SourcesSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((AirQualityData.AirQualityDataBuilder) target).setSources((ImmutableList) value);
    }
}
