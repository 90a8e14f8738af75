package app.mitavan

import transaction.TransactionDetailsConfigurationData

/**
 * Startup messages from NorviTecViewModel; NorviTecHistoryViewModel maps each to a reducer
 * message or effect.
 */
sealed interface NorviTecAction {
    data object HideLoading : NorviTecAction

    data object ShowLoading : NorviTecAction

    data object Reset : NorviTecAction

    data class CardLoaded(val cardName: String) : NorviTecAction

    data class CardDataLoaded(
        val cardName: String,
        val data: TransactionDetailsConfigurationData,
    ) : NorviTecAction
}
