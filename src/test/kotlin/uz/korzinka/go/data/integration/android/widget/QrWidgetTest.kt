/*
 * Checks, under Robolectric, that the home-screen QR widget sends a tap to the app's QR screen.
 * The shadow AppWidgetManager creates a QrWidget from widget_qr, and the test clicks the rendered
 * background view. The next activity Robolectric records must then be MainActivity, carrying a
 * serializable push_data map whose type is QR.
 */
package uz.korzinka.go.data.integration.android.widget

import android.appwidget.AppWidgetManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.korzinka.go.R
import uz.korzinka.go.app.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class QrWidgetTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTapOnTheUpdatedWidgetOpensMainActivityOnTheQr() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(QrWidget::class.java, R.layout.widget_qr)

        widgets.getViewFor(id).findViewById<android.view.View>(R.id.widget_qr_background).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val data = started.getSerializableExtra("push_data") as Map<String, Any?>
        assertEquals("QR", data["type"])
    }
}
