/*
 * The store rank screen's store, taking ReviewIntent, holding StoreRankState and publishing
 * RouterState labels.
 */
package app.review2

import com.arkivanov.mvikotlin.core.store.Store

interface RankStore : Store<ReviewIntent, StoreRankState, RouterState>
