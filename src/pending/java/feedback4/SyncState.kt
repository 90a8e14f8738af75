package feedback4

/**
 * Success carries the mapped lists; Idle follows it after a delay.
 */
sealed interface SyncState {
	object Error : SyncState
	object Idle : SyncState
	class Success(
		val projects: List<CategoryItem>,
		val stores: List<StoreItem>,
		val feedType: List<FeedTypeItem>,
		val loyaltyCards: List<ProductItem>,
	) : SyncState
}
