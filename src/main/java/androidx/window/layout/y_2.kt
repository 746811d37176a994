/*
 * Tracks listener registrations per activity and forwards window layout updates from the sidecar
 * passed to the constructor to every registration for the matching activity. The constructor hands
 * the sidecar a nested a_2 callback. When it fires, each registration for that activity stores the
 * layout and runs a z_2 task with id 0 on its own executor. Registering and unregistering both run
 * under the companion's shared lock d. The first registration for an activity and the removal of
 * the last one are the only points where these methods call the sidecar.
 */
package androidx.window.layout

import android.annotation.SuppressLint
import android.app.Activity
import executors.ActivityExecutor
import util.Consumer2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class y_2(sidecar: SidecarCompat?) : a0_2 {

    @JvmField
    val a: i_2? = sidecar

    @JvmField
    val b: CopyOnWriteArrayList<b_2> = CopyOnWriteArrayList()

    class b_2(
        activity: Activity,
        executor: ActivityExecutor,
        callback: c0_2
    ) {
        @JvmField
        val a: Activity = activity

        @JvmField
        val b: Executor = executor

        @JvmField
        val c: Consumer2<WindowLayoutInfo> = callback

        @JvmField
        var d: WindowLayoutInfo? = null
    }

    inner class a_2 : i_2.a_2 {
        @SuppressLint("SyntheticAccessor")
        override fun a(activity: Activity, newLayout: WindowLayoutInfo) {
            // b is a CopyOnWriteArrayList, so this loop walks a snapshot and is not disturbed by
            // registrations added or removed concurrently; it does not take the lock d.
            b.forEach { listenerRegistration ->
                if (listenerRegistration.a == activity) {
                    // Caching the layout before posting lets the register path replay this value
                    // to a later registration for the same activity.
                    listenerRegistration.d = newLayout
                    listenerRegistration.b.execute(
                        z_2(0, listenerRegistration, newLayout)
                    )
                }
            }
        }
    }

    init {
        sidecar?.i(a_2())
    }

    override fun a(activity: Activity, executor: ActivityExecutor, callback: c0_2) {
        d.lock()
        try {
            if (a == null) {
                // Without a sidecar the callback is invoked at once on the calling thread, not
                // through the executor, and nothing is stored, so b() has nothing to remove later.
                callback.accept(WindowLayoutInfo(emptyList()))
                return
            }
            // Checked before the add; otherwise the new registration itself would always match.
            val hasRegisteredActivity = b.any { it.a == activity }
            val newRegistration = b_2(activity, executor, callback)
            b.add(newRegistration)
            if (hasRegisteredActivity) {
                // An already tracked activity: hand the last known layout to the new listener
                val lastLayoutInfo = b.firstOrNull { activity == it.a }?.d
                lastLayoutInfo?.let { layoutInfo ->
                    newRegistration.d = layoutInfo
                    newRegistration.b.execute(
                        z_2(0, newRegistration, layoutInfo)
                    )
                }
            } else {
                a.a(activity)
            }
        } finally {
            d.unlock()
        }
    }

    override fun b(callback: Consumer2<WindowLayoutInfo>) {
        d.withLock {
            // Returning from inside withLock still releases the lock; with no sidecar the list was
            // never filled.
            val extension = a ?: return
            val removedListeners = ArrayList<b_2>()
            b.forEach { listenerRegistration ->
                if (listenerRegistration.c === callback) {
                    removedListeners.add(listenerRegistration)
                }
            }
            // Removal happens before the check below, so only surviving registrations count as
            // still tracking an activity.
            b.removeAll(removedListeners)
            removedListeners.forEach { listenerRegistration ->
                val activity = listenerRegistration.a
                if (!b.any { it.a == activity }) {
                    extension.b(activity)
                }
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var c: y_2? = null

        @JvmField
        val d: ReentrantLock = ReentrantLock()
    }
}
