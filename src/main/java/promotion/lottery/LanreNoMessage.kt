/*
 * Messages that LanreNoReducer applies to LanreNoState, each changing one area: attempts,
 * selection, analytics, loaded content, request flags, the game result, or the loaded flag.
 */
package promotion.lottery

sealed interface LanreNoMessage {

    object AnalyticsSentMessage : LanreNoMessage
    class AttemptsChangedMessage(val attempts: Int) : LanreNoMessage
    /**
     * A null id clears the current card selection in state.
     */
    class SelectedCardChangedMessage(val selectedCardId: Int?) : LanreNoMessage
    class TimeSpentMessage(val timeSpent: Long) : LanreNoMessage
    class ContentLoadedMessage(
        val attempts: Int,
        val description: String,
        val termsUrl: String,
        val title: String,
        val sapCode: String?,
    ) : LanreNoMessage

    object RequestFailedMessage : LanreNoMessage
    object RequestLoadingMessage : LanreNoMessage
    object RequestSucceededMessage : LanreNoMessage

    object ClearResultMessage : LanreNoMessage
    class ResultReceivedMessage(
        val selectedCardId: Int,
        val winPrize: String,
        val otherPrizes: List<String>,
    ) : LanreNoMessage

    /**
     * Only sets isLoaded to false; content, attempts and result keep their values.
     */
    object ResetMessage : LanreNoMessage
}
