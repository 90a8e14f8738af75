/*
 * Declares the dependency-injection component for the code-input screen. Factory.create takes the
 * host's model as CardDetails and passes it, with the host and deps, to the generated holder's
 * builder.
 */
package addbankcard2

import cardverification.CardDetails
import cardverification.ChildComponent
import rib.RibHost

interface AddBankTelroLioCodeInputComponent : AddBankTelroLioCodeInputDeps {

  fun buildComponent(): ChildComponent

  companion object Factory {

    fun create(
      buildContext: RibHost,
      addBankTelroLioCodeInputDeps: AddBankTelroLioCodeInputDeps
    ): AddBankTelroLioCodeInputComponent =
      AddBankTelroLioCodeInputComponentHolder.builder().create(
        buildContext, addBankTelroLioCodeInputDeps, buildContext.model as CardDetails
      )
  }

  fun interface ComponentFactory {

    fun create(
      buildContext: RibHost,
      addBankTelroLioCodeInputDeps: AddBankTelroLioCodeInputDeps,
      cardDetails: CardDetails
    ): AddBankTelroLioCodeInputComponent
  }
}
