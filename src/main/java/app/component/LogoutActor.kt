/*
 * Handles the two logout-screen intents. The default one publishes Dismiss at once. The null one
 * calls the auth logout endpoint on the IO dispatcher, then runs the local logout on success or
 * shows a failure banner on error. LogoutCompleted is published after either branch, so the screen
 * gets that label in both outcomes.
 */
package app.component

import api.AuthRestClient
import requests.LogoutRequest
import app.message2.BannerResult
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.LogoutSupport
import result.either

internal class LogoutActor @Inject constructor(
    private val authRestClient: AuthRestClient,
    private val coroutineDispatchers: DispatcherProvider,
    private val logoutSupport: LogoutSupport,
    private val messageBannerManager: MessageBannerManager
) : BaseExecutor<Sentinel, Unit, ActivityList, Nothing, StoresIntent>() {

    override fun executeIntent(intent: Sentinel, getState: () -> ActivityList) {
        when (intent) {
            is Sentinel.DefaultSentinel -> publish(StoresIntent.Dismiss)
            is Sentinel.NullSentinel -> logout()
        }
    }

    private fun logout() {
        scope.launch {
            // withContext hands the request result back to the launched coroutine, so the either
            // branches run after the call returns, not on the IO dispatcher.
            withContext(coroutineDispatchers.io) {
                authRestClient.logout(LogoutRequest())
            }.either(
                success = {
                    logoutSupport.logout()
                },
                failure = {
                    messageBannerManager.show(
                        BannerResult.Failure(exception = it)
                    )
                }
            )
            publish(StoresIntent.LogoutCompleted)
        }
    }
}
