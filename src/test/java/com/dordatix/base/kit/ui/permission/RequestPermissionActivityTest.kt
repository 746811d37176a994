/*
 * Drives RequestPermissionActivity under Robolectric from its launch intent, through a denied
 * permission answer and then a granted one, reading what is on screen from the Compose semantics
 * tree. The shown helper idles the main looper, finds the Compose root inside the window's views
 * and collects every text in its semantics tree. The test calls shown after each state change.
 * Permission answers are delivered by calling onRequestPermissionsResult directly. The denial
 * comes first to reach the settings state, and the permissions are granted on the shadow
 * application before the granted answer arrives.
 */
package com.dordatix.base.kit.ui.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dordatix.dordatix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.start.DeviceHost
import org.robolectric.annotation.ConscryptMode

/**
 * Permission education and request: the screen explains the location permission it asks for;
 * a refusal turns it into the walk through the app's settings; once the permission is granted the
 * screen ends with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceHost.NoNativeLibrary::class, DeviceHost.ManifestProviders::class],
        instrumentedPackages = ["com.dordatix.obveza"])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RequestPermissionActivityTest {

    /**
     * Collects depth-first: a node's own Text entries come before its children's, and a node
     * without text adds an empty list, so a screen with no text yields an empty list rather than
     * an error.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    /**
     * Returns the first ViewRootForTest found by a depth-first search over children in index
     * order; a leaf view that is not one yields null, and a null at the top makes shown fail on
     * its !! check.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun shown(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // a Compose frame is due after a frame delay
        val root = composeRoot(activity.window.decorView)!!
        // The unmerged tree is read so each text stays on the node that declares it instead of
        // being folded into a merging ancestor.
        return texts(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun explainsThenSendsToSettingsThenEndsWhenGranted() {
        val app: Application = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RequestPermissionActivity::class.java)
            .putParcelableArrayListExtra(RequestPermissionActivity.EXTRA_PERMISSIONS, arrayListOf(PermissionRequest.Location))
        val activity = Robolectric.buildActivity(RequestPermissionActivity::class.java, intent).setup().get()

        assertTrue(shown(activity).contains(app.getString(R.string.KIT__GRANT_LOCATION_APPLICATION_TITLE)))
        assertTrue(shown(activity).contains(app.getString(R.string.KIT__ENABLE)))

        // Both location permissions are answered together, with request code 100 in both calls;
        // the same array is later granted on the shadow application so the granted answer matches
        // what it reports.
        val asked = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(100, asked, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        // The state is read directly, in addition to the refused title on screen, so a right title
        // under a wrong state would still fail.
        assertEquals(RequestPermissionActivity.DialogState.AppSettings, activity.dialogState.value)
        assertTrue(shown(activity).contains(app.getString(R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE)))

        shadowOf(app).grantPermissions(*asked)
        activity.onRequestPermissionsResult(100, asked, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
