package app.auth2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Authentication store backed by [AuthExecutor].
 */
class AuthStore(
    executor: AuthExecutor,
    storeFactory: StoreFactory,
) : ComponentContract<AuthIntent, InitialAuthState, AuthState>,
    Store<AuthIntent, InitialAuthState, AuthState> by storeFactory.create(
        name = "auth_store",
        initialState = InitialAuthState(),
        executorFactory = { executor },
    )
