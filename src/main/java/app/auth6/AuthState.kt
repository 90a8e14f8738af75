package app.auth6

/** Whether a user session is open, and whether it was closed from the server side. */
enum class AuthState { AUTHORIZED, NOT_AUTHORIZED, SESSION_REMOVED }
