/*
 * Passes a set of activity callbacks to ActivityDelegate's vararg constructor by spreading them
 * into an array.
 */
package uz.korzinka.go.app.common.root.support

import app.lifecycle3.ActivityCallbacks
import uz.korzinka.go.platform.activity.callback.ActivityDelegate

class ActivitySupportDelegate(
    callbacks: Set<ActivityCallbacks>
) : ActivityDelegate(*callbacks.toTypedArray())
