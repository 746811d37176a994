/*
 * One timestamped reading in a forecast series, carrying an optional float value and an int type
 * code. AutoValue_ForecastMeasure supplies the fields. This base class adds the alias getters,
 * parcel writing and reading, and a builder base that presets type 4. The type crosses the Parcel
 * as the name from MeasureTypeCodes.typeName and is matched back to a code when read.
 */
package com.dordatix.android.forecast.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.IntUtils;

public abstract class ForecastMeasure implements Parcelable {

    public abstract Long getTimestamp();

    public abstract Float getValue();

    public abstract int getType();

    // The forms forecast2.ForecastPresenter and ForecastViewModel call.
    public final Float value() {
        return getValue();
    }

    public final Long timestamp() {
        return getTimestamp();
    }

    public abstract AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder toBuilder();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Timestamp and value are unboxed for writeLong and writeFloat, so both must be non-null
        // here even though value may be null in the object.
        dest.writeLong(getTimestamp());
        dest.writeFloat(getValue());
        dest.writeString(MeasureTypeCodes.typeName(getType()));
    }

    public static final Creator<ForecastMeasure> CREATOR = new Creator<ForecastMeasure>() {

        @Override
        public ForecastMeasure createFromParcel(Parcel source) {
            AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder builder = new AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder();
            Long timestamp = source.readLong();
            if (timestamp == null) {
                throw new NullPointerException("Null timestamp");
            }
            builder.timestamp = timestamp;
            builder.value = source.readFloat();

            // The type is stored by name; an unknown name falls back to type 4
            String type = source.readString();
            // The loop stops at the first code whose name equals the stored string, so if two
            // codes shared a name, the earlier one would win.
            int code = 4;
            for (int t : IntUtils.values(4)) {
                if (MeasureTypeCodes.typeName(t).equals(type)) {
                    code = t;
                    break;
                }
            }
            builder.setType(code);

            return builder.build();
        }

        @Override
        public ForecastMeasure[] newArray(int size) {
            return new ForecastMeasure[size];
        }
    };

    public abstract static class ForecastMeasureBuilder {

        /**
         * Presetting type 4 means that a builder which never calls setType still passes build()'s
         * type check.
         */
        public ForecastMeasureBuilder() {
            setType(4);
        }

        public abstract ForecastMeasure build();

        public abstract AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder setType(int type);
    }
}
