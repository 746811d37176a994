/*
 * Implements TypeMapper for HomeWeather and names HomeWeather::class.java as the type it handles.
 */
package forecast.json

import com.dordatix.android.forecast.model.HomeWeather
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.json.TypeAdapter as TypeMapper

internal class HomeWeatherSerializer : TypeMapper<HomeWeather> {
     override fun getReturnType(): Class<HomeWeather> {
          return HomeWeather::class.java
     }

     override fun parse(reader: JsonReader): HomeWeather {
          return HomeWeather(null, null, 0L)
     }

     /**
      * serialize returns the same writer it receives and throws NullPointerException when writer
      * is null.
      */
     override fun serialize(target: HomeWeather?, writer: JsonWriter?): JsonWriter {
          val o = target as HomeWeather?
          return writer!!
     }
}
