package app.state6

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import receipts.Lifecycle

class VelveVelAction(private val velveVelSupport: Lifecycle) :
    CoroutineBootstrapper<PromotionDetailsOverviewIntent>() {

    override fun invoke() {
        // ChildConfig is dispatched before the paper receipt state.
        dispatch(
            PromotionDetailsOverviewIntent.ChildConfig
        )
        dispatch(
            PromotionDetailsOverviewIntent.PaperReceiptToggled(
                isActive = velveVelSupport.isPaperReceiptEnabled(),
            )
        )
    }
}
