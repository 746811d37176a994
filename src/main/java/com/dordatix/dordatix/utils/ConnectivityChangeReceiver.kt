/*
 * A WorkManager Worker whose doWork does nothing and reports success at once, so no run is
 * retried.
 */
package com.dordatix.dordatix.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class ConnectivityChangeReceiver(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        return Result.success()
    }
}
