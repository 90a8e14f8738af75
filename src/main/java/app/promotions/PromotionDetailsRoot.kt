/*
 * Root component that adds nothing beyond the base class teardown on destroy.
 */
package app.promotions

import app.base.BaseComponent
import rib.RibHost

class PromotionDetailsRoot(
    buildContext: RibHost
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        super.onDestroyComponent()
    }
}
