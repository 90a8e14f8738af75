/*
 * Fans one activity's lifecycle and framework hooks out to a fixed list of ActivityCallbacks, in
 * constructor order. attachBaseContext must be called first, because it subscribes this observer
 * to the activity's lifecycle; the on* lifecycle methods only run after that. Context,
 * configuration and configuration-context hooks are folded, each callback receiving the previous
 * callback's output. Results, new intents and permission results are forwarded unchanged to every
 * callback.
 */
package uz.korzinka.go.platform.activity.callback

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle3.ActivityCallbacks

open class ActivityDelegate(vararg callbacks: ActivityCallbacks) : DefaultLifecycleObserver {

    private val delegates = callbacks.asList()

    /**
     * Each lifecycle override casts the owner to ComponentActivity, so observing any other
     * LifecycleOwner throws ClassCastException; subclasses overriding these must call super to
     * keep the fan-out.
     */
    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        delegates.forEach {
            it.onCreate(owner as ComponentActivity)
        }
    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {
        delegates.forEach {
            it.onResume(owner as ComponentActivity)
        }
    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
        delegates.forEach {
            it.onStart(owner as ComponentActivity)
        }
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
        delegates.forEach {
            it.onPause(owner as ComponentActivity)
        }
    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {
        delegates.forEach {
            it.onStop(owner as ComponentActivity)
        }
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        delegates.forEach {
            it.onDestroy(owner as ComponentActivity)
        }
        // Unsubscribes after forwarding, so the observer added in attachBaseContext does not stay
        // attached to a destroyed activity.
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Chains the callbacks: with callbacks A then B the result is B(A(config)); a null config
     * reaches the first callback as null.
     */
    fun onOverrideConfiguration(activity: ComponentActivity, config: Configuration?): Configuration? {
        return delegates.fold(config) { conf, callbacks ->
            callbacks.onOverrideConfiguration(activity, conf)
        }
    }

    fun attachBaseContext(activity: ComponentActivity, context: Context): Context {
        activity.lifecycle.addObserver(this)
        val wrapped = delegates.fold(context) { ctx, callbacks ->
            callbacks.wrapBaseContext(activity, ctx)
        }
        delegates.forEach {
            it.onContextAttached(activity, wrapped)
        }
        return wrapped
    }

    fun createConfigurationContext(context: Context, configuration: Configuration?): Context {
        return delegates.fold(context) { ctx, callbacks ->
            callbacks.createConfigurationContext(ctx, configuration)
        }
    }

    fun wrapResources(resources: Resources): Resources {
        // Every callback gets the original resources; the last callback's result is returned
        return delegates.fold(resources) { _, callbacks ->
            callbacks.wrapResources(resources)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        delegates.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onNewIntent(intent: Intent?) {
        delegates.forEach {
            it.onNewIntent(intent)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        delegates.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
