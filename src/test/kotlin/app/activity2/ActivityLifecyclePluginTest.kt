/*
 * Drives the plugin through an activity's life under Robolectric. A pick with no activity starts
 * nothing. A pick with the activity it got in onCreate starts the photo picker intent. After
 * onDestroy it starts nothing again.
 */
package app.activity2

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity graph's gallery picker opens the system photo picker from the shown activity. */
@RunWith(RobolectricTestRunner::class)
class ActivityLifecyclePluginTest {

    @Test
    fun picksThroughTheActivityItWasCreatedWith() {
        val plugin = ActivityLifecyclePlugin()
        // Before any activity, picking does nothing.
        plugin.pickImage()

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // The plugin takes the activity once it is created, before it is started and resumed.
        plugin.onCreate(controller.get())
        val activity = controller.start().resume().get()

        plugin.pickImage()
        // This is the action string of the system photo picker intent; nextStartedActivity also
        // takes this intent off the shadow's queue.
        assertEquals("android.provider.action.PICK_IMAGES", shadowOf(activity).nextStartedActivity.action)

        plugin.onDestroy(activity)
        plugin.pickImage()
        // Null because the intent from the earlier pick was already taken, and the pick after
        // onDestroy starts no new one.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
