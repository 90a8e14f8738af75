/*
 * Base activity that fetches an AppRoot from the app component before the base context is
 * attached. It sets up the window for edge-to-edge drawing ahead of super.onCreate, then has
 * subclasses build their content and refresh. The same root backs requireComponent and
 * requireDelegate and supplies activityDelegate. onDestroy drops it only when the activity is
 * finishing. Locale changes call refresh again.
 */
package app.ui.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import app.activity4.DelegatedActivity
import app.component.ActivityComponent
import app.dependencies.ActivityDependencies
import app.di.component2.AppRoot
import app.locale.LocaleChangeListener
import app.root2.AppComponent
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import uz.korzinka.go.platform.activity.callback.ActivityDelegate

abstract class BaseActivity(
    layoutResId: Int
) : DelegatedActivity(layoutResId), LocaleChangeListener {

    private var delegate: AppRoot? = null

    /**
     * LazyThreadSafetyMode.NONE is unsynchronized, so first access must come from a single thread.
     */
    protected val essentyLifecycle: Lifecycle by lazy(LazyThreadSafetyMode.NONE) { essentyLifecycle() }

    /**
     * Both throw IllegalArgumentException if called before attachBaseContext or after a finishing
     * onDestroy.
     */
    protected fun requireComponent(): ActivityComponent = requireNotNull(delegate)

    protected fun requireDelegate(): ActivityDependencies = requireNotNull(delegate)

    final override fun onLocaleChanged() {
        refresh()
    }

    override val activityDelegate: ActivityDelegate?
        get() = delegate?.activitySupportDelegate

    final override fun attachBaseContext(newBase: Context) {
        delegate = AppRoot.getOrCreate(AppComponent.require())
        super.attachBaseContext(newBase)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        disableTwilightController()
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        setupContent()
        refresh()
    }

    private fun disableTwilightController() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    final override fun onDestroy() {
        if (isFinishing) {
            delegate = null
        }
        super.onDestroy()
    }

    private fun enableEdgeToEdge() {
        // From API 35, SystemBarStyle.auto applies transparent scrims chosen by light or dark
        // mode. Earlier versions get a dark style with the SysBarScrimLight scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
            )
            return
        }
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(SysBarScrimLight)
        )
    }

    protected abstract fun setupContent()

    protected abstract fun refresh()

}

private val SysBarScrimLight = Color.parseColor("#4D000000")
