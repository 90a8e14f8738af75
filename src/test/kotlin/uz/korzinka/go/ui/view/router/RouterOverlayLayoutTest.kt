/*
 * Builds RouterOverlayLayout under Robolectric from attributes whose router_overlay_behavior names
 * the bottom-sheet behavior class. It then reads that behavior back from the LayoutParams of the
 * layout's android.R.id.widget_frame child. The checks cover which class gets attached and its
 * hidden start state, where added children go, dim clicks before the sheet expands, and how a
 * missing or unsuitable class name fails during construction.
 */
package uz.korzinka.go.ui.view.router

import android.view.ContextThemeWrapper
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class RouterOverlayLayoutTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun overlay(behavior: String?): RouterOverlayLayout {
        val attrs = Robolectric.buildAttributeSet().apply {
            // The missing-behavior test needs the attribute left out entirely, not set to an empty
            // value.
            if (behavior != null) addAttribute(R.attr.router_overlay_behavior, behavior)
        }.build()
        return RouterOverlayLayout(context, attrs)
    }

    private fun RouterOverlayLayout.sheetBehavior() =
        (findViewById<View>(android.R.id.widget_frame).layoutParams as CoordinatorLayout.LayoutParams).behavior

    @Test
    fun theBehaviorNamedInTheLayoutDrivesTheRouterSheet() {
        val layout = overlay("uz.korzinka.go.feature.catalog.main.view.behavior.RouterOverlayBehavior")

        val behavior = layout.sheetBehavior()
        assertEquals(
            "uz.korzinka.go.feature.catalog.main.view.behavior.RouterOverlayBehavior",
            behavior!!.javaClass.name,
        )
        // The sheet starts hidden, so nothing covers the screen's own content.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, (behavior as BottomSheetBehavior<*>).state)
    }

    @Test
    fun screenContentGoesIntoTheContentLayoutAndTheOverlayViewsStayOnTop() {
        val layout = overlay("uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior")
        val child = View(context)

        layout.addView(child)

        assertSame(layout.contentView, child.parent)
        // The layout's own four children stay its only direct children; the added view is not
        // among them because it went into contentView.
        assertEquals(4, layout.childCount)
    }

    @Test
    fun dimClicksAreIgnoredWhileTheSheetIsNotExpanded() {
        val layout = overlay("uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior")
        var clicks = 0
        layout.setOnDimClickListener { clicks++ }

        // android.R.id.background is the dim view, and the sheet has not been expanded here, so
        // the listener must not hear this click.
        layout.findViewById<View>(android.R.id.background).performClick()

        assertEquals(0, clicks)
    }

    @Test
    fun aLayoutWithoutABehaviorIsRejected() {
        val error = runCatching { overlay(null) }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertTrue(error!!.message!!.contains("router_overlay_behavior"))
    }

    @Test
    fun aClassThatIsNoRouterOverlayBehaviorIsRejected() {
        val error = runCatching { overlay("android.view.View") }.exceptionOrNull()
        assertTrue(error is RuntimeException)
        // IllegalStateException is itself a RuntimeException, so this check is what separates a
        // wrong class from a missing attribute.
        assertFalse(error is IllegalStateException)
    }
}
