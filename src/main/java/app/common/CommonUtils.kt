/*
 * Holds static helpers for reading a charset from headers and invoking a two-argument function,
 * and rethrows any CorruptionException given to its handler.
 */
package app.common

import androidx.datastore.core.CorruptionException
import app.markers.TypeMarker
import l4.a_2
import app.compose.runtime.j_2

public class CommonUtils : a_2, TypeMarker {
	
	public companion object {
		
		@JvmStatic
		public fun parseCharset(headers: HashMap<String, String>): String {
			val contentType = headers.get("Content-Type")
			if (contentType != null) {
				val params = contentType.split(";").dropLastWhile { it.isEmpty() }
				// Index 0 is the media type and is skipped: for "text/html; charset=ISO-8859-1",
				// index 1 trims to "charset=ISO-8859-1" and yields "ISO-8859-1".
				for (i in 1 until params.size) {
					val pair = params[i].trim { it <= ' ' }.split("=").dropLastWhile { it.isEmpty() }
					if (pair.size == 2 && pair[0] == "charset") {
						return pair[1]
					}
				}
			}
			return "UTF-8"
		}
		
		@JvmStatic
		public fun invokeComposable(composer: j_2, composable: Function2<*, *, *>) {
			@Suppress("UNCHECKED_CAST")
			(composable as Function2<j_2, Int, Any?>).invoke(composer, 1)
		}
	}

	override fun a(e: CorruptionException): Any? {
		throw e
	}
}
