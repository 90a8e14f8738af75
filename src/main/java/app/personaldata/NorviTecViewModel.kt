/*
 * Drives a personal-data form: most field events become NavigationCommands dispatched from the
 * reads of PersonalDataInputState, and list or screen changes are published as ItemListState. On
 * submit, the state is validated, a card registration is sent on the io dispatcher, the new card's
 * balances are fetched, and the card is stored locally on the main dispatcher. Then a banner is
 * shown and analytics are tracked. Each step in that chain runs only after the previous one
 * returns in the same coroutine, and a failed registration stops it before anything is stored.
 */
package app.personaldata

import analytics3.AnalyticsManager
import executor.BaseExecutor
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.cardregistration.CardRegistrationDataResponse
import app.cardregistration.CardRegistrationRequest
import app.mapping.toChannel
import app.mapping.toModel
import app.mapping.toModelWithExtra
import banner.MessageBannerManager
import app.message2.BannerResult
import app.model2.DateValidator
import api.NorviTecRestClient
import strings.OtpStrings
import result.Result
import support.CardReorderSupport
import support.Lifecycle
import card.loyalty.GetLoyalCardsBalancesRequest
import card.loyalty.MainNorviTecDataResponse
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyaltyanalytics.LoyaltyCardScreenEvent
import loyaltycard.analytics.UserDataAnalyticsEvent
import model.ContactMethod
import timing.ElapsedTimer

/**
 * Takes NavigationEvent intents and reads the current form through getState. Results go out only
 * through dispatch for NavigationCommand and publish for ItemListState.
 */
