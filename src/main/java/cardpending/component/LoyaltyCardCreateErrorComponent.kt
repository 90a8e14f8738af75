package cardpending.component

import component.lifecycle.LifecycleComponent
import router.Router

/**
 * The loyalty card error sheet a child of the home screen exposes to it (home holds it in its
 * overlays): it can be closed, retried or sent to support, and tells the home its [Output]
 * through its connector.
 */
interface LoyaltyCardCreateErrorComponent : LifecycleComponent {
    /** The sheet's store state ([app.loyalty.errorsheet.ErrorSheetState]). */
    val state: Router

    fun onClose()

    fun retry()

    fun openSupport()

    sealed interface Output {
        object Dismissed : Output

        object RetryRequested : Output
    }
}
