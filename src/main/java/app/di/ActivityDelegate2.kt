/*
 * Forwards each resource lookup to a provider built from the activity when its context is
 * attached, and drops that provider when the activity is destroyed. Any lookup outside that window
 * fails at requireNotNull.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager

class ActivityDelegate2 : ActivityCallbacks, ResourceManager {

    /**
     * Non-null only between onContextAttached and onDestroy.
     */
    private var delegate: ResourceManager? = null

    /**
     * requireNotNull throws IllegalArgumentException when no provider is set. The same applies to
     * the three lookups below.
     */
    override fun getFormattedString(resId: Int, vararg formatArgs: Any): String = requireNotNull(delegate).getFormattedString(resId, *formatArgs)
    override fun getColor(resId: Int): Int = requireNotNull(delegate).getColor(resId)
    override fun getString(resId: Int): String = requireNotNull(delegate).getString(resId)
    override fun getStringArray(resId: Int): Array<String> = requireNotNull(delegate).getStringArray(resId)
    override fun onDestroy(activity: ComponentActivity) {
        delegate = null
    }
    override fun onContextAttached(activity: ComponentActivity, context: Context) {
        // Each attach replaces any earlier provider with one bound to this activity.
        delegate = AndroidResourceProvider(activity)
    }

}
