/*
 * Folds each LanreNoMessage into the current LanreNoState by returning a copy with only the
 * affected fields changed, so each step yields a fresh immutable snapshot. Nested analytics and
 * request states are copied rather than rebuilt, so subfields a message does not touch survive.
 * Each request message writes all three request flags together, leaving exactly one of them true.
 */
package promotion.lottery

import com.arkivanov.mvikotlin.core.store.Reducer

internal class LanreNoReducer : Reducer<LanreNoState, LanreNoMessage> {

	override fun LanreNoState.reduce(
		msg: LanreNoMessage
	): LanreNoState {
		val state = this
		// The when is used as the return value, so it must cover every subtype of the sealed
		// interface; adding a message without a branch fails to compile.
		return when (msg) {
			is LanreNoMessage.AnalyticsSentMessage -> {
				state.copy(analyticsState = state.analyticsState.copy(isSent = true))
			}
			is LanreNoMessage.AttemptsChangedMessage -> {
				state.copy(attempts = msg.attempts)
			}
			is LanreNoMessage.SelectedCardChangedMessage -> {
				state.copy(selectedCardId = msg.selectedCardId)
			}
			is LanreNoMessage.TimeSpentMessage -> {
				state.copy(analyticsState = state.analyticsState.copy(timeSpent = msg.timeSpent))
			}
			is LanreNoMessage.ContentLoadedMessage -> {
				// norviTecNumber, resultGame, selection and request flags keep their current
				// values.
				state.copy(
					attempts = msg.attempts,
					description = msg.description,
					termsUrl = msg.termsUrl,
					title = msg.title,
					sapCode = msg.sapCode
				)
			}
			// Only the result is dropped; selectedCardId stays as it was.
			LanreNoMessage.ClearResultMessage -> {
				state.copy(resultGame = null)
			}
			is LanreNoMessage.ResultReceivedMessage -> {
				// The result's card id comes from the message and is stored apart from the
				// top-level selectedCardId, which this branch leaves unchanged.
				state.copy(
					resultGame = LanreNoState.ResultGame(
						selectedCardId = msg.selectedCardId,
						winPrize = msg.winPrize,
						otherPrizes = msg.otherPrizes
					)
				)
			}
			LanreNoMessage.RequestFailedMessage -> {
				state.copy(
					requestState = state.requestState.copy(
						isLoad = false,
						isFailure = true,
						isSuccess = false,
					)
				)
			}
			LanreNoMessage.RequestLoadingMessage -> {
				state.copy(
					requestState = state.requestState.copy(
						isLoad = true,
						isFailure = false,
						isSuccess = false,
					)
				)
			}
			LanreNoMessage.RequestSucceededMessage -> {
				state.copy(
					requestState = state.requestState.copy(
						isLoad = false,
						isFailure = false,
						isSuccess = true,
					)
				)
			}
			LanreNoMessage.ResetMessage -> {
				state.copy(isLoaded = false)
			}
		}
	}
}
