/*
 * Connects the activity's banner events to the banner store and exposes the store's state as the
 * banner to draw. The state value is seeded from the store at construction, so it has a value
 * before attach. After that it follows the store while the lifecycle binding made in onAttach is
 * active.
 */
package app.messagebanner

import app.banner.source.BannerInputProducer
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.messagebanner2.Message
import app.messagebanner2.MessageBannerState
import app.messagebanner2.MessageBannerStore
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.states
import core.resources.ResourceManager
import errors.toPresentable
import kotlinx.coroutines.flow.mapNotNull
import messagebanner.MessageBannerRib
import rib.RibHost

/**
 * The message banner rib: the banner events of the activity become messages of the store, and
 * the store's state is the banner to draw.
 */
class MessageBannerNode(
    buildContext: RibHost,
    private val store: MessageBannerStore,
    private val bannerInputProducer: BannerInputProducer,
    private val resourceManager: ResourceManager,
) : BaseComponent(buildContext), MessageBannerRib {

    private val mutableState = MutableValue(store.state)

    override val state: Value<MessageBannerState> = mutableState

    override fun onAttach() {
        bindCompat(lifecycle) {
            store.states bindTo { mutableState.value = it }
            // Events whose presentable state is null are dropped by mapNotNull, so only messages
            // reach the store.
            bannerInputProducer.events.mapNotNull { it.toPresentable(resourceManager).state as Message? } bindTo store
        }
    }

    override fun onDismissMessage(messageId: String?) {
        // A null id sends nothing; otherwise the store gets a dismiss message for that banner.
        messageId?.let { store.accept(Message.DismissMessage(it)) }
    }
}
