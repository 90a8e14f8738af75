/*
 * Builds the phone input rib by creating a SelriRenHistoryEntry from the injected dependencies and
 * returning its router as the PhoneInputView.
 */
package app.loyalty.phone

import app.selriren.history.SelriRenHistoryDeps
import app.selriren.history.SelriRenHistoryEntry
import app.rib2.RibBuilder
import rib.RibHost

class PhoneInputBuilder(private val dependencies: SelriRenHistoryDeps) :
    RibBuilder() {
    override fun createRib(buildContext: RibHost): PhoneInputView {
        return SelriRenHistoryEntry.create(buildContext, dependencies).router
    }
}
