package app.loyalty.phone

import app.phoneinput.PhoneInputDeps
import app.phoneinput.PhoneInputEntry
import app.rib2.RibBuilder
import rib.BuildContext

class PhoneInputBuilder(private val dependencies: PhoneInputDeps) :
    RibBuilder() {
    override fun build(buildContext: BuildContext): PhoneInputView {
        // Returns the created entry's router as the built PhoneInputView.
        return PhoneInputEntry.FACTORY.create(buildContext, dependencies).router
    }
}
