/*
 * Parcelable wind reading: the latest, gust and maximum WindMeasures, the SpeedUnit and an
 * immutable list of past WindMeasures. The Builder constructor starts the historic list empty and
 * the unit at Unknown, so build has both even if they are never set. The setters store
 * WindMeasures as given. The Parcel format is three measures, the unit int and the list, in that
 * order. getUnitLabelRes maps the unit to a label, and timeUtc takes its time from the latest
 * measure.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

import app.graph.units.SpeedUnit;

import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * Class that store a {@link Wind} value.
 */
@SuppressWarnings("Guava")
public abstract class Wind implements Parcelable {

    public abstract WindMeasure getLatestMeasure();

    public abstract WindMeasure getLatestGustMeasure();

    public abstract WindMeasure getMeasureMax();

    public abstract SpeedUnit getSpeedUnit();

    public abstract ImmutableList<WindMeasure> getHistoric();

    public abstract AutoValue_Wind.Builder toBuilder();

    @SuppressWarnings("Guava")
    public abstract static class Builder {

        public Builder() {
            final ImmutableList<WindMeasure> historic = ImmutableList.of();
            // The cast works only when this runs as part of the AutoValue_Wind.Builder that
            // builder() creates; any other subclass throws ClassCastException.
            final AutoValue_Wind.Builder builder = (AutoValue_Wind.Builder) this;
            if (historic == null) {
                throw new NullPointerException("Null historic");
            }
            builder.historic = historic;
            builder.unit = SpeedUnit.Unknown;
        }

        // Fields of the older JSON read by mapper/sensors/WindMapper; time_utc is the time of the
        // whole reading, kept here (each WindMeasure carries its own time too).
        Long timeUtc;

        public abstract Wind build();

        public final Builder timeUtc(Long timeUtc) {
            this.timeUtc = timeUtc;
            return this;
        }

        public final Builder latestMeasure(WindMeasure measure) {
            ((AutoValue_Wind.Builder) this).latestMeasure = measure;
            return this;
        }

        public final Builder latestGustMeasure(WindMeasure measure) {
            ((AutoValue_Wind.Builder) this).latestGustMeasure = measure;
            return this;
        }

        public final Builder maxWindMeasure(WindMeasure measure) {
            ((AutoValue_Wind.Builder) this).measureMax = measure;
            return this;
        }
    }

    public static final Parcelable.Creator<Wind> CREATOR = new Parcelable.Creator<Wind>() {
        @SuppressWarnings("Guava")
        @Override
        public Wind createFromParcel(final Parcel in) {
            if (ImmutableList.of() == null) {
                throw new NullPointerException("Null historic");
            }
            // The read order must match writeToParcel: latest, gust, maximum, unit int, then the
            // historic list.
            final WindMeasure latestMeasure = (WindMeasure) in.readValue(WindMeasure.class.getClassLoader());
            final WindMeasure latestGustMeasure = (WindMeasure) in.readValue(WindMeasure.class.getClassLoader());
            final WindMeasure measureMax = (WindMeasure) in.readValue(WindMeasure.class.getClassLoader());
            final int unitValue = in.readInt();
            // Falls back to Unknown when no unit matches the parceled value
            SpeedUnit speedUnit = SpeedUnit.Unknown;
            for (final SpeedUnit candidate : SpeedUnit.values()) {
                if (candidate.value == unitValue) {
                    speedUnit = candidate;
                    break;
                }
            }
            final ArrayList<WindMeasure> historic = new ArrayList<>();
            in.readList(historic, WindMeasure.class.getClassLoader());
            // ImmutableList.copyOf throws NullPointerException on a null element, so a parcelled
            // list with a null entry fails here.
            final ImmutableList<WindMeasure> historicList = ImmutableList.copyOf(historic);
            if (historicList == null) {
                throw new NullPointerException("Null historic");
            }
            return new AutoValue_Wind(latestMeasure, latestGustMeasure, measureMax, speedUnit, historicList);
        }

        @Override
        public Wind[] newArray(final int size) {
            return new Wind[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getLatestMeasure());
        dest.writeValue(this.getLatestGustMeasure());
        dest.writeValue(this.getMeasureMax());
        // getSpeedUnit must be non-null because its int value is written; the Builder constructor
        // starts it at Unknown.
        dest.writeInt(this.getSpeedUnit().value);
        dest.writeList(this.getHistoric());
    }

    public final int getUnitLabelRes() {
        // Label resource chosen by the speed unit's ordinal position
        switch (getSpeedUnit().ordinal()) {
            // Ordinals 1 to 4 have their own labels; any other ordinal, 0 included, returns the
            // km/h label below.
            case 1:
                return R.string.KW__APPLICATION_UNIT_SPEED_MPH;
            case 2:
                return R.string.KW__APPLICATION_UNIT_SPEED_MS;
            case 3:
                return R.string.KW__APPLICATION_UNIT_SPEED_BEAUFORT_ABB;
            case 4:
                return R.string.KW__APPLICATION_UNIT_KNOTS_ABB;
        }
        return R.string.KW__APPLICATION_UNIT_SPEED_KMH;
    }

    public static Builder builder() {
        return new AutoValue_Wind.Builder();
    }

    public final Long timeUtc() {
        // The time comes from the latest WindMeasure's strength Measure, so a latest measure with
        // no strength gives null.
        return getLatestMeasure() == null ? null : getLatestMeasure().timeUtc();
    }

    public final WindMeasure latestMeasure() {
        return getLatestMeasure();
    }

    public final WindMeasure latestGustMeasure() {
        return getLatestGustMeasure();
    }

    public final WindMeasure maxWindMeasure() {
        return getMeasureMax();
    }
}
