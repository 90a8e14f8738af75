package selriren.card

import app.di.component3.AppComponent
import app.router.BrariRaRib
import app.selriren.addcardintro.AddCardIntroDeps
import app.selriren.otp.OtpDeps
import rib.RibHost

/**
 * Extends the child dependency interfaces, so this component can be passed directly wherever
 * AddCardIntroDeps or OtpDeps is required.
 */
interface BrariRaComponent : AppComponent, AddCardIntroDeps, OtpDeps, BrariRaDeps {

  val presenter: BrariRaRib

  fun getCapabilities(): Set<Any?>

  interface Builder {
    fun build(buildContext: RibHost, melneVexCardDeps: BrariRaDeps): BrariRaComponent
  }

  companion object {
    /**
     * Delegates to the Dagger-generated builder, passing the host and dependencies straight
     * through.
     */
    fun create(buildContext: RibHost, melneVexCardDeps: BrariRaDeps): BrariRaComponent =
      DaggerBrariRaComponent.builder().build(buildContext, melneVexCardDeps)
  }
}
