/*
 * Each action and intent is handled in a coroutine launched on the executor's scope. An Update
 * intent first compares the new authorization flag with the stored state and dispatches it. After
 * that, it shows a failure banner only when asked to. A Show intent publishes two navigation
 * labels in a fixed order.
 */
package app.root.store

import app.message2.BannerResult
import banner.MessageBannerManager
import uz.korzinka.go.R
import app.update.UpdateAppSupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import kotlinx.coroutines.launch

/**
 * Executor of the root store.
 *
 * Checks for app updates on [RootAction.Refresh], tracks authorization changes
 * and shows a banner message when the update intent asks for it.
 */
class RootExecutor(
    private val updateAppSupport: UpdateAppSupport,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager
) : CoroutineExecutor<RootIntent, RootAction, RootState, RootMessage, RootLabel>() {

    override fun executeAction(action: RootAction) {
        scope.launch {
            when (action) {
                is RootAction.Refresh -> {
                    // When isAvailable returns false, Refresh does nothing.
                    if (updateAppSupport.isAvailable()) {
                        updateAppSupport.check()
                    }
                }
            }
        }
    }

    override fun executeIntent(intent: RootIntent) {
        scope.launch {
            when (intent) {
                is RootIntent.Unused -> Unit
                is RootIntent.Update -> {
                    // Called before the banner with the state read now, so the comparison uses the
                    // previous isAuthorized value.
                    handleBannerIntent(intent, state())
                    when (intent.showBanner) {
                        // The title and details come from string resources, and the banner is
                        // posted as a Failure result.
                        true -> messageBannerManager.show(
                            BannerResult.Failure(
                                message = resourceManager.getString(R.string.root_banner_title),
                                details = resourceManager.getString(R.string.root_banner_message)
                            )
                        )
                        else -> Unit
                    }
                }

                is RootIntent.Show -> {
                    // Subscribers receive OpenScreen before ScreenOpened.
                    publish(RootLabel.OpenScreen)
                    publish(RootLabel.ScreenOpened)
                }
            }
        }
    }


    /** Publishes the logout labels when authorization is lost and stores the new status */
    private fun handleBannerIntent(
        intent: RootIntent.Update,
        state: RootState,
    ) {
        when {
            // Example: stored true, intent false, so Logout and then ClearSession are published.
            // Stored false and intent false publishes nothing. An intent of true never publishes
            // them.
            !intent.isAuthorized && intent.isAuthorized != state.isAuthorized -> {
                publish(RootLabel.Logout)
                publish(RootLabel.ClearSession)
            }
        }
        // Runs in every case, even when the flag is unchanged, so the reducer always writes the
        // intent's value.
        dispatch(RootMessage.Authorized(intent.isAuthorized))
    }
}
