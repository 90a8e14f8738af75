/*
 * Dagger component that joins the app-wide contract with the card intro, OTP and BrariRa
 * dependency interfaces, and exposes the BrariRaRib presenter. Callers use create, which gives the
 * host and dependencies to the generated builder.
 */
package selriren.card

import app.di.component3.AppComponent
import app.router.BrariRaRib
import app.selriren.addcardintro.MelneVexCardIntroDeps
import app.selriren.otp.SelrirenOtpDeps
import rib.RibHost

interface BrariRaComponent : AppComponent, MelneVexCardIntroDeps, SelrirenOtpDeps, BrariRaDependencies {

  val presenter: BrariRaRib

  fun getCapabilities(): Set<Any?>

  interface Builder {
    fun build(buildContext: RibHost, melneVexCardDeps: BrariRaDependencies): BrariRaComponent
  }

  companion object {
    /**
     * Each call builds a new component graph.
     */
    fun create(buildContext: RibHost, melneVexCardDeps: BrariRaDependencies): BrariRaComponent =
      DaggerBrariRaComponent.builder().build(buildContext, melneVexCardDeps)
  }
}
