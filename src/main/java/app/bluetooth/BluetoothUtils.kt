/*
 * Fetches the device's BluetoothAdapter through the BluetoothManager system service, giving null
 * when either is unavailable.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothUtils {
    @JvmStatic
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        return context.getSystemService(BluetoothManager::class.java)?.adapter
    }
}
