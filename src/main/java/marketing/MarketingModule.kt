/*
 * Dependency provider functions: one registers the marketing push receiver under the
 * marketing_campaign key, and the other wraps a component provider in a VulnerabilityStore.
 */
package marketing

import dagger.internal.Preconditions
import app.di2.DependencyScope
import app.inject.Provider
import app.notification.marketing.MarketingPushReceiver
import app.provider.ComponentProvider
import push.PushHandlerEntry

internal class MarketingModule : Provider<Nothing> {
    companion object {
        @JvmStatic
        fun buildPushHandlers(p: DependencyScope, marketingPushHandler: MarketingPushReceiver): List<PushHandlerEntry> {
            val listOf = listOf(PushHandlerEntry("marketing_campaign", marketingPushHandler))
            // Dagger's null check on provided values throws on null, and listOf never returns
            // null.
            Preconditions.checkNotNullFromProvides(listOf)
            return listOf
        }

        @JvmStatic
        fun createHandler(p: ObjectEquality, reader: ComponentProvider): VulnerabilityStore {
            return VulnerabilityStore(reader)
        }
    }
}
