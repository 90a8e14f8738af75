package app.component

import api.AuthRestClient
import requests.LogoutRequest
import app.message2.BannerResult
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.LogoutSupport

class LogoutActor @Inject constructor(
    private val authRestClient: AuthRestClient,
    private val coroutineDispatchers: DispatcherProvider,
    private val logoutSupport: LogoutSupport,
    private val messageBannerManager: MessageBannerManager
) : CoroutineExecutor<Sentinel, Unit, ActivityList, Nothing, StoresIntent>() {

    override fun executeIntent(intent: Sentinel, getState: () -> ActivityList) {
        when (intent) {
            is Sentinel.DefaultSentinel -> publish(StoresIntent.Dismiss)
            is Sentinel.NullSentinel -> logout()
        }
    }

    private fun logout() {
        scope.launch {
            // Only the network call runs on the io dispatcher; either() and publish run back on
            // the executor scope's dispatcher.
            withContext(coroutineDispatchers.io) {
                authRestClient.logout(LogoutRequest())
            }.either(
                success = {
                    logoutSupport.logoutSucceeded()
                },
                failure = {
                    messageBannerManager.show(
                        BannerResult.Failure(exception = it)
                    )
                }
            )
            // LogoutCompleted is published after either branch, so the flow always ends; a failed
            // logout only adds an error banner.
            publish(StoresIntent.LogoutCompleted)
        }
    }
}
