package androidx.appcompat.app

import app.time.clock.Clock
import java.util.Date

/**
 * The project's own helper (an obfuscated name kept where its callers name it): the current time of
 * the app's clock as a Date, for the sky gradient and the widgets' day/night choice.
 */
object f0_2 {
    @JvmStatic
    fun f(clock: Clock): Date = Date(clock.epochSeconds * 1000L)
}
