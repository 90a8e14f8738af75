package uz.korzinka.go.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import backend.BackendStandIn
import testsupport.TestAndroidKeyStore
import testsupport.Walk
import uz.korzinka.go.app.common.app.App
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (README, "Start the app"): launches the manifest's launcher activity with the
 * app's own Application, lets the splash hand on to the next activity, lets that run, and writes
 * what shows under target/start/: a PNG and the view tree of each screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    private val app = RuntimeEnvironment.getApplication()
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @Test
    fun startsFromTheLauncherThroughTheSplashToTheMainActivity() {
        assertTrue("the manifest's Application is App", app is App)

        // The device parts the start needs get their test stand-ins: an in-memory AndroidKeyStore
        // for the encrypted preferences, and the backend stand-in, whose address goes where the
        // app reads its server's (the debug panel's environment) before anything calls it.
        TestAndroidKeyStore.install()
        val backend = BackendStandIn.start(Paths.get("stubs/backend/data.json"), 0)
        app.getSharedPreferences("preference_debug_panel", Context.MODE_PRIVATE).edit()
            .putString("environment", backend.baseUrl()).commit()
        try {
            start()
        } finally {
            backend.stop()
        }
    }

    private fun start() {

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest declares a launcher activity", launch)
        val launcher = activityClass(launch!!.component!!.className)
        assertNotNull("${launch.component!!.className} is in the build", launcher)

        val splash = Robolectric.buildActivity(launcher!!, launch).setup().get()
        capture(splash, "splash")

        // The splash hands on once its screen is ready (at most two seconds) and its animation
        // has played; both run on the app's own clocks, so real and looper time are advanced.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            mainLooper.idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("the splash started the next activity", next)
        assertEquals("uz.korzinka.go.app.main.MainActivity", next!!.component!!.className)
        assertTrue("the splash leaves the back stack", splash.isFinishing)

        val mainClass = activityClass(next.component!!.className)
        assertNotNull("${next.component!!.className} is in the build", mainClass)
        val main = Robolectric.buildActivity(mainClass!!, next).setup().get()
        repeat(40) {
            Thread.sleep(25)
            mainLooper.idleFor(Duration.ofMillis(100))
        }
        capture(main, "main")
        // The root's first screen is the sign-in's phone form, which the user sees.
        assertTrue("the phone field is seen", Walk.seen(main.findViewById<View>(uz.korzinka.go.R.id.inputField)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String): Class<out Activity>? =
        runCatching { Class.forName(name) as Class<out Activity> }.getOrNull()

    /** Draws the activity's window into target/start/NAME.png and its view tree into NAME.txt. */
    private fun capture(activity: Activity, name: String) {
        val decor = activity.window.decorView
        val width = 1080
        val height = 2340
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        val png = File(dir, "$name.png")
        png.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        File(dir, "$name.txt").writeText(buildString { dump(decor, 0) })
        println("start: ${activity.javaClass.name} -> ${png.absolutePath}")
    }

    private fun StringBuilder.dump(view: View, depth: Int) {
        append("  ".repeat(depth)).append(view.javaClass.name)
        if (view.id != View.NO_ID) {
            val idName = try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Resources.NotFoundException) {
                "0x" + Integer.toHexString(view.id)
            }
            append(" id=").append(idName)
        }
        append(" [").append(view.left).append(',').append(view.top).append(' ')
            .append(view.width).append('x').append(view.height).append(']')
        if (view.visibility != View.VISIBLE) append(" visibility=").append(view.visibility)
        if (view is TextView && view.text.isNotEmpty()) append(" text=\"").append(view.text).append('"')
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
