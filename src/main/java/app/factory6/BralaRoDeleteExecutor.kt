/*
 * Runs the delete screen's intents for an MVIKotlin store. One intent publishes a label at once.
 * The other sends a save request on the IO dispatcher and acts on the returned Result. On success
 * it clears the support state, tracks an analytics event, shows a confirmation banner and
 * publishes a label. On failure it only shows an error banner. The banner strings load in a second
 * coroutine, so the label can be published before the banner appears.
 */
package app.factory6

import analytics3.AnalyticsManager
import app.error.WrappedThrowable
import app.message2.BannerResult
import banner.MessageBannerManager
import cashback.BralaRoSavePhoneNumberRequest
import cashback.BralaRoSavePhoneNumberResponse
import core.resources.ResourceManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import strings.OtpStrings
import network.BralaRoRestClient
import dispatchers.DispatcherProvider
import result.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.TaxCashbackDeletedEvent
import support.TaxCashbackSupport

class BralaRoDeleteExecutor(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val bralaRoRestClient: BralaRoRestClient,
    private val bralaRoSupport: TaxCashbackSupport
) : CoroutineExecutor<Key2, Nothing, EmptyModule, Nothing, Binder>() {

    override fun executeIntent(intent: Key2) {
        // Only TypeKey starts a deletion; NamedKey answers with the cancel label.
        when (intent) {
            is Key2.NamedKey      -> publish(Binder.SingleFactory.INSTANCE)
            is Key2.TypeKey       -> deleteCashback()
        }
    }

    private fun deleteCashback() {
        // The request runs in the executor's scope, so it is cancelled when the store is disposed.
        scope.launch {
            // Deleting is done by saving an empty phone number.
            val request: BralaRoSavePhoneNumberRequest =
                BralaRoSavePhoneNumberRequest(phoneNumber = "")

            // Only the network call moves to io; the Result is handled back on the scope's
            // dispatcher, where publish runs.
            val response: Result<BralaRoSavePhoneNumberResponse> = withContext(
                coroutineDispatchers.io
            ) { bralaRoRestClient.savePhoneNumber(request) }

            when (response) {
                is Result.Success -> {
                    // The clear comes before the label, so anything reacting to the label already
                    // sees the support state cleared.
                    bralaRoSupport.clear()
                    analyticsManager.track(TaxCashbackDeletedEvent())
                    showConfirmation()
                    publish(Binder.ProviderBinder.INSTANCE)
                }

                is Result.Failure -> {
                    // No label is published here, so the store's collectors learn of the failure
                    // only through the banner.
                    val error: Exception = response.value
                    messageBannerManager.show(BannerResult.Failure(error))
                }
            }
        }
    }

    private fun showConfirmation() {
        // This is a separate coroutine, so the caller publishes its label without waiting for the
        // strings to load.
        scope.launch {
            val message: BannerResult = withContext(coroutineDispatchers.io) {
                val title: String =
                    resourceManager.getString(OtpStrings.bralaRoDeletedTitle)

                val description: String =
                    resourceManager.getString(OtpStrings.bralaRoDeletedMessage)

                BannerResult.Success(
                    description = description,
                    text = title
                )
            }

            messageBannerManager.show(message)
        }
    }

    private companion object
}
