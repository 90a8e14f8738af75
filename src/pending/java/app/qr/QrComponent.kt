package app.qr

import app.card2.AppComponent
import app.root.api.RootApiDeps
import app.pelrero.NorviTecDeps
import app.selriren.otp.SelriRenOtpDeps
import bankcard3.BankCardDeps
import app.cards3.ScreenComponent
import rib.RibHost
import settings.component.SettingsDependencies
import selriren.card.BrariRaDeps

/**
 * Also extends QrDeps, so a QrComponent can itself be passed as qrDeps.
 */
interface QrComponent : BankCardDeps, NorviTecDeps, BrariRaDeps, SelriRenOtpDeps, AppComponent, SettingsDependencies, QrDeps, RootApiDeps {
  val qrModel: ScreenComponent
  val scanResults: Set<ScanResult>

  companion object QrComponentFactory {
    fun createQrComponent(buildContext: RibHost, qrDeps: QrDeps): QrComponent =
      DaggerQrComponent.factory().createQrComponent(buildContext, qrDeps)
  }

  /**
   * Must keep the parameters of createQrComponent above, which forwards both unchanged.
   */
  interface QrComponentBuilder {
    fun createQrComponent(buildContext: RibHost, qrDeps: QrDeps): QrComponent
  }
}
