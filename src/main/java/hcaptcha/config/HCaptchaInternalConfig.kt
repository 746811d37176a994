/*
 * Holds a Serializable data class whose htmlProvider returns a String and defaults to l_2.
 */
package hcaptcha.config

import java.io.Serializable
import sx.l_2

internal data class HCaptchaInternalConfig(
    val htmlProvider: () -> String = l_2,
) : Serializable
