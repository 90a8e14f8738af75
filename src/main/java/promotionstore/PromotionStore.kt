/*
 * Creates the account removal store by delegating to the given store factory. Its executor turns
 * intents into whole new states and dispatches them, and the reducer keeps each dispatched state
 * as it is, so every dispatch replaces the previous state entirely. The store publishes no labels.
 */
package promotionstore

import api.AuthRestClient
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import result.Result
import support.LogoutSupport

/**
 * The account removal: Apply removes the account at the server and then ends the session here;
 * a refusal shows the server's error and leaves the account. Cancel leaves without removing.
 */
class PromotionStore(
    authRestClient: AuthRestClient,
    logoutSupport: LogoutSupport,
    messageBannerManager: MessageBannerManager,
    storeFactory: StoreFactory,
) : Store<PromotionIntent, PromotionState, Nothing> by storeFactory.create(
    name = "settings_account_remove_store",
    initialState = PromotionState(),
    executorFactory = {
        object : CoroutineExecutor<PromotionIntent, Nothing, PromotionState, PromotionState, Nothing>() {
            override fun executeIntent(intent: PromotionIntent) {
                when (intent) {
                    is PromotionIntent.Cancel -> dispatch(PromotionState(cancelled = true))
                    is PromotionIntent.Apply -> scope.launch {
                        // Runs in the executor's coroutine scope. A failure dispatches nothing, so
                        // the state keeps removed false and Apply can be sent again.
                        when (val result = authRestClient.removeAccount()) {
                            is Result.Success -> {
                                // The logout call is made before the state reports removal, so
                                // observers of removed = true react only after it.
                                logoutSupport.logout()
                                dispatch(PromotionState(removed = true))
                            }
                            is Result.Failure -> messageBannerManager.show(BannerResult.Failure(result.value))
                        }
                    }
                }
            }
        }
    },
    reducer = Reducer { it },
)
