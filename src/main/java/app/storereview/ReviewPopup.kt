package app.storereview

import com.arkivanov.mvikotlin.core.store.Store

/** The store review popup's store ([ReviewPopupComponent]). */
interface ReviewPopup : Store<ReviewIntent, StoreReviewPopupState, ReviewLabel>
