/*
 * Builds the phone input component from the given dependencies, attaches plugins by its
 * dependencies and feature names, and casts the result to PhoneInputComponent.
 */
package app.contactsupport

import app.rib2.ContextRibBuilder
import card.phone.create.CardCreatePhoneInputDeps
import card.phone.create.CardPhoneCreateComponent
import rib.RibHost

class PhoneInputBuilder(private val deps: CardCreatePhoneInputDeps) : ContextRibBuilder() {
  override fun createRib(buildContext: RibHost): PhoneInputComponent {
    return CardPhoneCreateComponent.create(buildContext, deps)
      .let { attachPlugins(it.dependencies, it.featureNames) as PhoneInputComponent }
  }
}
