/*
 * Builds three objects from the dependencies passed in, each through a JVM-static function: a
 * message-details listener taken from a message map, a marketing push receiver around a
 * notification manager, and a password feedback object that holds a strength estimator and a
 * context.
 */
package app.di3

import android.content.Context
import dagger.internal.Preconditions
import app.inject.Provider
import app.di.StateUtils
import app.marketing.ConcurrentStore
import app.notification.marketing.MarketingPushReceiver
import app.notification.marketing.NotificationFactoryConfig
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsListener
import com.dordatix.android.notification.NotificationManager
import app.events2.MessagesById
import password.PasswordFeedback
import com.nulabinc.zxcvbn.Zxcvbn
import java.util.Collections

object MessagingHelpers : Provider<Nothing> {

    // Picks the entry stored under the highest key.
    @JvmStatic
    fun getLatestMessageDetails(naturalKey: ConcurrentStore, messageDao: MessagesById): MessageDetailsListener {
        // Collections.max throws NoSuchElementException when the map has no keys, and the cast
        // fails if the stored value is not a MessageDetailsListener.
        val details = messageDao[Collections.max(messageDao.keys)] as MessageDetailsListener
        Preconditions.checkNotNullFromProvides(details)
        return details
    }

    @JvmStatic
    fun createNotifier(marketingPushConfig: NotificationFactoryConfig, notificationManager: NotificationManager): MarketingPushReceiver {
        return MarketingPushReceiver(notificationManager);
    }

    @JvmStatic
    fun createConfig(userManager: StateUtils, condition: Context): PasswordFeedback {
        val txtBuilder = Zxcvbn()
        txtBuilder.measure("");
        val rules = PasswordFeedback()
        rules.estimator = txtBuilder
        rules.context = condition;
        return rules
    }
}
