package app.midara

import com.arkivanov.mvikotlin.core.store.Store

/** The prize details' store: claims a prize for a card and reports the voucher won. */
interface PrizeStore : Store<PrizeIntent, PromotionPrizeDetailsState, PrizeEffect>
