package app.state5

import promotion.dashboard.FeedbackDetailsHost
import state.StateSource
import ui.language.ListListener

object JaldaNix {

    @JvmStatic
    fun FeedbackDetailsHost.mapState(): StateSource {
        return object : StateSource {
            override val state: ListListener.TertiaryChildRecord get() {
                // With no else branch, this when must cover every FeedbackDetailsHost subtype, so
                // adding one breaks compilation until it is mapped here.
                return when (this@mapState) {
                    is FeedbackDetailsHost.ItemRemoved -> ListListener.TertiaryChildRecord.Item(this@mapState.index)
                    is FeedbackDetailsHost.BlockReplaced -> ListListener.TertiaryChildRecord.Empty
                }
            }
        }
    }
}
