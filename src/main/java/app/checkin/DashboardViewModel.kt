package app.checkin

import app.showcase.ShowcaseMode
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import navigation.NavigationItem
import support.ShowcaseSupport

/**
 * The home store's executor ([HomeStore]). Its labels are what the home routers' mappers
 * (`app/ui/mapping/StateMapper.kt`) turn into children: [CheckAction.Success] opens the
 * dashboards, [CheckAction.Done] the catalog, [CheckAction.Next] the stores error (the three tabs of the
 * bottom bar), [CheckAction.Start] empties the overlay (a child's
 * close too) and [CheckAction.Close] the secondary overlay. What a child asks for with a payload goes on as the
 * label of the same shape (a market link opens the catalog store, a timed check the store review,
 * a card type its limits, a url the web page; banners, promotions and a dashboard card's number
 * ([CheckAction.ScanCard], the parent's card history) and a promotion banner's id
 * ([CheckAction.SelectIndex], the parent's promotion details), the news button
 * ([CheckAction.Expand], the parent's news), the loyalty advantages plate ([CheckAction.Idle]) and
 * the phone flow's number ([CheckAction.DialPhone], the parent's code input) go up to the parent;
 * so do the loyalty card error sheet's retry ([CheckAction.Failure], the card creation) and the
 * promotions dashboard's header link ([CheckAction.Reload], the promotions). A phone flow's tag
 * opens its web page, the catalog dashboard's pending SelriRen flag the SelriRen description, and
 * a done child closes its overlay, as the phone flow's cancel does). The cards dashboard's taps open the screens their handlers name: a
 * loyalty card's settings ([CheckAction.MaskCard]) and birthday input ([CheckAction.CopyCard]), its
 * toggle part the bonus description over the home ([CheckAction.Dismiss]), a bank
 * card's settings ([CheckAction.ShowCard]), a SelriRen card's settings ([CheckAction.SendSms]),
 * history ([CheckAction.Redial]) and code input ([CheckAction.DialPhone]) by its phone number, all
 * in the parent. The
 * bottom bar's MORE tab opens the more menu ([CheckAction.Visibility]); of the menu's items, news
 * (as the news button), loyalty program (as the loyalty advantages plate), feedbacks, check
 * voucher, settings and tax cashback go up, its log out
 * opens the logout confirmation ([CheckAction.Offline]). The
 * card showcase steps through [ShowcaseSupport]; its current step is the state's showcase type.
 */
