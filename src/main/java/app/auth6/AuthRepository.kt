package app.auth6

import kotlinx.coroutines.flow.StateFlow

/** The app-wide auth state, as the session manager last set it. */
interface AuthRepository {
    val authState: StateFlow<AuthState>
}
