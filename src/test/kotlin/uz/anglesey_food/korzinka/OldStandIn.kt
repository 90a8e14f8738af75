package uz.anglesey_food.korzinka

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import backend.BackendStandIn
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Walk
import testsupport.idleUntil
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.datasource.prefs.CardHistoryBalancePref
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb

/**
 * The older version's tests on the manifest's App (its own start, Firebase and Facebook included), with the
 * backend stand-in where the app reads its server's address, as the start command does.
 */
class OldStandIn {
    val backend: BackendStandIn = BackendStandIn.start(Paths.get("stubs/backend/data.json"), 0)

    init {
        App.baseUrl = backend.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers (Firebase's and Facebook's init providers among them) as
        // the app starts; Robolectric does not, so they are created here from the manifest, as the device would.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The older version keeps its preferences and database in statics that outlive one test's application.
        listOf(Pref, CachePref, CardHistoryBalancePref).forEach { store ->
            store.javaClass.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
                field.isAccessible = true
                val prefs = (field.get(store) as? Lazy<*>)?.takeIf { it.isInitialized() }?.value
                (prefs as? SharedPreferences)?.edit()?.clear()?.commit()
            }
        }
        kotlin.concurrent.thread { MyRoomDb.getInstance(app).clearAllTables() }.join()
        // The push token a device has got by then (offline here, the token request fails after a while).
        Pref.firebaseToken = "push-token"
    }

    fun stop() = backend.stop()

    /** Stores the stand-in's card 2000000000017 as added on this phone (the server's token and QR keys for it got and kept as the add card step does). */
    fun storeCard() = runBlocking {
        val phone = "998901234567"
        val part = { text: String -> text.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }
        App.api.addCard(part(phone), part("2000000000017")).execute()
        val token = App.api.telroLioConfirm(part(phone), part("2000000000017"), part(codeFromLog(phone)), part("")).execute().body()!!.data!!
        MyRoomDb.getInstance(RuntimeEnvironment.getApplication()).cardDao().updateCard(
            CardDb("2000000000017").apply {
                this.token = token.token; qrId = token.qr_id; x = token.x; y = token.y; z = token.z; phoneNum = phone; name = "Main"
            }
        )
    }

    /** Starts MainActivity as Android would, with [contentType] as its CONTENT_TYPE extra when given. */
    fun open(contentType: Int? = null): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        contentType?.let { intent.putExtra(MainActivity.CONTENT_TYPE, it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The last one-time code the stand-in wrote to its log for [phone]. */
    fun codeFromLog(phone: String): String =
        backend.log().last { it.startsWith("Old OTP for $phone: ") }.substringAfterLast(' ')
}

/** Taps [view] as the user would (it must be seen) and lets the main looper run. */
fun Walk.click(view: View?) {
    assertTrue("no view to click", view != null)
    // The user scrolls to it first where it sits lower in a scroll.
    view!!.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    tap(view)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until [activity] shows a T, then gives it. */
inline fun <reified T> shows(activity: MainActivity): T {
    idleUntil { activity.getContentFragment() is T }
    val shown = activity.getContentFragment()
    assertTrue("showing $shown", shown is T)
    return shown as T
}

/** Waits until [view] shows [text]. */
fun showsText(view: View?, text: String) =
    assertTrue(texts(view).toString(), idleUntil { texts(view).any { text in it } })

/** The texts that [view] and the views in it show, where the user sees them. */
fun texts(view: View?): List<String> = when (view) {
    is android.widget.TextView -> if (Walk.seen(view)) listOf(view.text.toString()) else emptyList()
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the activity [from] asked Android to start last (a [MainActivity] or its [LocalPasswordActivity]). */
fun next(from: android.app.Activity): MainActivity {
    val intent = shadowOf(from).nextStartedActivity
    assertTrue("nothing started", intent != null)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<out MainActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Types [digits] on the local password keypad. */
fun Walk.typePin(activity: MainActivity, digits: String) = digits.forEach {
    val keypad = shows<uz.anglesey_food.korzinka.ui.local_password.LocalPasswordFragment>(activity).requireView()
    click(keypad.findViewWithTag<View>(it.toString()))
}
