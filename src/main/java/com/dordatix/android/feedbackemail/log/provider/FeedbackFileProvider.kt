package com.dordatix.android.feedbackemail.log.provider

import androidx.core.content.FileProvider

/**
 * Wrapper around [FileProvider].
 */
class FeedbackFileProvider : FileProvider()
