/*
 * Routes the configuration, context, resources and result callbacks of an AppCompatActivity
 * through an optional delegate that subclasses supply. For the wrapping hooks, the platform value
 * is built first and then passed to the delegate, whose result replaces it. A null delegate or a
 * null result keeps the platform value. For event callbacks, the superclass handles the event
 * first and the delegate is told afterwards.
 */
package app.activity4

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import uz.korzinka.go.platform.activity.callback.ActivityDelegate

/**
 * Base activity with delegation of some Activity's methods. Methods such as
 * [onCreate] and [onRequestPermissionsResult] still could be
 * overridden in derived classes. But they have to call super's implementation.
 */
abstract class DelegatedActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    /**
     * This is read again in every hook. Null turns each override into plain superclass behaviour.
     */
    protected abstract val activityDelegate: ActivityDelegate?

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(
            activityDelegate?.onOverrideConfiguration(this, overrideConfiguration).let {
                it ?: overrideConfiguration
            }
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            activityDelegate?.attachBaseContext(this, newBase).let {
                it ?: newBase
            }
        )
    }

    /**
     * The superclass builds the context first, so the delegate only wraps or replaces a finished
     * context.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        return activityDelegate?.createConfigurationContext(context, overrideConfiguration).let {
            it ?: context
        }
    }

    /**
     * This runs on each getResources call, so wrapResources runs each time as well.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return activityDelegate?.wrapResources(resources).let {
            it ?: resources
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityDelegate?.onActivityResult(requestCode, resultCode, data)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent goes to the same delegate method that later intents reach through
        // onNewIntent, so both are handled one way.
        activityDelegate?.onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        activityDelegate?.onNewIntent(intent)
    }

    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The delegate sees the results only after the superclass has dispatched them.
        activityDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
