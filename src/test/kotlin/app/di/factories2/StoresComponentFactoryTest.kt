package app.di.factories2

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
import app.di.root.StoreExecutor
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.phone.Presenter
import app.stack4.StoresComponent
import app.storelocator.StoreLocatorView
import app.stores.StoresMainState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.location.CityViewRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import regionselection.RegionSelectionComponent
import testsupport.idleUntil
import throttle.ClickThrottle
import uz.korzinka.go.R
import view2.inflateRib

/**
 * The stores flow, built by its builder over its graph: the stores main screen opens first; the
 * list's cleared search opens the region selection over the stores' cities, a region chosen (or the
 * region selection closed) goes back to the main screen; a store asked for by the main store opens
 * its details; the main screen closed is the flow's output.
 */
@RunWith(RobolectricTestRunner::class)
class StoresComponentFactoryTest {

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

    private val stores = StoresComponentFactory(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() })
    ) as Stores

    @After
    fun stop() {
        standIn.stop()
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
    }

    private fun Stores.active() = (childStack.value as ChildStack<*, Stores.Child>).active.instance.component

    private fun StoresComponent.active() =
        (getStack().value as ChildStack<*, StoresComponent.ChildWrapper>).active.instance.getChild()

    /** The stores main screen, once the list's stores (from the stand-in) are on its map. */
    private fun mainScreen(): StoresComponent {
        val main = stores.active() as StoresComponent
        idleUntil(stepMs = 50) { (main.getState().state as StoresMainState).stores.size == 2 }
        return main
    }

    @Test
    fun aClearedSearchOpensTheRegionSelectionAndAChosenRegionGoesBack() {
        val list = mainScreen().active() as StoreLocatorView
        list.onClearClick()
        idleUntil(stepMs = 50) { stores.active() is RegionSelectionComponent }
        val regions = stores.active() as RegionSelectionComponent

        regions.selectRegion(CityViewRenderer(-1, false, "All", 41.2995, 69.2401))
        idleUntil(stepMs = 50) { stores.active() is StoresComponent }
        assertTrue(stores.active() is StoresComponent)
    }

    @Test
    fun theRegionSelectionClosedGoesBackToTheMainScreen() {
        (mainScreen().active() as StoreLocatorView).onClearClick()
        idleUntil(stepMs = 50) { stores.active() is RegionSelectionComponent }

        (stores.active() as RegionSelectionComponent).onClose()
        idleUntil(stepMs = 50) { stores.active() is StoresComponent }
        assertTrue(stores.active() is StoresComponent)
    }

    @Test
    fun aStoreAskedForByTheMainStoreOpensItsDetails() {
        val main = mainScreen()
        runBlocking { deps.requestExecutor.execute("s-2") }
        idleUntil(stepMs = 50) { main.active() is Presenter }
        assertTrue(main.active() is Presenter)
    }

    @Test
    fun theMainScreenClosedIsTheFlowsOutput() {
        mainScreen().onClose()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val output = runBlocking { withTimeout(5_000) { stores.connectorState.flow().first() } }
        assertSame(Stores.Event.Started, output)
    }

    private val view: View by lazy {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).inflateRib(stores).also { parent.addView(it) }
    }

    private fun laidOutUntil(done: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil(stepMs = 600) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
            done()
        }
    }

    private fun rows(): List<View> = view.findViewById<RecyclerView>(R.id.secondList)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }.orEmpty()

    private fun names() = rows().map { it.findViewById<TextView>(R.id.firstText).text.toString() }

    // The stores flow's view: the sheet lists the stand-in's stores, and a store tapped there opens its details.
    @Test
    fun theSheetListsTheStoresAndAStoreTappedOpensItsDetails() {
        laidOutUntil { names().size == 2 }
        assertEquals(listOf("Amir Temur", "Chilonzor"), names())

        ClickThrottle.lastClickTime = 0L
        rows()[1].performClick()
        laidOutUntil { view.findViewById<TextView>(R.id.subtitleView) != null }
        assertEquals("Chilonzor street 5", view.findViewById<TextView>(R.id.subtitleView).text.toString())
        assertEquals("Chilonzor", view.findViewById<TextView>(R.id.firstText).text.toString())
    }
}
