package app.root

import analytics3.AnalyticsManager
import api.AuthRestClient
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.LoginSupport
import support.LogoutSupport
import support.RootCheckSupport

/**
 * What the root rib's graph takes from the activity graph, under the activity graph's names: what
 * the device root warning (with its web page), the pin code screen (with its logout dialog) and
 * the stores under the root are built from.
 */
interface AppDeps {

    fun provideBroadcastMgr(): StoreFactory

    fun provideContext(): DispatcherProvider

    fun provideHttpClient(): ResourceManager

    fun provideDatabase(): ActivityLauncher

    fun provideAppInfo(): AnalyticsManager

    fun provideMediaPlayer(): RootCheckSupport

    fun provideTimer(): AuthRestClient

    fun provideUrlResolver(): LogoutSupport

    fun provideActivitySupport(): MessageBannerManager

    fun provideFormatter(): LoginSupport
}
