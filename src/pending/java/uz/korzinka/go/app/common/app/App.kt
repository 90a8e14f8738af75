package uz.korzinka.go.app.common.app

import app.base.application.BaseApplication
import app.core.CallbackList
import app.deps.AppDeps
import kotlin.properties.Delegates

class App : BaseApplication() {

    private var appDeps: AppDeps by Delegates.notNull()

    override fun getAppComponent(): CallbackList = appDeps.cacheComponent

    override fun onCreate() {
        // Set before super.onCreate(): the notNull delegate throws if getAppComponent reads
        // appDeps first.
        appDeps = AppDeps.Holder.get(applicationContext)
        super.onCreate()
    }
}
