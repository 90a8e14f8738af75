/*
 * Defines the app-wide Dagger graph over several provider interfaces and keeps one lazily built
 * instance behind a double-checked lock.
 */
package app.root2

import android.content.Context
import app.core.CallbackList
import config.ConfigProvider
import dagger.BindsInstance
import dagger.Component
import database.Database
import imageloader.ImageLoaderProvider
import network.NetworkProvider
import rest.RestProvider

@Component
internal interface AppComponent :
    Database,
    ConfigProvider,
    NetworkProvider,
    RestProvider,
    ImageLoaderProvider {

    val cacheModule: CallbackList

    @Component.Factory
    fun interface Factory {
        fun create(@BindsInstance context: Context): AppComponent
    }

    companion object {
        @Volatile private var instance: AppComponent? = null

        fun get(context: Context): AppComponent {
            // Checked outside and again inside the lock, so concurrent first calls build one
            // graph; later context arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: DaggerAppComponent.factory().create(context).also { instance = it }
            }
        }

        /**
         * Throws IllegalArgumentException if get has not run yet.
         */
        fun require(): AppComponent = requireNotNull(instance)
    }
}
