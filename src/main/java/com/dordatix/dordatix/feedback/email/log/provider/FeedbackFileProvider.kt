/*
 * Subclasses AndroidX FileProvider unchanged, giving it its own provider class.
 */
package com.dordatix.dordatix.feedback.email.log.provider

import androidx.core.content.FileProvider

class FeedbackFileProvider : FileProvider() {

    companion object
}
