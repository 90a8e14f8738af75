/*
 * Drives a two-way recovery form. User Actions arrive in executeIntent: field edits become
 * DraveRioIntent updates through dispatch, and Confirm starts a recovery by card number or by
 * phone, depending on extraFieldType. Each recovery runs its network call on the io dispatcher
 * inside a scope coroutine, shows a banner, and publishes a CardState for the screen. The phone
 * path can return several cards; those already in the local DAO are dropped, and what remains is
 * either confirmed directly or published as a choice list. Time on the form builds up through
 * SetTimer and is sent to analytics only while analyticsState.isSent is false.
 */
package ralnerel

import api.NorviTecRestClient
import strings.OtpStrings
import result.Result
import analytics3.AnalyticsManager
import app.analytics.restore.RestoreNorviTecOtpEvent
import app.card.model.AldaTiaUserData
import app.card.model.ParcelableRecoverableCard
import app.card4.NewsDao
import app.card.model.AvailableCard
import app.cards.mapping.toCardFlow
import app.cards.mapping.toPhoneBindingFlow
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import aldatia.RecoverNorviTecViaPhoneNumberRequest
import app.model2.DateValidator
import aldatia.RecoverNorviTecViaCardNumberRequest
import app.recovery.confirm.RecoveryByCardConfirmRequest
import core.resources.ResourceManager
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyaltycard.recovery.LoyalCardRecoveryRepository
import pelrero.RestoreNorviTecInfoAction
import timing.ElapsedTimer

