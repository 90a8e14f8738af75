/*
 * Checks BottomNavigationBar's selection rules through a listener that records every reported
 * item. A click on a tab is reported and marks that tab selected. The more item is reported
 * without taking or clearing the selection. The QR button is built disabled, and only setQrEnabled
 * turns it on.
 */
package uz.korzinka.go.feature.home.view.widget

import android.view.ContextThemeWrapper
import android.widget.TextView
import home.WidgetIds
import navigation.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun aTabClickIsReportedAndSelectedButMoreKeepsTheSelection() {
        val bar = BottomNavigationBar(context, null)
        val selected = mutableListOf<NavigationItem>()
        bar.setOnItemSelectedListener { selected += it }
        val catalog = bar.findViewById<TextView>(WidgetIds.catalogItem)
        val main = bar.findViewById<TextView>(WidgetIds.mainItem)

        catalog.performClick()
        // Clicked after catalog, so the asserts below show that MORE is reported while catalog
        // stays the selected tab.
        bar.moreItemTextView.performClick()

        assertEquals(listOf(NavigationItem.CATALOG, NavigationItem.MORE), selected)
        assertTrue(catalog.isSelected)
        assertFalse(main.isSelected)
        assertFalse(bar.moreItemTextView.isSelected)
    }

    @Test
    fun theQrButtonStartsDisabledUntilEnabled() {
        val bar = BottomNavigationBar(context, null)
        val qr = bar.findViewById<QrCodeButton>(WidgetIds.qrButton)

        assertFalse(qr.isEnabled)
        bar.setQrEnabled(true)
        assertTrue(qr.isEnabled)
    }
}
