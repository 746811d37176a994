/*
 * Wind-gauge dashboard model filled in a single pass by its data constructor from
 * DashboardDataRenmeren, a WindUnit and a WindFormatter. That pass formats the three strengths,
 * picks the symbol and direction label, gathers the angles of past non-calm winds, and only at the
 * end builds the four unities from the fields set before. With the default constructor every field
 * stays null except symbolType, which is Arrow.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor;

import com.dordatix.base.model.user.WindUnit;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.WindHistoricItem;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashDefaultModelBase;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoCardinalDashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoDashUnity;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Renmeren dashboard model. It classifies the current wind as calm, variable or directional, and
 * builds the display unities for the wind, the gust and the maximum wind.
 */
public class WSDashOutdoorModelRenmeren extends WSDashDefaultModelBase {

    /**
     * Raw strengths from the data, kept alongside their formatted texts; null means no reading.
     */
    public Integer windStrength;
    public Integer maxWindStrength;
    public Integer gustStrength;

    /**
     * Display string of the current angle. It is StationUtils.emptyValue() for calm, variable or
     * out-of-range winds, while gust and max-wind angles remain integers.
     */
    public String windAngle;
    public Integer maxWindAngle;
    public Integer gustAngle;
    public String windUnit;

    /**
     * Angles of historic non-calm winds; the data constructor always replaces this with a non-null
     * list.
     */
    public List<Integer> windAngles = null;
    public String windText;
    public String maxWindText;
    public String gustText;

    public AnemoCardinalDashUnity cardinalUnity;
    public AnemoDashUnity maxWindUnity;
    public AnemoDashUnity gustUnity;


    /**
     * For an arrow, the compass label followed by the angle in degrees; the empty value for calm,
     * variable or bad angles.
     */
    public String directionLabel = null;

    public SymbolType symbolType = SymbolType.Arrow;
    public AnemoUnityForView viewUnity;

    /**
     * Default Constructor
     */
    public WSDashOutdoorModelRenmeren() {
    }

