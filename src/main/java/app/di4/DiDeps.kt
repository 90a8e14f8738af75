package app.di4

import app.pincode5.PinCodeVerificationDeps

/**
 * What the app's flow graph ([RootComponent]) takes from the root graph: what the pin code screen
 * under the flow is built from.
 */
interface DiDeps : PinCodeVerificationDeps
