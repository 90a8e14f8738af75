package app.loyalty.phone

import app.selriren.history.SelriRenHistoryDeps as PhoneInputDeps
import app.selriren.history.SelriRenHistoryEntry as PhoneInputEntry
import app.rib2.RibBuilder
import rib.RibHost

class PhoneInputBuilder(private val dependencies: PhoneInputDeps) :
    RibBuilder() {
    override fun createRib(buildContext: RibHost): PhoneInputView {
        // Returns the created entry's router as the built PhoneInputView.
        return PhoneInputEntry.create(buildContext, dependencies).router
    }
}
