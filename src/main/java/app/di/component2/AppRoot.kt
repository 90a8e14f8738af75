/*
 * Holds one lazily built AppRoot for the process, created from an AppComponent on the first
 * getOrCreate call and read back later through requireRootComponent.
 */
package app.di.component2

import app.messagebanner.MessageBannerComponentDeps
import app.root.RootComponent
import app.root2.AppComponent
import uz.korzinka.go.app.common.root.support.ActivitySupportDelegate

internal interface AppRoot : RootComponent, MessageBannerComponentDeps {

    val activitySupportDelegate: ActivitySupportDelegate

    companion object Holder {

        @Volatile
        private var rootComponent: AppRoot? = null

        fun getOrCreate(appDeps: AppComponent): AppRoot {
            // Double-checked locking under @Volatile means only the first successful call builds
            // the instance, so any appDeps passed after that are ignored.
            return rootComponent ?: synchronized(this) {
                rootComponent ?: ComponentFactory
                    .create()
                    .create(appDeps)
                    .apply {
                        rootComponent = this
                    }
            }.let {
                requireRootComponent()
            }
        }

        fun requireRootComponent(): AppRoot {
            // Throws IllegalArgumentException if getOrCreate has not yet stored an instance.
            return requireNotNull(rootComponent)
        }
    }

    interface Factory {

        fun create(
            appDeps: AppComponent,
        ): AppRoot
    }
}
