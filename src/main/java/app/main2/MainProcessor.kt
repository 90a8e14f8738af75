/*
 * Turns each incoming Action into one or more Event labels for the screen. Some branches first
 * record an analytics event or read or clear a card table, and some hand a value to another
 * screen's input producer afterwards. executeIntent launches one coroutine per action and routes
 * it either inline or to a private handler for its action family. The message type is Nothing, so
 * this executor can never dispatch a state change and MainState stays as the store creates it; all
 * output goes through publish. Where a branch both publishes and calls a producer, the label
 * always goes out first.
 */
package app.main2

import analytics.event.CardHistoryEvent
import analytics.event.NewsDetailsEvent
import analytics.event.QrFromWidgetEvent
import analytics.transaction.TransactionDetailEvent
import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import app.card5.NorviTecEntity
import app.di.factories2.RequestExecutor
import app.feedback.detail.FeedbackListInput
import app.home.CardNumberValidator
import app.promotion.ui2.ItemBinding as PromotionInput
import app.promotion.view.Tab
import app.screen2.ItemBinding as ValroTroInput
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.router.SettingsInput

/**
 * Keeps no mutable state of its own. Every dependency is injected and is only reached from inside
 * coroutines launched by executeIntent.
 */
internal class MainProcessor(
    private val analyticsManager : AnalyticsManager,
    private val bankCardEntityDao: SyncRepository,
    private val valroTroInputProducer: ValroTroInput,
    private val feedbackListInputProducer: FeedbackListInput,
    private val homeInputProducer: CardNumberValidator,
    private val norviTecEntityDao: NewsDao,
    private val promotionInputProducer: PromotionInput,
    private val settingsInputProducer: SettingsInput,
    private val storesInputProducer: RequestExecutor,
    private val brariRaEntityDao: BrariRaEntityDao,
) : CoroutineExecutor<Action, Nothing, MainState, Nothing, Event>() {

    /**
     * Copies the promotion card's seven fields into BannerEvent by position, so the argument order
     * here has to follow BannerEvent's constructor; if two of them share a type, a swap would
     * still compile.
     */
    private fun emitCardUpdate(intent: Action.PromotionCard) {
        publish(
            Event.BannerEvent(
            intent.index,
            intent.title,
            intent.subtitle,
            intent.description,
            intent.backgroundColor,
            intent.textColor,
            intent.imageUrl
        )
        )
    }

    /**
     * Same positional copy as emitCardUpdate without the index; the six remaining fields go into
     * TitledBannerEvent.
     */
    private fun emitAccountUpdate(intent: Action.Banner) {
        publish(
            Event.TitledBannerEvent(
            intent.title,
            intent.subtitle,
            intent.description,
            intent.backgroundColor,
            intent.textColor,
            intent.imageUrl
        )
        )
    }

    /**
     * Each card action first publishes Stopped and then passes the card number to a different
     * homeInputProducer check: CardDelete goes to isMastercard and CardLookup to isVisa.
     */
    private fun handleAccountIntent(intent: Action.CardAction) {
        when (intent) {
            is Action.CardAction.CardDelete -> {
                publish(Event.Stopped)
                homeInputProducer.isMastercard(intent.cardNumber)
            }
            is Action.CardAction.CardLookup -> {
                publish(Event.Stopped)
                homeInputProducer.isVisa(intent.cardNumber)
            }
        }
    }

    /**
     * Same shape as handleAccountIntent: CardDeselected goes to isDiscover and CardSelected to
     * isAmex, each after a Stopped label.
     */
    private fun handleCartIntent(intent: Action.CardSelection) {
        when (intent) {
            is Action.CardSelection.CardDeselected -> {
                publish(Event.Stopped)
                homeInputProducer.isDiscover(intent.cardNumber)
            }
            is Action.CardSelection.CardSelected -> {
                publish(Event.Stopped)
                homeInputProducer.isAmex(intent.cardNumber)
            }
        }
    }

    /**
     * CardEventRemoved goes to isUnionPay and CardEventAdded to isJcb, again after Stopped; none
     * of these three card handlers suspends.
     */
    private fun handleOrderIntent(intent: Action.CardEvent) {
        when (intent) {
            is Action.CardEvent.CardEventRemoved -> {
                publish(Event.Stopped)
                homeInputProducer.isUnionPay(intent.cardNumber)
            }
            is Action.CardEvent.CardEventAdded -> {
                publish(Event.Stopped)
                homeInputProducer.isJcb(intent.cardNumber)
            }
        }
    }

    /**
     * Runs for Action.Back. The elvis chain asks each source in turn and stops at the first
     * non-null answer, so validateState is called only when getAll returns null, and
     * getFirstPhoneNumber only when both earlier calls return null; if all three are null the
     * method returns before any analytics or label.
     */
    private suspend fun syncUserSession() {
        // Nothing is reported unless one of the card sources has data
        val hasSession = this.norviTecEntityDao.getAll()
            ?: this.bankCardEntityDao.validateState()
            ?: this.brariRaEntityDao.getFirstPhoneNumber()
            ?: return

        // The latest NorviTec entry supplies the PAN for the analytics event; when there is none,
        // the event is still sent, with an empty string.
        val activeCard = this.norviTecEntityDao.getLatest() as NorviTecEntity?

        analyticsManager.track(
            QrFromWidgetEvent(
            activeCard?.cardPanNumber ?: ""
        ))
        // Reached only on the path that did not return above, and only after tracking.
        publish(Event.Collapsed)
    }

    /**
     * Handles the section family. Several branches publish a label, pause 100 ms with delay, then
     * call a producer; delay suspends only this action's coroutine, so other actions launched
     * meanwhile still run and their labels may come out during the pause.
     */
    private suspend fun processEffect(intent: Action.SectionAction) {
        when (intent) {
            is Action.SectionAction.SectionBase -> {
                publish(Event.Stopped)
                delay(100)
                homeInputProducer.isUnknownType()
            }
            is Action.SectionAction.SectionDetail -> {
                publish(Event.Opened)
                delay(100)
                // SectionDetail publishes Opened rather than Stopped and forwards the section id
                // to storesInputProducer.execute.
                storesInputProducer.execute(intent.id)
            }
            is Action.SectionAction.SectionHome -> {
                publish(Event.Stopped)
                delay(100)
                homeInputProducer.isInvalid()
            }
            is Action.SectionAction.SectionMenu -> {
                publish(Event.Collapsed)
            }
            is Action.SectionAction.SectionSearch -> {
                // The result of clear is cast to a list of NorviTecEntity and the first entry
                // whose isMain is exactly true supplies the number. Entries with isMain null or
                // false are passed over, and an empty list gives null.
                val removedCardNumber = (this.norviTecEntityDao.clear() as List<NorviTecEntity>)
                    .firstOrNull { it.isMain == true }
                    ?.cardPanNumber

                // When no main card was found, no CardRemoved label is published.
                if (removedCardNumber != null) {
                    publish(Event.CardRemoved(cardNumber = removedCardNumber))
                }
            }
            is Action.SectionAction.SectionFallback -> {
                publish(Event.Clicked)
            }
            is Action.SectionAction.SectionBack -> {
                // SectionBack switches the tab to Coupons before asking promotionInputProducer to
                // load.
                publish(Event.TabSelected(Tab.Coupons))
                promotionInputProducer.load()
            }
            is Action.SectionAction.SectionIndexed -> {
                publish(Event.Stopped)
                delay(100)
                // The section index is passed unchanged to isOfLength.
                homeInputProducer.isOfLength(intent.index)
            }
        }
    }

    /**
     * Every call starts its own coroutine in the executor's scope and returns at once. A slow
     * branch, such as Back or one with a delay, does not hold up the next intent, and labels from
     * two quick intents are not guaranteed to come out in intent order.
     */
    override fun executeIntent(intent: Action) {
        scope.launch {
            when (intent) {
                is Action.CardAction -> handleAccountIntent(intent)
                is Action.CardSelection -> handleCartIntent(intent)
                is Action.CardEvent -> handleOrderIntent(intent)
                is Action.CopyCardNumber -> {
                    publish(Event.CardNumberEvent(
                        cardNumber = intent.cardNumber
                    ))
                }
                is Action.Review -> {
                    publish(Event.ReviewEvent(
                        checkId = intent.checkId,
                        timestamp = intent.timestamp,
                        cardNumber = intent.cardNumber,
                        marketAddress = intent.marketAddress,
                        positiveTags = intent.positiveTags,
                        negativeTags = intent.negativeTags,
                        score = intent.score,
                        ratingSource = intent.ratingSource,
                    ))
                }
                is Action.Banner -> { emitAccountUpdate(intent) }
                is Action.BlockCard -> {
                    publish(Event.CardRemoved(
                        cardNumber = intent.cardNumber
                    ))
                }
                is Action.CallNumber -> {
                    publish(Event.PhoneCallEvent(
                        phoneNumber = intent.phoneNumber
                    ))
                }
                is Action.PromotionCard -> { emitCardUpdate(intent) }
                is Action.SelectTab -> publish(Event.IndexSelected(index = intent.tabIndex))
                is Action.Back -> syncUserSession()
                is Action.OpenPromotion -> publish(Event.TabSelected(tab = intent.tab))
                is Action.DialPhone -> publish(Event.PhoneNumberEvent(phoneNumber = intent.phoneNumber))
                is Action.CallPhone -> {
                    // Analytics is tracked before the label in CallPhone, ReportCard,
                    // TransactionDetail and OpenNews; CallPhone and ReportCard record different
                    // CardHistoryEvent variants.
                    analyticsManager.track(
                        CardHistoryEvent.brariRa()
                    )
                    publish(Event.PhoneEvent(phoneNumber = intent.phoneNumber))
                }
                is Action.ShowCardNumber -> publish(Event.CardNumberChanged(cardNumber = intent.cardNumber))
                is Action.ReportCard -> {
                    analyticsManager.track(
                        CardHistoryEvent.loyaltyCard()
                    )
                    publish(Event.CardNumberSelected(cardNumber = intent.cardNumber))
                }
                is Action.TransactionDetail -> {
                    analyticsManager.track(TransactionDetailEvent())
                    publish(Event.TransactionSelected(cardNumber = intent.cardNumber, transactionId = intent.transactionId))
                }
                is Action.OpenNews -> {
                    analyticsManager.track(
                        NewsDetailsEvent(intent.newsId)
                    )
                    publish(Event.NewsSelected(newsId = intent.newsId, article = intent.article))
                }
                is Action.SectionAction -> processEffect(intent)
                // Object actions are matched by equality rather than by type, and several share a
                // label: Confirm and Close both publish Stopped, while Faq, RateApp and Home all
                // publish Hidden.
                Action.Cancel -> publish(Event.Clicked)
                Action.ContactSupport -> {
                    publish(Event.Stopped)
                    homeInputProducer.isEmptyInput()
                }
                Action.Confirm -> publish(Event.Stopped)
                Action.Dismiss -> {
                    publish(Event.Stopped)
                    homeInputProducer.isNoCard()
                }
                Action.Faq -> {
                    publish(Event.Hidden)
                    settingsInputProducer.openFaq()
                }
                Action.OpenHelp -> publish(Event.Dismissed)
                Action.OpenSettings -> publish(Event.Reset)
                Action.Close -> publish(Event.Stopped)
                Action.Logout -> publish(Event.Ready)
                Action.Refresh -> publish(Event.Empty)
                Action.Submit -> publish(Event.Loaded)
                Action.ShareReceipt -> publish(Event.Opened)
                Action.ShareApp -> publish(Event.Expanded)
                Action.RateApp -> publish(Event.Hidden)
                Action.Retry -> publish(Event.Loading)
                Action.Scan -> publish(Event.Collapsed)
                // Pay is the only action that reaches valroTroInputProducer, after Stopped and the
                // same 100 ms pause used in processEffect.
                Action.Pay -> {
                    publish(Event.Stopped)
                    delay(100)
                    valroTroInputProducer.pay()
                }
                Action.Reload -> {
                    publish(Event.Stopped)
                    delay(100)
                    homeInputProducer.isBlankInput()
                }
                is Action.Home -> publish(Event.Hidden)
                is Action.SelectAmount -> {
                    // Started is published even when amount is null; only a non-null amount is
                    // converted with toInt and forwarded together with the enabled flag.
                    publish(Event.Started)
                    intent.amount?.let { amount ->
                        feedbackListInputProducer.selectAmount(
                            amountIndex = amount.toInt(),
                            isSelected = intent.enabled
                        )
                    }
                }
            }
        }
    }
}
