package app.messagebanner

import app.banner.source.BannerInputProducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/** What the message banner rib's graph takes from the activity graph. */
interface MessageBannerComponentDeps {

    fun provideBroadcastMgr(): StoreFactory

    fun provideDispatcherProvider(): DispatcherProvider

    fun provideHttpClient(): ResourceManager

    fun provideBannerInputProducer(): BannerInputProducer
}
