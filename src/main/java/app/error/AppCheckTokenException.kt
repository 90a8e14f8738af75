package app.error

/** The app's attestation token could not be had, so the server call was not made. */
class AppCheckTokenException(message: String? = null) : Exception(message)
