/*
 * Checks that ActivityDelegate passes the base context through its callbacks in the given order,
 * each one wrapping the previous result. Every callback must then be told the final context.
 * Configuration overrides are chained in the same way.
 */
package uz.korzinka.go.platform.activity.callback

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityDelegateTest {

    private class Tagged(base: Context, val tag: String) : ContextWrapper(base)

    @Test
    fun chainsWrappingInOrderAndTellsEveryCallbackTheFinalContext() {
        val seen = mutableListOf<String>()
        /**
         * Each callback wraps the context in a Tagged with its own tag, records the tag of the
         * context it is told about, and adds 1 to the font scale.
         */
        fun callback(tag: String) = object : ActivityCallbacks {
            override fun wrapBaseContext(activity: ComponentActivity, baseContext: Context): Context =
                Tagged(baseContext, tag)
            override fun onContextAttached(activity: ComponentActivity, context: Context) {
                seen += "$tag:" + (context as Tagged).tag
            }
            override fun onOverrideConfiguration(activity: ComponentActivity, configuration: Configuration?) =
                Configuration(configuration).apply { fontScale += 1f }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
        val delegate = ActivityDelegate(callback("a"), callback("b"))
        val base = activity.applicationContext

        val wrapped = delegate.attachBaseContext(activity, base) as Tagged

        assertEquals("b", wrapped.tag)
        assertEquals("a", ((wrapped.baseContext) as Tagged).tag)
        /**
         * Both callbacks, in order, saw the outermost context, b.
         */
        assertEquals(listOf("a:b", "b:b"), seen)
        val config = Configuration().apply { fontScale = 1f }
        /**
         * 1 from the caller plus 1 from each of the two callbacks gives 3.
         */
        assertEquals(3f, delegate.onOverrideConfiguration(activity, config)!!.fontScale)
        /**
         * With no callbacks, the caller's configuration comes back as the same object.
         */
        assertSame(config, ActivityDelegate().onOverrideConfiguration(activity, config))
    }
}
