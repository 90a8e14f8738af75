package app.state5

import promotion.dashboard.FeedbackDetailsHost as DashboardIntent
import state.StateSource
import ui.language.ListListener

object JaldaNix {

    @JvmStatic
    fun DashboardIntent.mapState(): StateSource {
        return object : StateSource {
            override val state: ListListener.TertiaryChildRecord get() {
                // With no else branch, this when must cover every DashboardIntent subtype, so
                // adding one breaks compilation until it is mapped here.
                return when (this@mapState) {
                    is DashboardIntent.ItemRemoved -> ListListener.TertiaryChildRecord.Item(this@mapState.index)
                    is DashboardIntent.BlockReplaced -> ListListener.TertiaryChildRecord.Empty
                }
            }
        }
    }
}
