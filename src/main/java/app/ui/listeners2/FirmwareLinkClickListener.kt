/*
 * On click, opens the view's changelog URL with an ACTION_VIEW intent and ignores the click when
 * the URL is empty.
 */
package app.ui.listeners2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dordatix.homemanagement.kit.ui.management.cell.FirmwareVersionView

class FirmwareLinkClickListener(
    private val view: FirmwareVersionView,
    private val context: Context,
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (view.changeLogUrl.isNotEmpty()) {
            // startActivity throws ActivityNotFoundException if no installed app can handle this
            // URI.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(view.changeLogUrl)))
        }
    }

}
