/*
 * Builds the review popup component for a rib, reusing one already held in the host context's
 * instance keeper under the component's class key.
 */
package app.components

import checkout.CheckoutInfo
import app.lifecycle.store.getOrCreateStore
import app.storereview.ReviewExecutor
import app.storereview.ReviewPopup
import app.storereview.ReviewPopupComponent
import support.LanguageSourceSupport
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object ComponentFactory {
  fun createComponent (
    buildContext: RibHost,
    executor: ReviewExecutor,
    languageSourceSupport: LanguageSourceSupport,
    payload: CheckoutInfo,
    storeFactory: StoreFactory
  ) : ReviewPopup {
    val componentContext = buildContext.componentContext
    // The factory lambda runs only when no store is kept yet for this key.
    return componentContext.instanceKeeper.getOrCreateStore(ReviewPopupComponent::class) {
      ReviewPopupComponent(executor, languageSourceSupport, payload, buildContext.stateKeeper, storeFactory)
    }
  }
}
