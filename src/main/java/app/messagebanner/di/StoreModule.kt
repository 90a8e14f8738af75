package app.messagebanner.di

import app.messagebanner2.MessageBannerBootstrapper
import app.messagebanner2.MessageBannerComponent as MessageBannerComponentImpl
import app.messagebanner2.MessageBannerStore as MessageBannerComponent
import app.messagebanner2.Message
import app.messagebanner2.MessageBannerExecutor
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

@Module
internal object StoreModule {
    @Provides
    fun createChannel(): Channel<Message> {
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
        buildContext.instanceKeeper.getOrCreateStore(MessageBannerComponentImpl::class) {
            MessageBannerComponentImpl(
                bootstrapper = bootstrapper,
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
}
