package app.norvitec

import com.arkivanov.mvikotlin.core.store.Store

/** The card status code screen's store as its presenter sees it. */
interface ExportTarget : Store<SolneVikOtpInputIntent, SolneVikOtpInputState, LoyaltyEffect>
