/*
 * Home screen widget provider. On update, each widget instance gets a click action that opens
 * MainActivity with a push_data map of type QR. onUpdate walks the widget ids, and updateWidget
 * builds an immutable PendingIntent and a RemoteViews layout for each one.
 */
package uz.korzinka.go.data.integration.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.widget.WidgetLayoutIds
import app.widget.WidgetViewIds
import uz.korzinka.go.app.main.MainActivity

class QrWidget : AppWidgetProvider() {

    private companion object QrWidgetCompanion

    private fun createClickIntent(
        context: Context,
        map: HashMap<String, Any?>
    ): Intent = Intent(context, MainActivity::class.java).apply { putExtra("push_data", map) }

    private fun createRequestCode(): Int {
        // Seconds since the epoch, modulo Int.MAX_VALUE, fit into an Int. For example,
        // 1,700,000,000,000 ms gives 1,700,000,000. Widgets updated within the same second share a
        // request code.
        return (System.currentTimeMillis() / 1000 % Int.MAX_VALUE).toInt()
    }

    private fun updateWidget(
        context: Context,
        manager: AppWidgetManager,
        i: Int
    ) {
        val rCode = createRequestCode()
        val hashMap = hashMapOf<String, Any?>("type" to "QR")

        PendingIntent.getActivity(
            context,
            rCode,
            createClickIntent(context, hashMap),
            PendingIntent.FLAG_IMMUTABLE
        )
            .also { view ->
                val id = WidgetLayoutIds.qrWidget
                val views = RemoteViews(context.packageName, id)

                // Binds the click to the background view, so a tap anywhere on it launches the
                // intent.
                views.setOnClickPendingIntent(WidgetViewIds.backgroundId, view)
                manager.updateAppWidget(i, views)
            }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { i ->
            updateWidget(context, appWidgetManager, i)
        }
    }
}
