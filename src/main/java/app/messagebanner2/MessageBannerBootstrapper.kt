package app.messagebanner2

import com.arkivanov.mvikotlin.core.store.Bootstrapper

/**
 * Starts the banner's view model with the store and hands the actions it sends (a banner whose
 * time ran out) to the store's executor.
 */
class MessageBannerBootstrapper(
    private val viewModel: MessageViewModel,
) : Bootstrapper<MessageAction> {

    override fun init(actionConsumer: (MessageAction) -> Unit) {
        viewModel.init { event -> (event as? MessageAction)?.let(actionConsumer) }
    }

    override fun invoke() {
        viewModel()
    }

    override fun dispose() {
        viewModel.dispose()
    }
}
