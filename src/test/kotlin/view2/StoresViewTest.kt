package view2

import analytics3.AnalyticsManager
import android.location.LocationManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.StandIn
import api.StoresRestClient
import api.fake
import app.di.factories2.RequestExecutor
import app.di.factories2.Stores
import app.di.factories2.StoresComponentFactory
import app.di.root.StoreExecutor
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.korzinka.go.R
import java.time.Duration

/**
 * The stores flow's view over the flow built by its builder: the sheet lists the stores from the
 * stand-in, and a store tapped opens its details in the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class StoresViewTest {

    private val standIn = StandIn()

    private val deps = object : StoreExecutor {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = fake<AnalyticsManager>()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        override val messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) {} }
        override val permissionRequester = fake<PermissionRequester> { _, _ -> CheckPermissionsResult(emptyList(), emptyList(), emptyList()) }
        override val requestExecutor = RequestExecutor()
        override val resourceManager = fake<ResourceManager> { _, _ -> "All" }
        override val storeFactory = DefaultStoreFactory()
        override val storesRestClient: StoresRestClient = standIn.retrofit.create(StoresRestClient::class.java)
    }

    private val lifecycle = LifecycleRegistry().apply { resume() }

    private val stores = StoresComponentFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Stores

    private val view: View = run {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        DefaultViewContext(parent, lifecycle).inflateRib(stores).also { parent.addView(it) }
    }

    @After
    fun stop() = standIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun rows(): List<View> = view.findViewById<RecyclerView>(R.id.secondList)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }.orEmpty()

    private fun names() = rows().map { it.findViewById<TextView>(R.id.firstText).text.toString() }

    @Test
    fun theSheetListsTheStoresAndAStoreTappedOpensItsDetails() {
        idleUntil { names().size == 2 }
        assertEquals(listOf("Amir Temur", "Chilonzor"), names())

        rows()[1].performClick()
        idleUntil { view.findViewById<TextView>(R.id.subtitleView) != null }
        assertEquals("Chilonzor street 5", view.findViewById<TextView>(R.id.subtitleView).text.toString())
        assertEquals("Chilonzor", view.findViewById<TextView>(R.id.firstText).text.toString())
    }
}
