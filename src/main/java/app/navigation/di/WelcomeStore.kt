/*
 * Builds the welcome store through the given StoreFactory, and each message from WelcomeExecutor
 * becomes a fresh WelcomeState, so state is replaced rather than merged.
 */
package app.navigation.di

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

public class WelcomeStore(
    executor: WelcomeExecutor,
    storeFactory: StoreFactory,
) : ScreenRouter<ScreenFactoryHolder, WelcomeState, Nothing>, Store<ScreenFactoryHolder, WelcomeState, Nothing> by storeFactory.create(
    name = "welcome_store",
    initialState = WelcomeState(),
    executorFactory = { executor },
    reducer = { WelcomeState(it) },
)
