package app.di4

import app.pincode5.PinCodeVerificationDeps
import app.update.UpdateAppSupport

/**
 * What the app's flow graph ([RootComponent]) takes from the root graph: what the pin code screen
 * under the flow is built from, what the auth flow's graph takes (auth.AppComponent, handed on),
 * and the update check of the flow's store.
 */
interface DiDeps : PinCodeVerificationDeps, auth.AppComponent {

    fun getUpdateAppSupport(): UpdateAppSupport
}
