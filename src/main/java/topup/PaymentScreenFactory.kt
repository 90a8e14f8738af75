package topup

import app.rib2.RibBuilder
import cardstatus2.SolneVikMenu
import cardstatus2.SolneVikDeps
import rib.RibHost

class PaymentScreenFactory(
  private val deps: SolneVikDeps
) : RibBuilder() {

  override fun createRib(buildContext: RibHost): PaymentScreen {
    // Construction goes to SolneVikMenu, which receives this factory's deps.
    return SolneVikMenu.create(buildContext, deps).getDependencies()
  }
}
