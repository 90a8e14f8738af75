package app.state5

import promotion.dashboard.DashboardIntent
import state.StateSource
import ui.language.ListListener

object JaldaNix {

    @JvmStatic
    fun DashboardIntent.mapState(): StateSource<ListListener.TertiaryChildRecord> {
        return object : StateSource<ListListener.TertiaryChildRecord> {
            override fun get(): ListListener.TertiaryChildRecord {
                // With no else branch, this when must cover every DashboardIntent subtype, so
                // adding one breaks compilation until it is mapped here.
                return when (this@mapState) {
                    is DashboardIntent.Show -> ListListener.TertiaryChildRecord.Item(this@mapState.item())
                    is DashboardIntent.Hide -> ListListener.TertiaryChildRecord.Empty
                }
            }
        }
    }
}
