/*
 * A contract of parameterless accessors that a dependent graph calls to pull shared services:
 * threading, location, analytics and pending analytics events, auth and session, intent routing, a
 * listener and a plugin action. Each method returns exactly one service, and the implementation
 * decides whether repeated calls share an instance.
 */
package network

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.location.LocationManager
import app.auth6.AuthRepository
import app.callback.Listener
import app.plugin.PluginAction
import app.session.SessionStore
import auth2.AuthSessionManager
import dispatchers.DispatcherProvider
import localization.LocaleManager
import navigation.IntentRouter

/**
 * The application-wide services: dispatchers, analytics, session and auth, routing of intents.
 */
interface NetworkProvider {
    fun provideDispatcherProvider(): DispatcherProvider
    fun provideLocationManager(): LocationManager
    fun provideAnalyticsManager(): AnalyticsManager
    fun provideAnalyticsPendingEventsManager(): AnalyticsPendingEventsManager
    fun provideAuthRepository(): AuthRepository
    fun provideAuthSessionManager(): AuthSessionManager
    fun provideAccountManager(): SessionStore
    fun provideBadgeCounter(): LocaleManager
    fun provideIntentRouter(): IntentRouter
    fun provideBroadcastMgr(): Listener
    fun providePluginAction(): PluginAction
}
