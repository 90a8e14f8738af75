/*
 * Builds the stores main screen with StoresBuilder.buildWithoutData. The stores client comes from
 * StandIn's Retrofit, and the other dependencies give fixed answers, such as three empty
 * permission lists and "All" for any resource. active() reads the current child of the stack and
 * markers() reads the stores held in the main state. The test polls until the loaded stores
 * arrive, then selects one in the list and checks both the stack and the marker selection.
 */
package app.stack4

import analytics3.AnalyticsManager
import android.location.LocationManager
import api.StandIn
import api.StoresRestClient
import api.fake
import app.bralaro.component.BralaRoDependencies
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.phone.Presenter
import app.storelocator.SearchEffects
import app.storelocator.StoreLocatorView
import app.stores.StoresMainState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleUntil

/**
 * The stores main screen, built by its builder over its graph: the stores list's stores (from the
 * stand-in) become the map's markers, a store tapped in the list is selected on the map and its
 * details open over the list.
 */
@RunWith(RobolectricTestRunner::class)
class StoresBuilderTest {

    /**
     * This StandIn is never signed in; stop() ends it after each test.
     */
    private val standIn = StandIn()

    private val deps = object : BralaRoDependencies {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = fake<AnalyticsManager>()
        override val dispatcherProvider = DispatcherProviderImpl()
        // Robolectric's LocationManager for the test application.
        override val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        override val messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) {} }
        // Any permission check answers with three empty lists.
        override val permissionRequester = fake<PermissionRequester> { _, _ -> CheckPermissionsResult(emptyList(), emptyList(), emptyList()) }
        // Any resource lookup returns "All".
        override val resourceManager = fake<ResourceManager> { _, _ -> "All" }
        override val searchEffects = SearchEffects()
        override val storeFactory = DefaultStoreFactory()
        override val storesRestClient: StoresRestClient = standIn.retrofit.create(StoresRestClient::class.java)
    }

    @After
    fun stop() = standIn.stop()

    /**
     * The stack cast is unchecked, so a stack holding another wrapper type fails with
     * ClassCastException at getChild() rather than at the cast.
     */
    private fun StoresComponent.active() =
        (getStack().value as ChildStack<*, StoresComponent.ChildWrapper>).active.instance.getChild()

    /**
     * Markers are the stores list of StoresMainState, in its order.
     */
    private fun StoresComponent.markers() = (getState().state as StoresMainState).stores

    @Test
    fun theListsStoresAreOnTheMapAndATappedStoreOpensItsDetails() {
        val screen = StoresBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as StoresComponent
        val list = screen.active() as StoreLocatorView
        // Polls every 50 ms until both stores are on the map. Its result is ignored, so a timeout
        // surfaces in the next assertion.
        idleUntil(stepMs = 50) { screen.markers().size == 2 }
        assertEquals(listOf("s-1", "s-2"), screen.markers().map { it.id })

        // Selecting "s-2" in the list puts a Presenter on top and marks only the second marker
        // selected, keeping the order s-1, s-2.
        list.onRegionSelected("s-2")
        idleUntil(stepMs = 50) { screen.active() is Presenter }
        assertTrue(screen.active() is Presenter)
        assertEquals(listOf(false, true), screen.markers().map { it.isSelected })
    }
}
