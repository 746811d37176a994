package androidx.appcompat.app

import app.time.clock.Clock
import java.util.Date

/**
 * The project's own helper: the current time of the app's clock as a Date, for the sky gradient and
 * the widgets' day/night choice.
 */
object ClockDate {
    @JvmStatic
    fun now(clock: Clock): Date = Date(clock.epochSeconds * 1000L)
}
