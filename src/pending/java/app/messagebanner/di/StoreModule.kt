package app.messagebanner.di

import app.messagebanner.MessageBannerBootstrapper
import app.messagebanner2.MessageBannerComponent
import app.messagebanner.MessageBannerComponentImpl
import app.messagebanner2.MessageBannerExecutor
import app.messagebanner2.MessageViewModel
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.store.lifecycle.getOrCreateMviComponent
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

@Module
internal object StoreModule {
    @Provides
    fun createChannel(): Channel<MessageViewModel> {
        return Channel(
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    @Provides
    fun createStore(
        bootstrapper: MessageBannerBootstrapper,
        buildContext: RibHost,
        executor: MessageBannerExecutor,
        storeFactory: StoreFactory
    ): MessageBannerComponent =
        buildContext.componentContext.getOrCreateMviComponent(MessageBannerComponentImpl::class) {
            MessageBannerComponentImpl(
                bootstrapper = bootstrapper,
                executor = executor,
                instanceKeeper = buildContext.instanceKeeper,
                storeFactory = storeFactory
            )
        }
}
