package app.component5

import app.screen.Screen
import base.CoreComponent

/** The graph of one scoped activity (the splash): the screen whose readiness it waits for. */
interface AppComponent {

    val uiComponent: Screen

    fun interface Factory {
        fun create(coreComponent: CoreComponent): AppComponent
    }

    companion object {
        /** Each call builds a separate graph over the application's. */
        fun create(coreComponent: CoreComponent): AppComponent =
            ComponentProvider.createFactory().create(coreComponent)
    }
}
