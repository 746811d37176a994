package behavior

import android.os.Handler
import android.os.Looper

/**
 * The handler the behavior runs are posted to: the main thread's.
 */
class MainThreadHandler {
	val handler: Handler = Handler(Looper.getMainLooper())
}
