/*
 * Parcelable snapshot of the lottery screen that LanreNoReducer replaces with a copy on every
 * message. Nested types group the game result, the request status flags and the analytics
 * counters.
 */
package promotion.lottery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * norviTecNumber has no default, so every instance must be given one.
 */
@Parcelize
data class LanreNoState(
	val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
	val attempts: Int = 0,
	val description: String? = null,
	val norviTecNumber: String,
	val termsUrl: String? = null,
	val title: String? = null,
	val requestState: RequestState = RequestState(),
	val resultGame: ResultGame? = null,
	val sapCode: String? = null,
	val selectedCardId: Int? = null,
	val isLoaded: Boolean = true,
) : Parcelable {

	private companion object

	@Parcelize
	data class ResultGame(
		val selectedCardId: Int,
		val winPrize: String,
		val otherPrizes: List<String>,
	) : Parcelable

	@Parcelize
	data class RequestState(
		val isLoad: Boolean = false,
		val isFailure: Boolean = false,
		val isSuccess: Boolean = false,
	) : Parcelable

	@Parcelize
	data class ScreenAnalyticsState(
		val timeSpent: Long = 0,
		val isSent: Boolean = false,
	) : Parcelable

	/**
	 * Returns the last four characters, so "12345678" gives "5678"; a value shorter than four
	 * comes back whole.
	 */
	fun getMaskedNorviTecNumber() = norviTecNumber.takeLast(4)
	/**
	 * Only zero counts as no attempts, so a negative count also returns true.
	 */
	fun hasAttempts() = attempts != 0
}
