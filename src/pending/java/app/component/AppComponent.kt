/*
 * Declares the app component that exposes a Screen and keeps one lazily built instance, created by
 * ComponentProvider's factory. Double-checked locking on the @Volatile field means concurrent
 * first calls create it once.
 */
package app.component

import ui.Screen
import kotlin.jvm.Volatile

interface AppComponent {

    val uiComponent: Screen

    interface AppComponentFactory {
        fun create(appDeps: app.root.AppComponent): app.component.AppComponent
    }

    companion object AppComponentHolder {
        @Volatile
        private var instance: app.component.AppComponent? = null

        fun getOrCreate(appDeps: app.root.AppComponent): app.component.AppComponent {
            if (instance != null) return requireInstance()
            synchronized(this) {
                if (instance != null) return@synchronized

                instance = ComponentProvider.createFactory().create(appDeps)
            }

            return requireInstance()
        }

        /**
         * Throws IllegalArgumentException if getOrCreate has not yet stored an instance.
         */
        fun requireInstance(): app.component.AppComponent { return requireNotNull(instance) }
    }

}
