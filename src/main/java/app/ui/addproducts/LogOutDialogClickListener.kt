/*
 * Handles a dialog button by dismissing the dialog, then asking the activity's logOutManager to
 * log out, passing that activity.
 */
package app.ui.addproducts

import android.content.DialogInterface
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity

class LogOutDialogClickListener (private val installerActivity: AddProductInstallerActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        installerActivity.logOutManager.logOut(installerActivity)
    }
}
