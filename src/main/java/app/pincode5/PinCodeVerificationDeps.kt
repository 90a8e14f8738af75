package app.pincode5

import app.logout.LogoutDependencies
import core.resources.ResourceManager
import support.LoginSupport

/**
 * What the pin code graph takes from the graph that opens it: the logout dialog's dependencies
 * (it opens that dialog), the login by pin code or biometrics, and the resources.
 */
interface PinCodeVerificationDeps : LogoutDependencies {

    fun provideLoginSupport(): LoginSupport

    fun provideHttpClient(): ResourceManager
}
