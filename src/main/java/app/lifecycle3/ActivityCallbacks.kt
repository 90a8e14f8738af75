package app.lifecycle3

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.ComponentActivity

/**
 * Hook points into an activity's lifecycle. Default implementations do
 * nothing or pass their input through unchanged, so consumers override
 * only the points they need.
 */
public interface ActivityCallbacks {
    public fun onCreate(activity: ComponentActivity) { }
    public fun onStart(activity: ComponentActivity) { }
    public fun onResume(activity: ComponentActivity) { }
    public fun onPause(activity: ComponentActivity) { }
    public fun onStop(activity: ComponentActivity) { }
    public fun onDestroy(activity: ComponentActivity) { }
    /**
     * Unlike the wrap hooks, this only observes the attached context and cannot replace it.
     */
    public fun onContextAttached(activity: ComponentActivity, context: Context) { }

    /**
     * No activity parameter is passed, so an implementation needing the activity must keep its own
     * reference.
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }

    /**
     * Pass-through configuration override hook. Default: returns
     * [configuration] unchanged.
     */
    public fun onOverrideConfiguration(
        activity: ComponentActivity,
        configuration: Configuration?,
    ): Configuration? = configuration

    /**
     * Wrap the activity's `baseContext`. Default: returns [baseContext]
     * unchanged.
     */
    public fun wrapBaseContext(activity: ComponentActivity, baseContext: Context): Context =
        baseContext

    /**
     * Wrap the activity's resources. Default: returns [resources] unchanged.
     */
    public fun wrapResources(resources: Resources): Resources = resources

    /**
     * Default: returns [context] unchanged.
     */
    public fun createConfigurationContext(
        context: Context,
        overrideConfiguration: Configuration?,
    ): Context = context

    /**
     * Like onActivityResult, this receives no activity; the request code pairs it with its
     * request.
     */
    public fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) { }

    /**
     * The intent may be null, so implementations must handle its absence.
     */
    public fun onNewIntent(intent: Intent?) { }

}
