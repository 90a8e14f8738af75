package app.ui.mapping

import app.checkin.CheckAction
import app.home.Checkout
import state.StateSource

/**
 * Effect mappers convert check actions to checkout events.
 */

/** Adapts a check action to a checkout event, or to null where none applies. */
internal fun CheckAction.toEffect(): StateSource = object : StateSource {
    // Unlike the state mappers, this when ends in else, so any CheckAction without a branch
    // resolves to null. A new subtype therefore compiles and yields null until a branch is added.
    // CheckDetails forwards every field, including both tag lists, rating and source.
    override val state: Any? get() = when (val event = this@toEffect) {
        is CheckAction.Skip -> Checkout.Event.StartEvent
        is CheckAction.Loading -> Checkout.Event.ResumeEvent
        is CheckAction.DialPhone -> Checkout.Event.PhoneNumberEvent(phoneNumber = event.phoneNumber)
        is CheckAction.Empty -> Checkout.Event.PauseEvent
        is CheckAction.ShowCard -> Checkout.Event.CardNumberEvent(cardNumber = event.cardNumber)
        is CheckAction.Failure -> Checkout.Event.TapEvent
        is CheckAction.Pending -> Checkout.Event.DismissEvent
        is CheckAction.Timeout -> Checkout.Event.SwipeEvent
        is CheckAction.ScanCard -> Checkout.Event.CardNumberEventB(cardNumber = event.cardNumber)
        is CheckAction.MaskCard -> Checkout.Event.CardNumberEventC(cardNumber = event.cardNumber)
        is CheckAction.Idle -> Checkout.Event.ScrollEvent
        is CheckAction.Expand -> Checkout.Event.LoadEvent
        is CheckAction.SelectIndex -> Checkout.Event.IndexEvent(index = event.index)
        is CheckAction.Reload -> Checkout.Event.CancelEvent
        is CheckAction.Back -> Checkout.Event.OpenEvent
        is CheckAction.Collapse -> Checkout.Event.RetryEvent
        is CheckAction.Share -> Checkout.Event.CloseEvent
        is CheckAction.ReviewItem -> Checkout.Event.BannerEvent(id = event.index, title = event.title, subtitle = event.subtitle, description = event.description, backgroundColor = event.backgroundColor, textColor = event.textColor, imageUrl = event.imageUrl)
        is CheckAction.ReviewSummary -> Checkout.Event.PromoBannerEvent(title = event.title, subtitle = event.subtitle, description = event.description, backgroundColor = event.backgroundColor, textColor = event.textColor, imageUrl = event.imageUrl)
        is CheckAction.Help -> Checkout.Event.SubmitEvent
        is CheckAction.Previous -> Checkout.Event.SkipEvent
        is CheckAction.CheckDetails -> Checkout.Event.CheckSubmitEvent(checkId = event.checkId, timestamp = event.date, cardNumber = event.cardNumber, marketAddress = event.marketAddress, positiveTags = event.positiveTags, negativeTags = event.negativeTags, grade = event.rate, ratingSource = event.ratingSource)
        is CheckAction.Redial -> Checkout.Event.PhoneNumberEventB(phoneNumber = event.phoneNumber)
        is CheckAction.SendSms -> Checkout.Event.PhoneNumberEventC(phoneNumber = event.phoneNumber)
        is CheckAction.CopyCard -> Checkout.Event.CardNumberEventD(cardNumber = event.cardNumber)
        else -> null
    }
}
