package app.mapper.state

import app.promotion.node.PromotionNodeInterface
import promotionstore.PromotionState
import state.StateSource

/** The account removal's state as its output: removed or left; null while it is asked. */
fun mapState(state: PromotionState): StateSource = StateSource {
    when {
        state.removed -> PromotionNodeInterface.Output.Removed
        state.cancelled -> PromotionNodeInterface.Output.Cancelled
        else -> null
    }
}
