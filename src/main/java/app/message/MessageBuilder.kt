/*
 * Builds a contact-support component from the host and deps and returns its interactor as the call
 * rib.
 */
package app.message

import app.contactsupport2.ContactSupportBuilder
import app.contactsupport2.ContactSupportDeps
import app.rib2.RibBuilder
import rib.RibHost

class MessageBuilder(
    private val deps: ContactSupportDeps
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): CallRib {
        return ContactSupportBuilder.build(
            buildContext,
            deps
        ).getInteractor()
    }
}
