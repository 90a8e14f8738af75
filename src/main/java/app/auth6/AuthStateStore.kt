package app.auth6

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the auth state that the session manager sets; not authorized until it says otherwise. */
class AuthStateStore : AuthRepository {

    private val state = MutableStateFlow(AuthState.NOT_AUTHORIZED)

    override val authState: StateFlow<AuthState> = state.asStateFlow()

    fun setAuthState(value: AuthState) {
        state.value = value
    }
}
