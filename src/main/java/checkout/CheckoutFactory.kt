/*
 * Builds the checkout component by creating a review popup component on the given host and
 * returning its popup.
 */
package checkout

import app.rib2.RibBuilder
import app.review4.ReviewPopupComponent
import app.review4.ReviewDependencies
import rib.RibHost

class CheckoutFactory(
    private val deps: ReviewDependencies,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): CheckoutContract {
        return ReviewPopupComponent.create(buildContext, deps).popup
    }
}
