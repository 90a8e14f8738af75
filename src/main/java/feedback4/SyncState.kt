/*
 * States dispatched by the feed sync bootstrapper: Error after a failed fetch, and Success with
 * four renderer lists, followed by Idle.
 */
package feedback4

import app.model4.FeedTypeRenderer
import app.model4.LoyaltyCardRenderer
import app.model4.ProjectRenderer
import app.model4.StoreRenderer

sealed interface SyncState {
	object Error : SyncState
	object Idle : SyncState
	class Success(
		val projects: List<ProjectRenderer>,
		val stores: List<StoreRenderer>,
		val feedType: List<FeedTypeRenderer>,
		val loyaltyCards: List<LoyaltyCardRenderer>,
	) : SyncState
}
