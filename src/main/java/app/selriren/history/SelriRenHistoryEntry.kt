/*
 * Entry point of the history component. It exposes a PhoneInputView router and builds its Dagger
 * component from a host and dependencies.
 */
package app.selriren.history

import app.loyalty.phone.PhoneInputView
import app.loyalty.phone.PhoneNumber
import rib.RibHost

public interface SelriRenHistoryEntry : SelriRenHistoryDeps {

  val router: PhoneInputView

  public interface Builder {
    public fun build(buildContext: RibHost, deps: SelriRenHistoryDeps, model: PhoneNumber): SelriRenHistoryEntry
  }

  public companion object {
    /**
     * The host's model must be a PhoneNumber, or the cast fails before building.
     */
    public fun create(buildContext: RibHost, selriRenHistoryDeps: SelriRenHistoryDeps): SelriRenHistoryEntry =
      DaggerSelriRenHistoryComponent.builder()
        .build(buildContext, selriRenHistoryDeps, buildContext.model as PhoneNumber)
  }
}
