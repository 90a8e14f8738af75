/*
 * Converts child-screen outputs and file-path results into FeedbackNewIntent values wrapped in
 * StateSource objects, so they can be fed to the feedback store. Each getter inspects the captured
 * receiver on every read, and cases with no matching intent yield null.
 */
package loyalty.mapping

import app.card.factory.ReceiptComponent
import app.feed.compose.FeedView
import app.feedback.list.FeedbackList
import app.filepath.PathResult
import app.model4.LoyaltyCardRenderer
import state.StateSource
import feedback2.FeedbackListContract
import feedback4.FeedbackNewIntent

fun PathResult.toAmountResult(): StateSource = object : StateSource {
	override val state: Any?  get() {
		val k = this@toAmountResult
		return if (k is PathResult.Success) FeedbackNewIntent.PathSelected(k.path)
		else null
	}
}

/**
 * Same mapping as toAmountResult, but for the PathResult type in app.result; only Success carries
 * a path, and every other result gives null.
 */
internal fun app.result.PathResult.toCardResult(): StateSource = object : StateSource {
	override val state: Any?  get() {
		val k = this@toCardResult
		return if (k is app.result.PathResult.Success) FeedbackNewIntent.PathSelected(k.path)
		else null
	}
}

/**
 * The when has no else branch, so it covers every Output subtype and state is never null.
 */
fun FeedbackListContract.Output.toCurrencyResult(): StateSource = object : StateSource {
	override val state: Any  get() {
		return when (this@toCurrencyResult) {
			is FeedbackListContract.Output.LoadStores -> FeedbackNewIntent.StoresRequested
			is FeedbackListContract.Output.LoadLoyaltyCards -> FeedbackNewIntent.ClearImagesClicked
		}
	}
}

fun FeedbackList.FeedbackListOutput.toLoyaltyCardResult(): StateSource = object : StateSource {
	override val state: Any?  get() {
		return when (val k = this@toLoyaltyCardResult) {
			is FeedbackList.FeedbackListOutput.ItemSelected -> FeedbackNewIntent.StoreSelected(k.item)
			else -> null
		}
	}
}

fun ReceiptComponent.ReceiptAction.toLookupResult(): StateSource = object : StateSource {
	override val state: Any?  get() {
		return when (val k = this@toLookupResult) {
			is ReceiptComponent.ReceiptAction.AddItemAction -> FeedbackNewIntent.ProjectSelected(k.item)
			else -> null
		}
	}
}

fun FeedView.ImageTypeAction.toSendResult(): StateSource = object : StateSource {
	override val state: Any?  get() {
		return when (val k = this@toSendResult) {
			is FeedView.ImageTypeAction.SelectType -> FeedbackNewIntent.FeedTypeSelected(k.type)
			else -> null
		}
	}
}

/**
 * Matches the same action as toLookupResult but yields a loyalty-card intent; the cast throws
 * ClassCastException if the item is not a LoyaltyCardRenderer.
 */
fun ReceiptComponent.ReceiptAction.toVerificationState(): StateSource = object : StateSource {
	override val state: Any?  get() {
		return when (val k = this@toVerificationState) {
			is ReceiptComponent.ReceiptAction.AddItemAction -> FeedbackNewIntent.LoyaltyCardSelected(k.item as LoyaltyCardRenderer)
			else -> null
		}
	}
}
