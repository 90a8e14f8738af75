/*
 * Declares a Dagger component for the QR screen that also implements the bank card, settings, OTP
 * and other dependency interfaces, so it can be handed on as those deps. It exposes the QR model
 * and a set of plugin components. The companion builds it through the generated factory from the
 * host and QR deps.
 */
package app.qr

import app.card2.AppComponent
import app.base.PluginComponent
import app.root.api.QrMainDeps
import app.pelrero.NorviTecDeps
import app.selriren.otp.SelrirenOtpDeps
import bankcard.feature.AddBankCardDependencies
import app.cards3.ScreenComponent
import rib.RibHost
import settings.component.SettingsDependencies
import selriren.card.BrariRaDependencies

/**
 * Also extends QrDependencies, so a QrComponent can itself be passed as qrDeps.
 */
interface QrComponent : AddBankCardDependencies, NorviTecDeps, BrariRaDependencies, SelrirenOtpDeps, AppComponent, SettingsDependencies, QrDependencies, QrMainDeps {
  val qrModel: ScreenComponent
  val scanResults: Set<PluginComponent>

  companion object QrComponentFactory {
    fun createQrComponent(buildContext: RibHost, qrDeps: QrDependencies): QrComponent =
      DaggerQrComponent.factory().createQrComponent(buildContext, qrDeps)
  }

  interface QrComponentBuilder {
    fun createQrComponent(buildContext: RibHost, qrDeps: QrDependencies): QrComponent
  }
}
