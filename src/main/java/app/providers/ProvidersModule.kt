/*
 * Supplies app-level services as plain functions, where each call builds a new object. Analytics
 * events go to a composite of Firebase and Facebook listeners, and pending events are held in
 * memory. Intent routing and push token handling both receive the provider from the given
 * ProviderSource, so they follow whichever provider it reports at call time.
 */
package app.providers

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import analytics3.CompositeEventListener
import analytics3.InMemoryEventRepository
import analytics4.FirebaseEventLogger
import android.content.Context
import app.analytics3.FacebookAnalytics
import app.deeplink.ActivityIntentRouter
import app.lifecycle4.ApplicationCallbacks
import app.plugin.CompositeTokenProvider
import app.plugin.PluginAction
import app.push.FcmTokenProvider
import app.startup.ApplicationInitializer
import deeplink3.DeepLinkResolver
import navigation.IntentRouter
import provider.ProviderSource

object ProvidersModule {

	fun provideStoreFactory(context: Context): AnalyticsManager {
		val firebaseListener = FirebaseEventLogger(context)
		val facebookListener = FacebookAnalytics()

		return CompositeEventListener(listOf(firebaseListener, facebookListener))
	}

	fun provideStoreDeps(): AnalyticsPendingEventsManager = InMemoryEventRepository()

	fun provideDispatcher(): ApplicationCallbacks = ApplicationInitializer()

	/**
	 * Only one deep link resolver is registered, and the provider is read once when the router is
	 * built.
	 */
	fun provideConnectivityCheck(serviceAvailability: ProviderSource): IntentRouter {
		val deepLinkResolvers = listOf(DeepLinkResolver())
		return ActivityIntentRouter(deepLinkResolvers, serviceAvailability.getProvider())
	}

	/**
	 * FCM is the only token provider in the list given to the composite.
	 */
	fun provideServiceCheck(serviceAvailability: ProviderSource): PluginAction {
		val fcmTokenProvider = listOf(FcmTokenProvider())
		return CompositeTokenProvider(fcmTokenProvider, serviceAvailability.getProvider())
	}
}
