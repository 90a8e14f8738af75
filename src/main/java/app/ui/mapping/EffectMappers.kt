package app.ui.mapping

import app.checkin.CheckAction as PaymentEvent
import app.home.Checkout
import state.StateSource

/**
 * Effect mappers convert payment events to checkout events.
 */

/** Adapts a payment event to a checkout event, or to null where none applies. */
internal fun PaymentEvent.toEffect(): StateSource = object : StateSource {
    // Unlike the state mappers, this when ends in else, so any PaymentEvent without a branch
    // resolves to null. A new subtype therefore compiles and yields null until a branch is added.
    // CheckDetails forwards every field, including both tag lists, rating and source.
    override val state: Any? get() = when (val event = this@toEffect) {
        is PaymentEvent.Skip -> Checkout.Event.StartEvent
        is PaymentEvent.Loading -> Checkout.Event.ResumeEvent
        is PaymentEvent.DialPhone -> Checkout.Event.PhoneNumberEvent(phoneNumber = event.phoneNumber)
        is PaymentEvent.Empty -> Checkout.Event.PauseEvent
        is PaymentEvent.ShowCard -> Checkout.Event.CardNumberEvent(cardNumber = event.cardNumber)
        is PaymentEvent.Failure -> Checkout.Event.TapEvent
        is PaymentEvent.Pending -> Checkout.Event.DismissEvent
        is PaymentEvent.Timeout -> Checkout.Event.SwipeEvent
        is PaymentEvent.ScanCard -> Checkout.Event.CardNumberEventB(cardNumber = event.cardNumber)
        is PaymentEvent.MaskCard -> Checkout.Event.CardNumberEventC(cardNumber = event.cardNumber)
        is PaymentEvent.Idle -> Checkout.Event.ScrollEvent
        is PaymentEvent.Expand -> Checkout.Event.LoadEvent
        is PaymentEvent.SelectIndex -> Checkout.Event.IndexEvent(index = event.index)
        is PaymentEvent.Reload -> Checkout.Event.CancelEvent
        is PaymentEvent.Back -> Checkout.Event.OpenEvent
        is PaymentEvent.Collapse -> Checkout.Event.RetryEvent
        is PaymentEvent.Share -> Checkout.Event.CloseEvent
        is PaymentEvent.ReviewItem -> Checkout.Event.BannerEvent(id = event.index, title = event.title, subtitle = event.subtitle, description = event.description, backgroundColor = event.backgroundColor, textColor = event.textColor, imageUrl = event.imageUrl)
        is PaymentEvent.ReviewSummary -> Checkout.Event.PromoBannerEvent(title = event.title, subtitle = event.subtitle, description = event.description, backgroundColor = event.backgroundColor, textColor = event.textColor, imageUrl = event.imageUrl)
        is PaymentEvent.Help -> Checkout.Event.SubmitEvent
        is PaymentEvent.Previous -> Checkout.Event.SkipEvent
        is PaymentEvent.CheckDetails -> Checkout.Event.CheckSubmitEvent(checkId = event.checkId, timestamp = event.date, cardNumber = event.cardNumber, marketAddress = event.marketAddress, positiveTags = event.positiveTags, negativeTags = event.negativeTags, grade = event.rate, ratingSource = event.ratingSource)
        is PaymentEvent.Redial -> Checkout.Event.PhoneNumberEventB(phoneNumber = event.phoneNumber)
        is PaymentEvent.SendSms -> Checkout.Event.PhoneNumberEventC(phoneNumber = event.phoneNumber)
        is PaymentEvent.CopyCard -> Checkout.Event.CardNumberEventD(cardNumber = event.cardNumber)
        else -> null
    }
}
