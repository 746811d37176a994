package hcaptcha.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Creates the serializer for [HCaptchaOrientation], which writes its entries as
 * "portrait" and "landscape".
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object OrientationSerializer : () -> KSerializer<HCaptchaOrientation> {
    /**
     * Names match HCaptchaOrientation.values() by position, so reordering the enum changes the
     * name each entry writes.
     */
    override fun invoke(): KSerializer<HCaptchaOrientation> =
        createAnnotatedEnumSerializer(
            "com.stripe.hcaptcha.config.HCaptchaOrientation",
            HCaptchaOrientation.values(),
            arrayOf("portrait", "landscape"),
            arrayOf(null, null),
            null,
        )
}
