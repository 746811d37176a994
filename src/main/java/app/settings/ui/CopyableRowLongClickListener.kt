/*
 * Copies a settings row's displayed value to the clipboard on long press and shows a short toast
 * with the clip label. An empty value leaves the long press unhandled.
 */
package app.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.dordatix.android.netatui.ui.settings.SettingsCopyableRowView

class CopyableRowLongClickListener(val row: SettingsCopyableRowView) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val message = row.value.text.toString()
        // Returning false reports the long press as not consumed when there is nothing to copy.
        if (TextUtils.isEmpty(message)) {
            return false
        } else {
            val clipboard = row.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(row.description, message)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(row.getContext(), clip.getDescription().getLabel(), Toast.LENGTH_SHORT).show()
            return true
        }
    }
}
