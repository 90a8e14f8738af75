package app.bankcard.settings2

import app.bankcard.delete.DeleteBankCardDeps
import support.BalanceVisibilitySupport
import velrero.VelreRoDeps

/**
 * What the bank card settings' graph takes from the graph of the rib that opens them: their own
 * needs and those of the block and delete dialogs they open.
 */
interface DorroZaDeps : VelreRoDeps, DeleteBankCardDeps {
    val balanceVisibilitySupport: BalanceVisibilitySupport
}
