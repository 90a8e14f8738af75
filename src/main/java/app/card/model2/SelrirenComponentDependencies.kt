package app.card.model2

import app.deletecard2.DeleteCardDeps
import support.BalanceVisibilitySupport

/**
 * What the pay card settings' graph ([DaggerDeleteCardComponent]) takes from the graph that opens
 * them: what its own store reads, and what the delete dialog that its overlay opens needs.
 */
interface SelrirenComponentDependencies : DeleteCardDeps {
    fun balanceVisibilitySupport(): BalanceVisibilitySupport
}