internal class DashboardViewModel(
    private val showcaseSupport: ShowcaseSupport,
) : CoroutineExecutor<PaymentEvent, PaymentEvent, HomeState, ScreenState, CheckAction>() {

    /** The card sync has ended: the main tab opens on the dashboards, with the showcase step due. */
    override fun executeAction(action: PaymentEvent) {
        if (action is CardSyncResult.Completed) {
            openTab(NavigationItem.MAIN, CheckAction.Success)
            dispatch(ScreenState.TypeSelection(showcaseStep()))
        }
    }

    override fun executeIntent(intent: PaymentEvent) {
        when (intent) {
            PaymentEvent.CatalogClicked -> openTab(NavigationItem.CATALOG, CheckAction.Done)
            PaymentEvent.PromotionClicked, PaymentEvent.RetryClicked -> openTab(NavigationItem.MAIN, CheckAction.Success)
            PaymentEvent.WelcomeClicked -> openTab(NavigationItem.STORES, CheckAction.Next)
            // Next moves the showcase on one step; hiding the overlay ends it.
            PaymentEvent.NextClicked, PaymentEvent.NextFromStoresClicked -> advanceShowcase(true)
            is PaymentEvent.FlagEvent -> if (intent.flag) {
                dispatch(ScreenState.TypeSelection(showcaseStep()))
            } else {
                advanceShowcase(false)
            }
            PaymentEvent.ScreenResumed -> dispatch(ScreenState.TypeSelection(showcaseStep()))
            PaymentEvent.BackPressed, PaymentEvent.StoreBackPressed -> publish(CheckAction.Start)
            // Every child that reports its close lives in the overlay (none in the secondary one).
            PaymentEvent.CloseClicked -> publish(CheckAction.Start)
            // The cards dashboard's loyalty card toggle (and the parent after a card's creation) opens the bonus description.
            PaymentEvent.DismissClicked -> publish(CheckAction.Dismiss)
            // The web page is done (its own output, or back while it shows): the tertiary overlay closes.
            PaymentEvent.Offers -> publish(CheckAction.Retry)
            is PaymentEvent.MarketLink -> publish(CheckAction.OpenMarket(intent.marketName, intent.url))
            is PaymentEvent.TimedCardCheck -> publish(
                CheckAction.CheckSummary(intent.checkId, intent.cardNumber, intent.timestamp, intent.marketName),
            )
            is PaymentEvent.TypeSelected -> publish(CheckAction.OpenType(intent.type))
            is PaymentEvent.CardNumberFilled -> publish(CheckAction.ScanCard(intent.cardNumber))
            // A promotion banner's tap (its promotion's id) goes up: the parent opens its details.
            is PaymentEvent.PageSelected -> publish(CheckAction.SelectIndex(intent.page))
            // The cards dashboard's header: its visibility button opens the card order screen, its
            // add card button the add card sheet, whose Visa/Mastercard button the add card web page.
            PaymentEvent.Finish -> publish(CheckAction.Finish)
            PaymentEvent.Cancelled -> publish(CheckAction.Cancel)
            PaymentEvent.Reload -> publish(CheckAction.Confirm)
            // Its loyalty card and UZCARD/HUMO buttons go up: the parent adds a loyalty card, a bank card.
            PaymentEvent.Main -> publish(CheckAction.Loading)
            PaymentEvent.Proceed -> publish(CheckAction.Skip)
            // The catalog dashboard's news button (its news count cleared) and the more menu's news go up:
            // the parent opens the news.
            PaymentEvent.Home -> publish(CheckAction.Expand)
            // The catalog dashboard's loyalty advantages plate and the more menu's loyalty program go up:
            // the parent opens the loyalty advantages.
            PaymentEvent.ConfirmClicked, PaymentEvent.Expand -> publish(CheckAction.Idle)
            // The add existing card's phone flow hands on the number entered: the parent asks its code.
            is PaymentEvent.PhoneNumberEntered -> publish(CheckAction.DialPhone(intent.phoneNumber))
            is PaymentEvent.UrlOpened -> publish(CheckAction.OpenUrl(intent.url))
            is PaymentEvent.Banner -> publish(
                CheckAction.ReviewItem(
                    intent.position, intent.title, intent.subtitle, intent.description,
                    intent.backgroundColor, intent.textColor, intent.imageUrl,
                ),
            )
            is PaymentEvent.Promotion -> publish(
                CheckAction.ReviewSummary(
                    intent.title, intent.subtitle, intent.description,
                    intent.backgroundColor, intent.textColor, intent.imageUrl,
                ),
            )
            // The loyalty card error sheet's retry goes up: the parent opens the card creation again.
            PaymentEvent.Failure -> publish(CheckAction.Failure)
            // A tag the phone flow hands on opens the web page it names (as in the pay card intro).
            is PaymentEvent.TagSelected -> publish(CheckAction.WebPage(intent.tag))
            // The catalog dashboard's pending SelriRen flag opens the SelriRen description.
            PaymentEvent.UpdateClicked -> publish(CheckAction.Submit)
            // The promotions dashboard's header link goes up: the parent opens the promotions.
            PaymentEvent.NavigateUp -> publish(CheckAction.Reload)
            // The store review popup dismissed and the add card web page done close the overlay, as
            // back does there; the card order saved closes the secondary overlay.
            PaymentEvent.Hide, PaymentEvent.Done -> publish(CheckAction.Start)
            // The add existing card's phone flow cancelled closes it too.
            PaymentEvent.Dismissed -> publish(CheckAction.Start)
            PaymentEvent.Select -> publish(CheckAction.Close)
            // The bottom bar's MORE tab (and the parent on its /settings link) opens the more menu, its
            // feedback badge on a new feedback answer; a catalog position carries a quantity.
            is PaymentEvent.QuantityChanged -> if (intent.quantity == null) publish(CheckAction.Visibility(state().hasNewFeedAnswer))
            // The more menu's feedbacks, check voucher, settings and tax cashback go up (the parent's
            // feedback list, voucher check, settings, settings on the tax cashback); its log out asks
            // to confirm.
            PaymentEvent.HelpClicked -> publish(CheckAction.Timeout)
            PaymentEvent.ShareClicked -> publish(CheckAction.Pending)
            PaymentEvent.BackClicked -> publish(CheckAction.Collapse)
            PaymentEvent.Exit -> publish(CheckAction.Previous)
            PaymentEvent.Previous -> publish(CheckAction.Offline)
            // The cards dashboard's taps: a loyalty card's settings and birthday input, a bank card's
            // settings, a SelriRen card's settings and history (by its phone number).
            is PaymentEvent.CardNumberMasked -> publish(CheckAction.MaskCard(intent.cardNumber))
            is PaymentEvent.CardNumberCleared -> publish(CheckAction.CopyCard(intent.cardNumber))
            is PaymentEvent.CardNumberRevealed -> publish(CheckAction.ShowCard(intent.cardNumber))
            is PaymentEvent.PhoneNumberSubmitted -> publish(CheckAction.SendSms(intent.phoneNumber))
            is PaymentEvent.PhoneNumberEdited -> publish(CheckAction.Redial(intent.phoneNumber))
            else -> Unit
        }
    }

    private fun openTab(tab: NavigationItem, label: CheckAction) {
        dispatch(ScreenState.TabSelection(tab))
        publish(label)
    }

    private fun advanceShowcase(enabled: Boolean) {
        showcaseSupport.advanceShowcase(enabled)
        dispatch(ScreenState.TypeSelection(showcaseStep()))
    }

    private fun showcaseStep(): ShowcaseMode = when {
        showcaseSupport.isCatalogStep() -> ShowcaseMode.CATALOG
        showcaseSupport.isAddStep() -> ShowcaseMode.ADD
        showcaseSupport.isMoreStep() -> ShowcaseMode.MORE
        else -> ShowcaseMode.NOTHING
    }
}
