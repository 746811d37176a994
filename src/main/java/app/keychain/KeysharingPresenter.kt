/*
 * Coordinates keychain setup for the keysharing screen. showError(String) hides progress and
 * starts KeychainConfigureTask in the background. Its login callback leads to configureKeystore,
 * which either finds a valid keychain at once or queues KeychainSetupTask, and both paths end by
 * posting PairDispatchRunnable kind 1 to show progress. The attached view is state shared with the
 * posted runnables, and each of them skips its work while it is null.
 */
package app.keychain

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.ConnectionState
import app.events2.LocationAction
import app.graph.units.User
import app.threading.MainThreadExecutorHolder
import callbacks.ResultListener
import com.dordatix.base.kit.keysharing.DefaultKeychainConfigurationView
import com.dordatix.base.kit.keysharing.KeySharingView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import app.dispatch.Dispatchers2
import keychain.BaseTask
import keychain.KeyStoreManager
import keychain.KeychainSetupTask
import util.Strings
import wifi.PairDispatchRunnable

class KeysharingPresenter(
    val keyStoreManager: KeyStoreManager,
    val keyStoreConfigurerFactory: ConnectionState,
    val accountApi: ResultListener,
    val userNotifier: LocationAction,
    val context: Context,
) : KeychainConfigurationCallbacks {

    var view: KeySharingView? = null

    override fun createIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(context.getString(R.string.BKS__FORGOTTEN_PWD_URL))
        return intent
    }

    override fun onViewAttached(view: DefaultKeychainConfigurationView) {
        // Only the first attached view is kept, so an attach while a view is held is ignored. The
        // email is filled in only if the current user has one.
        if (this.view == null) {
            this.view = view
            val user = userNotifier.currentModel as User?
            if (user != null) {
                val email = user.email
                if (email != null) {
                    view.setEmail(email)
                }
            }
        }
    }

    override fun finishFlow() {
        // The stored flag records that the keysharing popup was skipped.
        val prefs = keyStoreManager.context.getSharedPreferences("keysharing_helper", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("keysharing_popup_skipped", true).apply()
    }

    override fun showError(password: String) {
        val v = view
        if (v != null) {
            v.hideProgress()
        }
        // The work goes to a background executor, so the user lookup and the accountApi call run
        // off the calling thread.
        Dispatchers2.background.execute(KeychainConfigureTask(this, password))
    }

    override fun onViewDetached(view: DefaultKeychainConfigurationView) {
        // This is an identity check: detaching a view other than the stored one leaves the stored
        // view in place.
        if (this.view === view) {
            this.view = null
        }
    }

    fun configureKeystore(password: String, email: String) {
        val manager = keyStoreManager
        // Setup is skipped only when the keychain is marked configured and its manager reports a
        // valid key. A null manager falls through to a new KeychainSetupTask.
        if (manager.keychainConfigured) {
            val keychainManager = manager.keychainManager
            if (keychainManager != null && keychainManager.isKeychainKeyValid) {
                MainThreadExecutorHolder.mainThreadExecutor.execute(PairDispatchRunnable(this, 1))
                return
            }
        }
        val callback = object : KeyStoreManager.ResultCallback {
            override fun onSuccess() {
                MainThreadExecutorHolder.mainThreadExecutor.execute(PairDispatchRunnable(this@KeysharingPresenter, 1))
            }

            override fun onError(error: Error) {
                Logger.error(Strings.concat("Keychain configuration failed: ", error.message))
                showError(R.string.KIT__INTERNAL_ERROR)
            }
        }
        val task: BaseTask = KeychainSetupTask(
            manager,
            manager.keychainConfigurer,
            email,
            password,
        )
        task.callback = callback
        manager.cache.add(task)
    }

    fun showError(messageResId: Int) {
        // Posting to the main thread keeps error display there, whichever thread the callbacks run
        // on.
        MainThreadExecutorHolder.mainThreadExecutor.execute(ErrorMessageRunnable(this, messageResId))
    }
}
