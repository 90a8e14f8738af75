package app.root.mapper

import app.auth.AuthComponent
import app.pincode.PinCodeComponent
import app.root.store.RootIntent
import app.root.store.RootLabel
import app.root.store.RootState
import app.root3.RootComponent

/** Where the app's flow goes for a root state: [configuration] replaces the top of its stack. */
class RootNavigation(val configuration: RootComponent.Configuration?)

/** What an output of the auth flow asks of the root store. */
class AuthResult(val intent: RootIntent)

/** What an event of the pin code screen asks of the root store; null asks nothing. */
class PinCodeResult(val intent: RootIntent?)

/** Without a session the flow shows the auth flow; with one, the pin code screen. */
fun RootState.toNavigation(): RootNavigation =
    RootNavigation(if (isAuthorized) RootComponent.Configuration.PinCode else RootComponent.Configuration.Auth)

/** Sign-in's end (a verified pin code) opens the main screen; other labels move nothing. */
fun RootLabel.toNavigation(): RootNavigation =
    RootNavigation(if (this is RootLabel.OpenScreen) RootComponent.Configuration.Main else null)

/** The auth flow's output (its module, once the flow is through) marks the user authorized. */
fun Any?.toAuthResult(): AuthResult = when (this) {
    is AuthComponent.Module -> AuthResult(RootIntent.Update(isAuthorized = true))
    else -> AuthResult(RootIntent.Unused)
}

/** A verified pin code shows the app; a logout from the pin code screen ends the session. */
fun Any?.toPinCodeResult(): PinCodeResult = when (this) {
    is PinCodeComponent.Event.Dismiss -> PinCodeResult(RootIntent.Show)
    is PinCodeComponent.Event.Logout -> PinCodeResult(RootIntent.Update(isAuthorized = false))
    else -> PinCodeResult(null)
}
