package app.di4

import app.main.MainDeps
import app.pincode5.PinCodeVerificationDeps
import app.update.UpdateAppSupport

/**
 * What the app's flow graph ([RootComponent]) takes from the root graph: what the pin code screen
 * under the flow is built from, what the auth flow's graph takes (auth.AppComponent, handed on),
 * the update check of the flow's store, and what the main screen's graph under the flow takes
 * (app.main.MainDeps, handed on).
 */
interface DiDeps : PinCodeVerificationDeps, auth.AppComponent, MainDeps {

    fun getUpdateAppSupport(): UpdateAppSupport
}
