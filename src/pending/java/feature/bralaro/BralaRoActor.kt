package feature.bralaro

import executor.BaseExecutor

class BralaRoActor : BaseExecutor<PromotionDetailsOverviewIntent, Nothing, BralaRoSettingsMenuState, BralaRoMessage, StoresIntent>() {
    override fun handleIntent(intent: PromotionDetailsOverviewIntent, getState: () -> BralaRoSettingsMenuState) {
        // Each intent maps one-to-one to a StoresIntent label. State is never read and no message
        // is dispatched here.
        when (intent) {
            is PromotionDetailsOverviewIntent.Start -> {
                publish(StoresIntent.Load)
            }

            is PromotionDetailsOverviewIntent.Refresh -> {
                publish(StoresIntent.Refresh)
            }

            is PromotionDetailsOverviewIntent.Select -> {
                publish(StoresIntent.Select)
            }

            is PromotionDetailsOverviewIntent.Submit -> {
                publish(StoresIntent.Submit)
            }
        }
    }
}
