/*
 * Asks for the runtime permissions named in the launching intent's "permissions" extra as soon as
 * the activity is created, and finishes itself once every one of them is granted. If any
 * permission is refused, it shows a warning dialog with the intent's "description" extra as its
 * message. That dialog has an open button handled by SettingsDialogClickListener and a close
 * button, and its dismissal is handled by FinishOnDismissListener.
 */
package com.dordatix.base.kit.error.behavior

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.invitation.DismissListener
import app.error.actions.FinishOnDismissListener
import app.error.actions.SettingsDialogClickListener
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.dordatix.R

internal class AskPermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives an empty array, so the request is still made, with nothing in it.
        val permissions =
            intent.getStringArrayListExtra("permissions")?.toTypedArray() ?: arrayOf()

        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results sent under any other request code are ignored.
        if (requestCode != REQUEST_CODE) {
            return
        }

        // An empty grantResults counts as a refusal, because all() on an empty array is true and
        // would otherwise finish the activity.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            finish()
        } else {
            // At least one permission was refused: explain why it is needed and offer to open the settings
            val builder = NuiDialogBuilder(this)
            builder.setTitle(R.string.KIT__WARNING)
            builder.message = intent.getStringExtra("description")
            builder.setNegativeButton(
                R.string.KIT__OPEN,
                SettingsDialogClickListener(this)
            )
            builder.setPositiveButton(R.string.KIT__CLOSE, DismissListener())
            builder.dismissListener = FinishOnDismissListener(this)
            builder.show()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * This code is both sent with the request and checked when the result comes back.
         */
        private const val REQUEST_CODE = 42
    }
}
