/*
 * Defines the closed set of measure kinds, each a subclass carrying a channel, a numeric code and
 * a name. Most kinds fix channel -1 and their own code, while Setpoint, SetPointTemperature and
 * HealthIndex take all three from the caller. copy maps a measure to a fresh instance and folds
 * the max, min, wind and gust kinds into their base kind. Equality and hashing rest on class, name
 * and channel only, so the code takes no part in them.
 */
package app.graph.model

sealed class Measure2(
    val channel: Int,
    val code: Int,
    val name: String
) {

    class Temperature2 : Measure2(-1, 0, "temperature")
    class MaxTemperature : Measure2(-1, 3, "max_temp")
    class MinTemperature : Measure2(-1, 2, "min_temp")
    class Setpoint(channel: Int, code: Int, name: String) : Measure2(channel, code, name)
    class Humidity2 : Measure2(-1, 4, "humidity")
    class MaxHumidity : Measure2(-1, 6, "max_hum")
    class MinHumidity : Measure2(-1, 5, "min_hum")
    class Co22 : Measure2(-1, 7, "co2")
    class Noise2 : Measure2(-1, 8, "noise")
    class Pressure2 : Measure2(-1, 9, "pressure")
    class Rain2 : Measure2(-1, 10, "rain")
    class SumRain : Measure2(-1, 11, "sum_rain")
    class Wind2 : Measure2(-1, 12, "wind")
    /**
     * WindStrengthLow and WindStrengthHigh share a name but are different classes, so equals still
     * keeps them apart; the same holds for the two wind angle kinds.
     */
    class WindStrengthLow : Measure2(-1, 13, "windStrength")
    class WindStrengthHigh : Measure2(-1, 14, "windStrength")
    class WindAngleLow : Measure2(-1, 15, "windAngle")
    class WindAngleHigh : Measure2(-1, 16, "windAngle")
    class GustStrength : Measure2(-1, 17, "gustStrength")
    class GustAngle : Measure2(-1, 18, "gustAngle")

    class SetPointTemperature(channel: Int, code: Int, name: String) :
        Measure2(channel, code, name)

    class SumBoilerOn : Measure2(-1, 20, "sum_boiler_on")
    class SumBoilerOff : Measure2(-1, 21, "sum_boiler_off")
    class SumCoolerOn : Measure2(-1, 22, "sum_cooler_on")
    class SumCoolerOff : Measure2(-1, 23, "sum_cooler_off")
    class SumEnergyGazHeating : Measure2(-1, 24, "sum_energy_gaz_heating")
    class SumEnergyGazHotWater : Measure2(-1, 25, "sum_energy_gaz_hot_water")
    class SumEnergyElecHeating : Measure2(-1, 26, "sum_energy_elec_heating")
    class SumEnergyElecHotWater : Measure2(-1, 27, "sum_energy_elec_hot_water")
    class HeatingPowerRequest : Measure2(-1, 28, "heating_power_request")
    class HealthIndex(channel: Int, code: Int, name: String) : Measure2(channel, code, name)

    class UnknownMeasure : Measure2(-1, -1, "Unknown")


    /**
     * Always returns a new object, but not always of the same kind: MaxTemperature and
     * MinTemperature give Temperature2, Rain2 gives SumRain, and every wind and gust kind gives
     * Wind2. The three kinds that take parameters come back with fixed values, so Setpoint(3, 5,
     * "x") copies to Setpoint(-1, 1, "temperature"), which is not equal to the original.
     */
    fun copy() : Measure2{
        // The when is used as an expression over a sealed class, so it must cover every subclass
        // and a new subclass will not compile until it gets a branch here.
        return when (this) {
            is Measure2.Temperature2 -> Measure2.Temperature2()
            is Measure2.Setpoint -> Measure2.Setpoint(-1,1,"temperature")
            is Measure2.MaxTemperature -> Measure2.Temperature2()
            is Measure2.MinTemperature -> Measure2.Temperature2()
            is Measure2.Humidity2 -> Measure2.Humidity2()
            is Measure2.MaxHumidity -> Measure2.Humidity2()
            is Measure2.MinHumidity -> Measure2.Humidity2()
            is Measure2.Co22 -> Measure2.Co22()
            is Measure2.Noise2 -> Measure2.Noise2()
            is Measure2.Pressure2 -> Measure2.Pressure2()
            is Measure2.Rain2 -> Measure2.SumRain()
            is Measure2.SumRain -> Measure2.SumRain()
            is Measure2.Wind2 -> Measure2.Wind2()
            is Measure2.WindStrengthLow -> Measure2.Wind2()
            is Measure2.WindStrengthHigh -> Measure2.Wind2()
            is Measure2.WindAngleLow -> Measure2.Wind2()
            is Measure2.WindAngleHigh -> Measure2.Wind2()
            is Measure2.GustStrength -> Measure2.Wind2()
            is Measure2.GustAngle -> Measure2.Wind2()
            is Measure2.SetPointTemperature -> Measure2.SetPointTemperature(-1,19,"sp_temperature")
            is Measure2.SumBoilerOn -> Measure2.SumBoilerOn()
            is Measure2.SumBoilerOff -> Measure2.SumBoilerOff()
            is Measure2.SumCoolerOn -> Measure2.SumCoolerOn()
            is Measure2.SumCoolerOff -> Measure2.SumCoolerOff()
            is Measure2.SumEnergyElecHeating -> Measure2.SumEnergyElecHeating()
            is Measure2.SumEnergyElecHotWater -> Measure2.SumEnergyElecHotWater()
            is Measure2.SumEnergyGazHeating -> Measure2.SumEnergyGazHeating()
            is Measure2.SumEnergyGazHotWater -> Measure2.SumEnergyGazHotWater()
            is Measure2.HeatingPowerRequest -> Measure2.HeatingPowerRequest()
            is Measure2.HealthIndex -> Measure2.HealthIndex(-1,29,"health_idx")
            is Measure2.UnknownMeasure -> Measure2.UnknownMeasure()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Measure2) {
            return false
        }
        // Code is not compared, so two HealthIndex objects with the same channel and name but
        // different codes are equal.
        return javaClass == other.javaClass && name == other.name && channel == other.channel
    }

    /**
     * Sums the hashes of the same three fields that equals compares, so equal measures hash alike;
     * Int addition wraps on overflow instead of failing.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result += name.hashCode()
        result += channel.hashCode()
        return result
    }

    override fun toString(): String {
        // Shows only the class name and channel, for example Temperature2(channel = -1); code and
        // name are left out.
        return "${this::class.simpleName}(channel = ${channel})"
    }


}