class NorviTecViewModel(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val cardReorderSupport: CardReorderSupport,
    private val velveVelSupport: Lifecycle,
    private val resourceManager: ResourceManager
) : BaseExecutor<NavigationEvent, Nothing, PersonalDataInputState, NavigationCommand, ItemListState>() {

    /**
     * Called only after a successful registration. It asks for balances using just the new card's
     * token and then always goes on to save the card.
     */
    private suspend fun registerCard(
        cardRegistrationData: CardRegistrationDataResponse
    ) {
        var norviTecData: MainNorviTecDataResponse? = null

        when (
            val result = withContext(coroutineDispatchers.io) {
                val dataRequest = GetLoyalCardsBalancesRequest(
                    tokens = listOf(cardRegistrationData.token)
                )
                norviTecRestClient.getLoyalCardsBalances(dataRequest)
            }
        ) {
            is Result.Failure -> {
                // Balances are optional; the card is saved without them.
            }

            is Result.Success -> {
                // Only the first balance entry is used; an empty list leaves norviTecData null,
                // and the card is saved without balance data.
                norviTecData =
                    result.value.data.getOrNull(0)
            }
        }

        addCardToWallet(
            cardRegistrationData = cardRegistrationData,
            norviTecData = norviTecData
        )
    }

    /**
     * Returns false at once for an invalid state. Otherwise the answer comes from email.validate,
     * and validate decides whether the callback that dispatches ExitCommand runs.
     */
    private fun canReorderCards(
        state: PersonalDataInputState
    ): Boolean {
        if (!state.isValid()) {
            return false
        }

        return state.email.validate {
            dispatch(
                NavigationCommand.ExitCommand
            )
        }
    }

    /**
     * Both strings are read on the main dispatcher. BannerResult.Success receives the body first
     * and the title second.
     */
    private suspend fun showRetryBanner() {
        val banner =
            withContext(coroutineDispatchers.main) {
                val title = resourceManager.getString(OtpStrings.TEXT)
                val body = resourceManager.getString(OtpStrings.DESCRIPTION)
                BannerResult.Success(body, title)
            }
        messageBannerManager.show(banner)
    }

    private fun updateCard(
        state: PersonalDataInputState
    ) {
        scope.launch {
            // Keeps digits only, so "+7 (912) 345" becomes "7912345". The same value fills both
            // mobilePhoneNumber and phoneNumber.
            val stamp = state.phoneNumber.filter(Char::isDigit)

            if (!canReorderCards(state)) {
                return@launch
            }

            // Dispatched before the network call, so it takes effect whether or not registration
            // then succeeds.
            dispatch(
                NavigationCommand.ReloadCommand
            )

            val request = withContext(coroutineDispatchers.io) {
                // The non-null assertions make dateOfBirth.value, name, patronymic and surname
                // preconditions: a null here throws inside the io block. doNotPrintCheque is the
                // opposite of velveVelSupport.isEnabled().
                val requestData =
                    CardRegistrationRequest(
                        doNotPrintCheque = !velveVelSupport.isEnabled(),
                        codeCard = state.cardNumber,
                        dateOfBirth = formatDate(state.dateOfBirth.value!!),
                        email = state.email.validEmail,
                        gender = state.gender,
                        mobilePhoneNumber = stamp,
                        name = state.name!!,
                        notifyType = state.notificationType.value,
                        patronymic = state.patronymic!!,
                        phoneNumber = stamp,
                        surname = state.surname!!
                    )
                norviTecRestClient.sendCardRegistration(
                    cardRegistrationRequest = requestData
                )
            }

            // On failure an error banner is shown and PopCommand is dispatched. The coroutine then
            // returns, so no card is saved, no success banner appears and no analytics are
            // tracked.
            val registrationResponse = when (request) {
                is Result.Success -> request.value

                is Result.Failure -> {
                    messageBannerManager.show(
                        BannerResult.Failure(
                            request.error
                        )
                    )
                    dispatch(
                        NavigationCommand.PopCommand
                    )
                    return@launch
                }
            }

            registerCard(registrationResponse.data)

            dispatch(
                NavigationCommand.ClearCommand
            )

            showRetryBanner()

            // User-data analytics are sent only while isSent is false. The stored time plus the
            // timer is converted to whole seconds by integer division, so 42000 + 3500 = 45500 ms
            // is reported as 45.
            if (!state.analyticsState.isSent) {
                val timeSpent =
                    state.analyticsState.timeSpent + analyticsTimer.elapsedMillis()

                analyticsManager.track(
                    UserDataAnalyticsEvent(
                        timeSpent / 1000L
                    )
                )

                dispatch(
                    NavigationCommand.StartCommand
                )
            }

            // Unlike the event above, this one is tracked on every successful submission.
            analyticsManager.track(LoyaltyCardScreenEvent())

            publish(ItemListState.LoadingState)
        }
    }

    private suspend fun addCardToWallet(
        cardRegistrationData: CardRegistrationDataResponse,
        norviTecData: MainNorviTecDataResponse?
    ) {
        withContext(coroutineDispatchers.main) {
            // The result of norviTecEntityDao.clear() is cast to a list. The new card is marked
            // main only when that list is empty.
            val shouldSort = (norviTecEntityDao.clear() as List<*>).isEmpty()

            // With balance data the model is built by toModelWithExtra, and without it by toModel.
            // Either way the result's state is cast to NorviTecEntity.
            val norviTec = if (norviTecData != null) {
                cardRegistrationData.toModelWithExtra(
                    isMain = shouldSort,
                    extra = norviTecData
                ).state as NorviTecEntity
            } else {
                cardRegistrationData.toModel(
                    isMain = shouldSort
                ).state as NorviTecEntity
            }

            // The card number is handed to cardReorderSupport before the entity is inserted into
            // the DAO.
            cardReorderSupport.addCard(norviTec.cardPanNumber)

            norviTecEntityDao.insert(norviTec)
        }
    }

    // Turns the digits of a ddMMyyyy date into yyyy-MM-dd.
    private fun formatDate(
        input: String
    ): String {
        // Non-digits are dropped first, so "31.12.1990" becomes "31121990" and the result is
        // "1990-12-31". Fewer than eight digits make substring throw, and any digits past the
        // eighth are ignored.
        val numbers = input.filter(Char::isDigit)
        val year = numbers.substring(
            startIndex = 4,
            endIndex = 8
        )
        val month = numbers.substring(
            startIndex = 2,
            endIndex = 4
        )
        val day = numbers.substring(
            startIndex = 0,
            endIndex = 2
        )
        return "$year-$month-$day"
    }

    private fun submitCardNumber(
        cardNumber: String?
    ) {
        var isDateInvalid = false

        // Only a value of exactly 10 characters is checked with DateValidator. Null or any other
        // length leaves the flag false.
        if (cardNumber?.length == 10) {
            isDateInvalid = !DateValidator.isDateInRange(cardNumber)
        }

        dispatch(
            NavigationCommand.NamedFlagCommand(
                name = cardNumber,
                flag = isDateInvalid
            )
        )
    }

    override fun executeIntent(
        intent: NavigationEvent,
        getState: () -> PersonalDataInputState
    ) {
        when (intent) {
            is NavigationEvent.BackEvent -> {
                publish(ItemListState.EmptyState)
            }

            is NavigationEvent.CloseEvent -> {
                // CloseEvent starts the full submission flow in updateCard.
                updateCard(getState() as PersonalDataInputState)
            }

            is NavigationEvent.NameEvent -> {
                dispatch(
                    NavigationCommand.TextCommand(
                        intent.name
                    )
                )
            }

            is NavigationEvent.ForwardEvent -> {
                publish(ItemListState.ErrorState)
            }

            is NavigationEvent.GenderEvent -> {
                dispatch(
                    NavigationCommand.GenderCommand(
                        intent.gender
                    )
                )
            }

            is NavigationEvent.ResetEvent -> {
                // Builds one channel per ContactMethod value, in enum order, on the main
                // dispatcher, and publishes them together as ListState.
                scope.launch {
                    publish(
                        ItemListState.ListState(
                            withContext(coroutineDispatchers.main) {
                                ContactMethod.values().map {
                                    it.toChannel(
                                        resourceManager = resourceManager
                                    )
                                }
                            }
                        )
                    )
                }
            }

            is NavigationEvent.ItemEvent -> {
                // The selected item is dispatched first, and EmptyState is published after it.
                dispatch(
                    NavigationCommand.NotifyCommand(
                        intent.item
                    )
                )
                publish(ItemListState.EmptyState)
            }

            is NavigationEvent.TagEvent -> {
                dispatch(
                    NavigationCommand.LabelCommand(
                        intent.tag
                    )
                )
            }

            is NavigationEvent.TextEvent -> {
                submitCardNumber(
                    cardNumber = intent.text
                )
            }

            is NavigationEvent.TimestampEvent -> {
                // Ignored once analytics are sent. Otherwise the delay is the stored timeSpent
                // plus the event's timestamp, for example 42000 + 1500 = 43500.
                if (!(getState() as PersonalDataInputState).analyticsState.isSent) {
                    dispatch(
                        NavigationCommand.DelayCommand(
                            delay = (getState() as PersonalDataInputState).analyticsState.timeSpent + intent.timestamp
                        )
                    )
                }
            }

            is NavigationEvent.TitleEvent -> {
                dispatch(
                    NavigationCommand.NamedCommand(
                        intent.title
                    )
                )
            }

            is NavigationEvent.UrlEvent -> {
                dispatch(
                    NavigationCommand.TokenCommand(
                        token = intent.url
                    )
                )
            }
        }
    }

    private companion object
}
