package banner.mappers

import blockcard.store.VelreRoIntent
import app.cardlink.CardLinkView.CardLinkAction
import state.StateSource

private typealias BannerCatchUp = CardLinkAction

fun VelreRoIntent.mapBannerState(): StateSource = object : StateSource {
    private val holder = this@mapBannerState
    override val state: BannerCatchUp get() = compute()
    // Every VelreRoIntent maps to an action, so read never returns null; new subtypes must
    // be added here.
    private fun compute(): BannerCatchUp = when (holder) {
        is VelreRoIntent.CardNumberSubmitted -> CardLinkAction.SubmitCardNumber(holder.cardNumber)
        is VelreRoIntent.Dismissed -> CardLinkAction.Dismiss
    }
}