class NorviTecViewModel(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val norviTecEntityDao: NewsDao,
    private val resourceManager: ResourceManager,
    private val saveHelper: LoyalCardRecoveryRepository,
) : BaseExecutor<Action, Nothing, DraveRioInputState, DraveRioIntent, CardState>() {

    /**
     * This is true when the card with this number is already on the device.
     */
    private suspend fun shouldShowFetchMessage(cardNumber: String): Boolean =
        norviTecEntityDao.getById(cardNumber) != null

    /**
     * Builds the generic error banner on the main dispatcher and then shows it. Both fetchCards
     * and the failure branch of recoverByCardNumber use it in place of a server message.
     */
    private suspend fun showMessage() {
        val result = withContext(coroutineDispatchers.main) {
            BannerResult.Failure(
                message = resourceManager.getString(OtpStrings.errorMessage),
            )
        }
        messageBannerManager.show(result)
    }

    /**
     * Builds the success banner from two string resources on the main dispatcher. It is shown
     * after a card has been saved or confirmed, just before CardState.Loading is published.
     */
    private suspend fun showPromoMessage() {
        val result = withContext(coroutineDispatchers.main) {
            BannerResult.Success(
                text = resourceManager.getString(OtpStrings.successTitle),
                description = resourceManager.getString(OtpStrings.successMessage),
            )
        }
        messageBannerManager.show(result)
    }

    private fun fetchCards(parcelableCards: List<ParcelableRecoverableCard>,
                           currentState: DraveRioInputState) {
        // This launch returns at once, so the recoverByPhone caller goes on to dispatch
        // SubmitRequested before these DAO lookups and the confirm request have finished.
        scope.launch {
            // This keeps only the cards not yet on the device. Cards already there are
            // left out of both branches below.
            val cardsToFetch = ArrayList<ParcelableRecoverableCard>()
            for (card in parcelableCards) {
                val localCard = norviTecEntityDao.getById(card.cardNumber)
                if (localCard == null) {
                    cardsToFetch.add(card)
                }
            }
            // Exactly one remaining card is confirmed straight away with its code. Zero or two or
            // more remaining cards fall to the else branch.
            if (cardsToFetch.size == 1) {
                val card = cardsToFetch[0]
                val confirmRequest = RecoveryByCardConfirmRequest(
                    cardNumber = card.cardNumber,
                    code = card.code,
                )
                val result = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.confirmRecoveryByCard(confirmRequest)
                }
                when (result) {
                    is Result.Success -> {
                        // The stored time plus the timer's elapsed value is divided by 1000. For
                        // example, 4500 + 2700 = 7200 gives 7 with integer arithmetic. This OTP
                        // event is tracked without checking analyticsState.isSent.
                        val newTimeSpent =
                            (currentState.analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1000
                        analyticsManager.track(RestoreNorviTecOtpEvent(newTimeSpent))
                        // The order is back intent, then success banner, then Loading.
                        dispatch(DraveRioIntent.BackRequested)
                        showPromoMessage()
                        publish(CardState.Loading)
                    }

                    is Result.Failure -> {
                        messageBannerManager.show(BannerResult.Failure(result.value))
                    }
                }
            } else {
                // Each card is mapped with otpRequired set to true and cast to AvailableCard. If
                // the mapped flow holds another state, the cast throws.
                val cards = cardsToFetch.map { card ->
                    card.toPhoneBindingFlow(
                        phoneNumber = currentState.phoneNumber.value,
                        otpRequired = true,
                    ).state as AvailableCard
                }
                // When no cards remain after filtering, the list is empty and any() is false. That
                // case therefore ends in the generic error banner, the same as a list with no
                // active cards.
                if (cards.any { it.isActive }) {
                    publish(
                        CardState.Loaded(
                            cards = cards, birthdate = currentState.birthDate.value,
                            name = currentState.name, surname = currentState.surname,
                            patronymic = currentState.patronymic,
                        )
                    )
                } else {
                    showMessage()
                }
            }
        }
    }

    /**
     * The request is built from the state snapshot before the coroutine starts, so later edits to
     * the form do not change what is sent.
     */
    private fun recoverByCardNumber(currentState: DraveRioInputState) {
        val recoverRequest = RecoverNorviTecViaCardNumberRequest(
            birthDate = currentState.birthDate.value,
            cardNumber = currentState.cardNumber.value,
            name = currentState.name,
            patronymic = currentState.patronymic,
            surname = currentState.surname,
        )
        // CancelRequested is dispatched before the call starts. The matching SubmitRequested is
        // dispatched once on every path of the coroutine.
        dispatch(DraveRioIntent.CancelRequested)
        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.recoverCard(recoverRequest)
            }
            when (result) {
                is Result.Success -> {
                    val data = result.value.data
                    // A missing token means the card cannot be restored directly. The screen
                    // instead moves to a recovery step that carries the entered data and the phone
                    // returned by the server.
                    if (data.token == null) {
                        val userData = AldaTiaUserData(
                            birthDate = currentState.birthDate.value,
                            cardNumber = currentState.cardNumber.value,
                            name = currentState.name,
                            patronymic = currentState.patronymic,
                            phoneNumber = data.phone ?: "",
                            surname = currentState.surname,
                        )
                        // Analytics and the back intent run only the first time, while isSent is
                        // false.
                        if (!currentState.analyticsState.isSent) {
                            val newTimeSpent =
                                (currentState.analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1000
                            analyticsManager.track(RestoreNorviTecInfoAction(newTimeSpent))
                            dispatch(DraveRioIntent.BackRequested)
                        }
                        publish(CardState.RecoveryCard(userData))
                        dispatch(DraveRioIntent.SubmitRequested)
                        // Returning here skips the SubmitRequested at the end of the coroutine, so
                        // it is not dispatched twice.
                        return@launch
                    }
                    // With a token present, the response data is passed to the repository together
                    // with the card number that was requested.
                    saveHelper.recoverCard(data, recoverRequest.cardNumber)
                    showPromoMessage()
                    publish(CardState.Loading)
                }

                is Result.Failure -> {
                    val errorMsg = result.value
                    // If the card is already stored locally, the generic error banner replaces the
                    // server's message.
                    if (shouldShowFetchMessage(recoverRequest.cardNumber)) {
                        showMessage()
                    } else {
                        messageBannerManager.show(BannerResult.Failure(errorMsg))
                    }
                }
            }
            dispatch(DraveRioIntent.SubmitRequested)
        }
    }

    /**
     * Works like recoverByCardNumber, but a successful response carries a list of cards instead of
     * a token.
     */
    private fun recoverByPhone(currentState: DraveRioInputState) {
        val recoverRequest = RecoverNorviTecViaPhoneNumberRequest(
            birthDate = currentState.birthDate.value,
            surname = currentState.surname,
            patronymic = currentState.patronymic,
            phoneNumber = currentState.phoneNumber.value,
            name = currentState.name,
        )
        dispatch(DraveRioIntent.CancelRequested)
        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.recoverNorviTec(recoverRequest)
            }
            when (result) {
                is Result.Success -> {
                    val userData = result.value
                    if (!currentState.analyticsState.isSent) {
                        val newTimeSpent =
                            (currentState.analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1000
                        analyticsManager.track(RestoreNorviTecInfoAction(newTimeSpent))
                        dispatch(DraveRioIntent.BackRequested)
                    }
                    // Each returned entry is turned into a flow whose state is cast to
                    // ParcelableRecoverableCard. A different state type makes the cast throw.
                    val cards = userData.data.map { card ->
                        card.toCardFlow().state as ParcelableRecoverableCard
                    }
                    // With no cards returned, the recovery step is published with an empty
                    // recoverableCards list. Otherwise fetchCards filters the list and confirms or
                    // lists the cards.
                    if (cards.isEmpty()) {
                        val userData = AldaTiaUserData(
                            birthDate = currentState.birthDate.value,
                            name = currentState.name,
                            patronymic = currentState.patronymic,
                            phoneNumber = currentState.phoneNumber.value,
                            surname = currentState.surname,
                            recoverableCards = cards,
                        )
                        publish(CardState.RecoveryCard(userData))
                    } else {
                        fetchCards(parcelableCards = cards, currentState = currentState)
                    }
                }

                is Result.Failure -> {
                    val errorMsg = result.value
                    messageBannerManager.show(BannerResult.Failure(errorMsg))
                }
            }
            // This runs for success and failure alike. For the fetchCards branch it runs before
            // that separate coroutine completes.
            dispatch(DraveRioIntent.SubmitRequested)
        }
    }

    /**
     * A birth date already flagged as wrong blocks submission silently, with no banner.
     */
    private fun onSubmit(currentState: DraveRioInputState) {
        if (currentState.birthDate.hasError) return
        when (currentState.extraFieldType) {
            DraveRioInputState.ExtraFieldType.CARD_NUMBER -> recoverByCardNumber(
                currentState
            )

            DraveRioInputState.ExtraFieldType.PHONE_NUMBER -> recoverByPhone(currentState)
        }
    }

    private fun onCardNumberInput(value: String) {
        // The range check runs only once the value reaches exactly 10 characters. Shorter partial
        // input never sets hasError, and longer input does not either.
        val shouldShowError = if (value.length == 10) {
            !DateValidator.isDateInRange(value)
        } else false
        dispatch(
            DraveRioIntent.BirthDateChanged(
                value = value,
                hasError = shouldShowError,
            )
        )
    }

    /**
     * Routes each Action to a state intent, a publish or a recovery call. The two inputs that
     * become PhoneNumberChanged and CardNumberChanged keep only digit characters before dispatch.
     */
    protected override fun executeIntent(
        intent: Action,
        getState: () -> DraveRioInputState,
    ) {
        when (intent) {
            is Action.Back -> publish(CardState.Empty)
            is Action.Confirm -> onSubmit(getState())
            is Action.EnterPatronymic -> dispatch(DraveRioIntent.SurnameChanged(intent.value))
            is Action.EnterSurname -> dispatch(
                DraveRioIntent.PhoneNumberChanged(
                    intent.value.filter { it.isDigit() }
                )
            )

            is Action.EnterEmail -> dispatch(DraveRioIntent.CardNumberChanged(intent.value.filter { it.isDigit() }))
            is Action.EnterPhone -> onCardNumberInput(intent.value)
            is Action.EnterCode -> dispatch(DraveRioIntent.NameChanged(intent.value))
            is Action.EnterName -> dispatch(DraveRioIntent.PatronymicChanged(intent.value))

            is Action.SetTimer -> {
                // The timer value is added to the stored total only while analytics has not been
                // sent. After that, SetTimer is ignored.
                if (!getState().analyticsState.isSent) {
                    dispatch(DraveRioIntent.TimeSpentReported(getState().analyticsState.timeSpent + intent.value))
                }
            }

            is Action.Retry -> activityStarter.launch(ActivityType.ViewType)
            is Action.Close -> dispatch(
                DraveRioIntent.ExtraFieldTypeChanged(
                    when (getState().extraFieldType) {
                        // Close flips between the two extra field types, and that choice decides
                        // which request onSubmit sends.
                        DraveRioInputState.ExtraFieldType.CARD_NUMBER -> DraveRioInputState.ExtraFieldType.PHONE_NUMBER
                        DraveRioInputState.ExtraFieldType.PHONE_NUMBER -> DraveRioInputState.ExtraFieldType.CARD_NUMBER
                    }
                )
            )
        }
    }

    private companion object
}
