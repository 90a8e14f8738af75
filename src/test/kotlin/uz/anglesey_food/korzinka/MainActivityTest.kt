package uz.anglesey_food.korzinka

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import backend.BackendStandIn
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment

/** The older version's main screen, started for the dashboard with one stored card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = BackendStandIn.start(Paths.get("stubs/backend/data.json"), 0)
        App.baseUrl = backend.baseUrl()
        App.init(RuntimeEnvironment.getApplication())
        // What the build's Firebase and Facebook configuration and the libraries' merged manifest entries would
        // give (the token request then fails offline).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                listOf(
                    "com.google.firebase.datatransport.TransportRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.messaging.FirebaseMessagingRegistrar"
                ).forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("test")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                RuntimeEnvironment.getApplication(),
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build()
            )
        }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun opensTheDashboardWhenACardIsStored() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking {
            MyRoomDb.getInstance(context).cardDao().updateCard(
                CardDb("2000000000017").apply { token = "t1"; phoneNum = "998901234567"; name = "Main" }
            )
        }
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.CONTENT_TYPE, MainActivity.OPEN_DASHBOARD)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // The screen is chosen after a database read on the IO dispatcher.
        var shown = activity.getContentFragment()
        val deadline = System.currentTimeMillis() + 10_000
        while (shown !is DashboardFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            shown = activity.getContentFragment()
        }
        assertTrue("showing $shown", shown is DashboardFragment)
        assertNotNull(shown!!.view?.findViewById(R.id.ll_dashboard_card))
    }
}
