/*
 * Dagger module for the message banner. It supplies a message channel and the banner store. The
 * store is kept in the host's instance keeper and built from the bootstrapper, the executor, the
 * host's state keeper and the store factory.
 */
package app.messagebanner.di

import app.messagebanner2.MessageBannerBootstrapper
import app.messagebanner2.MessageBannerComponent
import app.messagebanner2.MessageBannerStore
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
        // With the default rendezvous capacity and DROP_OLDEST, the channel buffers one message. A
        // send never suspends, and an unread message is replaced by the newer one.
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
    ): MessageBannerStore =
        buildContext.instanceKeeper.getOrCreateStore(MessageBannerComponent::class) {
            MessageBannerComponent(
                bootstrapper = bootstrapper,
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
}
