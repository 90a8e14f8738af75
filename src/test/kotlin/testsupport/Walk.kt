package testsupport

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import throttle.ClickThrottle

/**
 * Test only: how a walk from the app's start taps and reads, as a person would on a phone's screen
 * (1080 × 2340 pixels: the walk's class runs with `@Config(qualifiers = Walk.PHONE)` and
 * `@GraphicsMode(NATIVE)`). A view tapped or read must be shown, of non-zero size and inside the
 * window; each tap first writes what the windows show under `target/walks/CLASS/TEST/` (a PNG and
 * its view tree), numbered in the walk's order, to be looked at.
 */
class Walk : TestWatcher() {

    private lateinit var dir: File
    private var step = 0

    override fun starting(description: Description) {
        dir = File("target/walks/${description.testClass.simpleName}/${description.methodName}")
        dir.deleteRecursively()
        step = 0
    }

    /** Lets the windows lay out and slide in (up to five seconds), then taps [view], which the user must see. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil(5_000, 100) { seen(view) }
        assertSeen(view)
        snap("tap-" + name(view))
        ClickThrottle.lastClickTime = 0L
        assertTrue("${name(view)} takes the tap", view.performClick())
    }

    /** Tells whether a text that the user sees inside [view] reads [text]. */
    fun shows(view: View, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return allViews(view).any { it is TextView && it.text.toString() == text && seen(it) }
    }

    /** Fails unless the user sees [view]: shown, of non-zero size and inside the window. */
    fun assertSeen(view: View) {
        val display = view.resources.displayMetrics
        assertEquals("a phone's screen (qualifiers ${PHONE})", WIDTH to HEIGHT, display.widthPixels to display.heightPixels)
        assertTrue("${name(view)} is seen: shown ${view.isShown}, ${view.width} × ${view.height}, at ${where(view)}", seen(view))
    }

    /** Writes what the windows show now, the top window last, as step NN-[name]. */
    fun snap(name: String) {
        val roots = windows()
        if (roots.isEmpty()) return
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val tree = StringBuilder()
        for (root in roots) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
            tree.dump(root, 0)
        }
        dir.mkdirs()
        val file = String.format("%02d-%s", ++step, name)
        File(dir, "$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$file.txt").writeText(tree.toString())
    }

    companion object {
        const val PHONE = "w360dp-h780dp-xxhdpi"
        const val WIDTH = 1080
        const val HEIGHT = 2340

        /** Whether the user sees [view]: shown, of non-zero size and with its visible part inside the window. */
        fun seen(view: View): Boolean {
            if (!view.isShown || view.width == 0 || view.height == 0) return false
            val rect = Rect()
            val centre = where(view)
            return view.getGlobalVisibleRect(rect) && !rect.isEmpty && centre.x in 0 until WIDTH && centre.y in 0 until HEIGHT
        }

        fun allViews(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

        /** The centre of [view] on the screen. */
        private fun where(view: View): Point {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            return Point(at[0] + view.width / 2, at[1] + view.height / 2)
        }

        /** The windows' root views, bottom first. */
        private fun windows(): List<View> {
            val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
            @Suppress("UNCHECKED_CAST")
            return (ReflectionHelpers.getField<List<View>>(global, "mViews")).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        }

        private fun name(view: View): String =
            if (view.id == View.NO_ID) view.javaClass.simpleName
            else try { view.resources.getResourceEntryName(view.id) } catch (e: Resources.NotFoundException) { "0x" + Integer.toHexString(view.id) }

        private fun StringBuilder.dump(view: View, depth: Int) {
            append("  ".repeat(depth)).append(view.javaClass.name)
            if (view.id != View.NO_ID) append(" id=").append(name(view))
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(view.width).append('x').append(view.height).append(']')
            if (view.visibility != View.VISIBLE) append(" visibility=").append(view.visibility)
            if (view is TextView && view.text.isNotEmpty()) append(" text=\"").append(view.text).append('"')
            append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
    }
}

