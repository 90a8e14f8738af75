/*
 * Application class whose app component is the cache module of a dependency graph built from the
 * application context.
 */
package uz.korzinka.go.app.common.app

import app.base.application.BaseApplication
import app.core.CallbackList
import app.root2.AppComponent
import kotlin.properties.Delegates

class App : BaseApplication() {

    private var appDeps: AppComponent by Delegates.notNull()

    override val appComponent: CallbackList get() = appDeps.cacheModule

    override fun onCreate() {
        // This is assigned before super.onCreate because reading appComponent earlier would throw
        // from the notNull delegate.
        appDeps = AppComponent.get(applicationContext)
        super.onCreate()
        uz.anglesey_food.korzinka.App.init(this)
    }
}
