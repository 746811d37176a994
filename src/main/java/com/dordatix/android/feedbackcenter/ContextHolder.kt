/*
 * Wraps a single Android Context so other objects can share it.
 */
package com.dordatix.android.feedbackcenter

import android.content.Context

class ContextHolder(val context: Context)