    /**
     * The order of steps matters: windStrength must be set before the calm test, and windAngle,
     * directionLabel and symbolType must be final before the unities are built at the end.
     */
    public WSDashOutdoorModelRenmeren(DashboardDataRenmeren data,
            WindUnit unit,
            WindFormatter formatter) {

        this();

        this.windStrength = data.windStrength();
        this.gustStrength = data.gustStrength();
        this.maxWindStrength = data.maxWindStrength();


        // The raw Integer, which may be null, is handed to the formatter along with the chosen
        // unit.
        this.windText = formatter.format(this.windStrength, unit);
        this.maxWindText = formatter.format(data.maxWindStrength(), unit);
        this.gustText = formatter.format(data.gustStrength(), unit);

        this.gustAngle = data.gustAngle();
        this.maxWindAngle = data.maxWindAngle();


        // Raw current angle; a value of -1 marks variable wind.
        Integer wa = data.windAngle();

        // Calm is tested first, so a strength below 2 (for example 1) wins over any angle, even
        // -1, and blanks both angle and label. A null strength does not count as calm and falls
        // through to the angle checks.
        if (this.windStrength != null && this.windStrength < 2) {

            symbolType = SymbolType.Calm;

            this.windAngle = StationUtils.emptyValue();
            this.directionLabel = StationUtils.emptyValue();

        } else if (wa != null && wa == -1) {
            // Reached with an angle of -1 when the strength is 2 or more, or null.
            symbolType = SymbolType.Variable;
            this.windAngle = StationUtils.emptyValue();
            this.directionLabel = StationUtils.emptyValue();

        } else {
            symbolType = SymbolType.Arrow;
            // Only angles from 0 to 360 get a compass label. A null angle, or one outside that
            // range other than -1, still uses the Arrow symbol but with empty angle and label.
            if (wa != null && wa >= 0 && wa <= 360) {

                // isDashValueGood can still reject an in-range angle. In that case the compass
                // label is still computed, and the empty value ends up inside its brackets.
                this.windAngle = StationUtils.isDashValueGood(wa) ? String.valueOf(wa
                ) : StationUtils.emptyValue();

                Float windA = wa.floatValue();

                // Adds half a sector before dividing by the sector angle s and truncating, so each
                // index covers a span centred on its compass point. Angle 0 gives index 0, an
                // angle just under s/2 still gives 0, and s/2 gives 1.
                int index = windA == null ? 0 : Float.valueOf(
                        (windA + WindFormatter.sectorAngle / 2.0f) //To be mid section
                                / WindFormatter.sectorAngle)
                        .intValue();

                // The modulo folds indices at the top of the range back to the start. When the
                // sectors cover a full turn, 360 lands on index 0 and reads as north.
                index = index % WindFormatter.sectorCount.intValue();
                String rv = "";
                // Indices 0 to 15 run clockwise from north, one sector per step; any other index
                // leaves rv empty.
                switch (index) {
                    case 0:
                        rv = WSApplication.str(R.string.lbl_north);
                        break;
                    case 1:
                        rv = WSApplication.str(R.string.lbl_nord_north_east);
                        break;
                    case 2:
                        rv = WSApplication.str(R.string.lbl_north_east);
                        break;
                    case 3:
                        rv = WSApplication.str(R.string.lbl_east_north_east);
                        break;
                    case 4:
                        rv = WSApplication.str(R.string.lbl_east);
                        break;
                    case 5:
                        rv = WSApplication.str(R.string.lbl_east_south_east);
                        break;
                    case 6:
                        rv = WSApplication.str(R.string.lbl_south_east);
                        break;
                    case 7:
                        rv = WSApplication.str(R.string.lbl_south_south_east);
                        break;
                    case 8:
                        rv = WSApplication.str(R.string.lbl_south);
                        break;
                    case 9:
                        rv = WSApplication.str(R.string.lbl_south_soutdh_west);
                        break;
                    case 10:
                        rv = WSApplication.str(R.string.lbl_sout_south_west);
                        break;
                    case 11:
                        rv = WSApplication.str(R.string.lbl_west_south_west);
                        break;
                    case 12:
                        rv = WSApplication.str(R.string.lbl_west);
                        break;
                    case 13:
                        rv = WSApplication.str(R.string.lbl_west_nort_west);
                        break;
                    case 14:
                        rv = WSApplication.str(R.string.lbl_nort_nort_west);
                        break;
                    case 15:
                        rv = WSApplication.str(R.string.lbl_north_north_west);
                        break;
                }

                new StringBuilder("rv:").append(rv).append(" index:").append(index).append(" angle:").append(windA);
                // rv is stored and then extended with windAngle in brackets plus a degree sign,
                // giving the north label followed by " (0°)" for an angle of 0.
                directionLabel = rv;

                // Append the numeric angle to the cardinal label
                directionLabel = directionLabel + " ("
                        + windAngle
                        + "°)";
            } else {
                this.windAngle = StationUtils.emptyValue();
                this.directionLabel = StationUtils.emptyValue();
            }
        }


        // Re-reads the gust and max-wind angles, this time replacing null with 0, so the unities
        // below always receive a number.
        if (data.gustAngle() != null) {
            this.gustAngle = data.gustAngle();
        } else {
            this.gustAngle = 0;
        }

        if (data.maxWindAngle() != null) {
            this.maxWindAngle = data.maxWindAngle();

        } else {
            this.maxWindAngle = 0;

        }

        // The unit label comes from the WindUnit via WindFormatter and is shared by the cardinal,
        // gust and max-wind unities.
        this.windUnit = WindFormatter.getUnitLabel(unit);

        // Collect the angles of historic items with a non-calm wind
        List<Integer> windAngles = new ArrayList<>();

        // Items are kept in list order only when the strength is 2 or more and the angle lies in 0
        // to 360. A null history leaves the list empty rather than null.
        ImmutableList<WindHistoricItem> windHistoricItems = data.windHistoric();
        if (windHistoricItems != null) {
            Iterator<WindHistoricItem> iterator = windHistoricItems.listIterator(0);
            while (iterator.hasNext()) {
                WindHistoricItem item = iterator.next();
                Integer windStr = item.windStrength();
                Integer windAngle = item.windAngle();

                if (windStr != null && windStr >= 2 && windAngle != null
                        && windAngle >= 0 && windAngle <= 360) {

                    windAngles.add(windAngle);
                }
            }
        }

        new StringBuilder("data.windStrength:").append(this.windText).append(" data.windAngle:").append(this.windAngle);

        // The local list replaces the field, so after this constructor windAngles is never null.
        this.windAngles = windAngles;

        // The cardinal unity shows the direction label only for an arrow; calm and variable winds
        // pass null.
        cardinalUnity = new AnemoCardinalDashUnity("",
                windText,
                windUnit,
                symbolType == SymbolType.Arrow ? directionLabel : null);

        // The last argument is true only when the strength is above 2 and the angle above 0. A
        // strength of exactly 2 is not calm yet gives false here, and an angle of 0 also gives
        // false.
        gustUnity = new AnemoDashUnity(WSApplication.str(R.string.lbl_gust),
                gustText,
                windUnit,
                (gustAngle == null) ? 0 : gustAngle,
                (gustStrength != null &&
                        gustAngle != null &&
                        gustStrength > 2 &&
                        gustAngle > 0));

        // Same rule as the gust unity, applied to the max-wind strength and angle.
        maxWindUnity = new AnemoDashUnity(WSApplication.str(R.string.lbl_max_wind),
                maxWindText,
                windUnit,
                (maxWindAngle == null) ? 0 : maxWindAngle,
                (maxWindStrength != null &&
                        maxWindAngle != null &&
                        maxWindStrength > 2 &&
                        maxWindAngle > 0));

        // The view unity's label is windAngle, the bare angle string or empty value, not
        // directionLabel.
        viewUnity = new AnemoUnityForView(windAngle, symbolType, windAngles);
    }

    /**
     * Arrow means a direction is shown, Variable comes from an angle of -1, and Calm from a
     * strength below 2.
     */
    public enum SymbolType {
        Arrow, Variable, Calm
    }

    /**
     * Bundle handed to the view: the symbol, the angle string, and the historic non-calm angles.
     */
    public static class AnemoUnityForView {
        public SymbolType symbolType;
        public String label;
        public List<Integer> windAngles;

        public AnemoUnityForView(String label, SymbolType type, List<Integer> windAngles) {
            this.label = label;
            this.symbolType = type;
            this.windAngles = windAngles;
        }
    }

}
