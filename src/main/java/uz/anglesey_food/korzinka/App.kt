package uz.anglesey_food.korzinka

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.annotation.RequiresApi
import uz.anglesey_food.korzinka.mold.NotificationChangeBalanceListener
import uz.anglesey_food.korzinka.mold.NotificationNewCardListener
import uz.anglesey_food.korzinka.mold.NotificationNewsListener
import uz.anglesey_food.korzinka.network.Api
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The older version's application object, written from its callers. The manifest names the
 * current app's Application, which hands itself over here in its onCreate ([init]); this object
 * wraps that application context and keeps the older version's process-wide state.
 */
class App private constructor(base: Context) : ContextWrapper(base) {

    /** The push "type" and card code that started MainActivity, read by its fragments. */
    var mFirebaseType: String = ""
    var mCardCode: String = ""

    /** Makes (once) the channel that push notifications are posted on; returns its id. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotifyChannel(context: Context): String {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(NOTIFY_CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    NOTIFY_CHANNEL_ID,
                    context.getString(R.string.notify_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        return NOTIFY_CHANNEL_ID
    }

    companion object {
        private const val NOTIFY_CHANNEL_ID = "korzinka_notify"

        /** The screens now showing that want to hear push messages (added in onStart, removed in onStop). */
        private val listeners = mutableListOf<Any>()

        fun addNotificationListener(listener: Any) {
            synchronized(listeners) { if (listener !in listeners) listeners.add(listener) }
        }

        fun removeNotificationListener(listener: Any) {
            synchronized(listeners) { listeners.remove(listener) }
        }

        private inline fun <reified T> each(handle: (T) -> Boolean): Boolean {
            val current = synchronized(listeners) { listeners.filterIsInstance<T>() }
            // Every listener hears it; the answer is whether any handled it.
            return current.map(handle).any { it }
        }

        fun observerChangeBalanceListener(cardCode: String, openContent: Boolean): Boolean =
            each<NotificationChangeBalanceListener> { it.observerChangeBalance(cardCode, openContent) }

        fun observerNewsListener(openContent: Boolean): Boolean =
            each<NotificationNewsListener> { it.observerNews(openContent) }

        fun observerNewCardListener(openContent: Boolean): Boolean =
            each<NotificationNewCardListener> { it.observerNewCard(openContent) }

        /**
         * The server the older version's calls go to: a setting, by default the backend stand-in
         * on this machine (stubs/backend); changing it rebuilds [api].
         */
        var baseUrl: String = "http://localhost:8080/"
            set(value) {
                field = value
                apiInstance = null
            }

        private var apiInstance: Api? = null

        /** The older version's Retrofit calls on [baseUrl], with Gson bodies. */
        val api: Api
            get() = apiInstance ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // The callbacks touch views: on the main thread, as Retrofit gives them on a device.
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()
                .create(Api::class.java)
                .also { apiInstance = it }

        lateinit var instance: App
            private set

        /** Called once by the Application that Android starts. */
        fun init(context: Context) {
            instance = App(context.applicationContext ?: context)
        }
    }
}
