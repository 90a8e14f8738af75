/*
 * Turns loaded card data and user intents into SettingsMenuModel messages for
 * NorviTecSettingsReducer and Effect values for the screen. executeAction maps Action.Loaded into
 * one Content message, and executeIntent dispatches edits or passes card and block intents to
 * their handlers. Save and Back start coroutines in scope: one writes the edited entity through
 * NewsDao, the other shows a message banner. Block and report effects take the card number from
 * the injected CardNumber, while ShowCard and ShowCardDetails take it from the intent.
 */
package mitavan

import app.card5.NorviTecEntity
import executor.BaseExecutor
import app.card4.NewsDao
import app.data.model.CardBackground
import app.data.type.CardType
import banner.MessageBannerManager
import app.message2.BannerResult
import app.stack7.CardNumber
import strings.OtpStrings
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorviTecSettingsStore(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecSettingsMenuPayload: CardNumber,
    private val resourceManager: ResourceManager,
    private val messageBannerManager: MessageBannerManager,
): BaseExecutor<Intent2, Action, NorviTecSettingsMenuState, SettingsMenuModel, Effect>() {
    override fun executeAction(
        action: Action,
        getState: () -> NorviTecSettingsMenuState,
    ) {
        when (action) {
            is Action.Loaded -> {
                // Field names shift here: editable becomes isActive, locked becomes isMain and
                // removable becomes isMainEnabled; the card number comes from the injected
                // payload, not from the action.
                val content = SettingsMenuModel.Content(
                    items = action.items,
                    backgroundIndex = action.selectedIndex,
                    cardNumber = norviTecSettingsMenuPayload.cardNumber,
                    isActive = action.editable,
                    isMain = action.locked,
                    isMainEnabled = action.removable,
                    title = action.title,
                )
                dispatch(
                    content,
                )
            }
        }
    }

    override fun executeIntent(
        intent: Intent2,
        getState: () -> NorviTecSettingsMenuState,
    ) {
        // The synchronous branches dispatch messages or publish at once; only Back, Save and
        // ChangeCard start coroutines.
        when (intent) {
            is Intent2.ItemSelected -> {
                val index = SettingsMenuModel.Index(value = intent.index)
                dispatch(index)
            }

            Intent2.Refresh -> {
                publish(Effect.Close)
            }

            Intent2.Back -> loadCardTitle()


            is Intent2.ToggleVisibility -> {
                val flag = SettingsMenuModel.Flag(value = intent.visible)
                dispatch(flag)
            }

            // getState() is read once here, so saveTitle works on the state as it was when Save
            // arrived, even if messages are dispatched while its coroutine runs.
            Intent2.Save -> saveTitle(getState())

            is Intent2.EditTitle -> {
                val title = SettingsMenuModel.Title(title = intent.title)
                dispatch(title)
            }

            is Intent2.BlockIntent -> handleBlockIntent(intent)
            is Intent2.CardIntent -> handleCardIntent(intent)
        }
    }

    private fun handleCardIntent(intent: Intent2.CardIntent) {
        when (intent) {
            is Intent2.CardIntent.RemoveCard -> {
                // RemoveCard only publishes ShowCard with the intent's card number; nothing is
                // deleted through the DAO here.
                publish(
                    Effect.ShowCard(
                        cardNumber = intent.cardNumber,
                    )
                )
            }

            Intent2.CardIntent.Confirm -> {
                publish(Effect.Loading)
            }

            is Intent2.CardIntent.ChangeCard -> {
                emitWithLoading(
                    Effect.ShowCardDetails(
                        cardNumber = intent.cardNumber,
                        phoneNumber = intent.phoneNumber,
                        type = intent.type,
                    )
                )
            }
        }
    }

    /**
     * The mapping is not name-for-name: Unblock gives ShowBlockDialog with CardType.BLOCK, Lock
     * gives ShowUnblock, Dismiss gives ShowLock and Report gives ShowBlockDialog with
     * CardType.UNBLOCK.
     */
    private fun handleBlockIntent(intent: Intent2.BlockIntent) {
        when (intent) {
            Intent2.BlockIntent.Unblock -> publish(
                Effect.ShowBlockDialog(
                    cardNumber = norviTecSettingsMenuPayload.cardNumber,
                    type = CardType.BLOCK,
                )
            )

            Intent2.BlockIntent.Lock -> {
                publish(
                    Effect.ShowUnblock(
                        cardNumber = norviTecSettingsMenuPayload.cardNumber
                    )
                )
            }

            Intent2.BlockIntent.Dismiss -> {
                publish(
                    Effect.ShowLock(
                        cardNumber = norviTecSettingsMenuPayload.cardNumber
                    )
                )
            }

            Intent2.BlockIntent.Report -> {
                publish(
                    Effect.ShowBlockDialog(
                        cardNumber = norviTecSettingsMenuPayload.cardNumber,
                        type = CardType.UNBLOCK,
                    )
                )
            }
        }
    }

    private fun loadCardTitle() {
        scope.launch {
            // Both strings are resolved on the main dispatcher; show() is called after withContext
            // returns, in the scope's own context.
            val query = withContext(coroutineDispatchers.main) {
                val description = resourceManager.getString(OtpStrings.DESCRIPTION)
                val text = resourceManager.getString(OtpStrings.TEXT)
                BannerResult.Success(description = description, text = text)
            }
            messageBannerManager.show(query)
        }
    }

    private fun saveTitle(state: NorviTecSettingsMenuState) {
        scope.launch {
            // The default placeholder title and blank titles are stored as empty
            val title =
                if (state.title == resourceManager.getString(OtpStrings.DEFAULT_TITLE) || state.title.isBlank()) ""
                else state.title
            // A null result from getById leaves copy null, so nothing is written. When
            // state.isActive is true, backgroundIndex indexes CardBackground.entries directly,
            // which matches the view model, where item i has background entries[i]; for an
            // inactive card the stored background is kept.
            val item = norviTecEntityDao.getById(norviTecSettingsMenuPayload.cardNumber) as NorviTecEntity?
            val copy = item?.copy(
                background = if (state.isActive) CardBackground.entries[state.backgroundIndex] else item.background,
                isMain = state.isMain,
                title = title,
            )
            // If the card is missing, nothing is written, but ShowReport is still published below.
            if (copy != null) {
                // getUnread() runs before update only when isMainEnabled (set at load for an
                // active, non-main card) and isMain are both true; its result is not used.
                if (state.isMainEnabled && state.isMain) {
                    norviTecEntityDao.getUnread()
                }
                norviTecEntityDao.update(copy)
            }
            // ShowReport follows every save attempt, after the write when one happens.
            publish(
                Effect.ShowReport(
                    cardNumber = norviTecSettingsMenuPayload.cardNumber
                )
            )
        }
    }

    /**
     * Runs in scope, so the caller returns at once: Loading is published, then the given effect
     * follows after a 200 ms delay. Cancelling scope during the delay drops the effect.
     */
    private fun emitWithLoading(effect: Effect) {
        scope.launch {
            publish(Effect.Loading)
            delay(200)
            publish(effect)
        }
    }

    private companion object
}
