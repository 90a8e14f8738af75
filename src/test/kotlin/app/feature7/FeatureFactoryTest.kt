/*
 * Builds the camera permission requester through FeatureFactory with a PermissionRequester and an
 * ActivityLauncher that record their calls. createPermissionRequest always returns an empty first
 * list, camera in the second and, in the third, the rationale list each test passes. With camera
 * as rationale, the test expects one request with code 1, no description and, after dispatchStop,
 * a single Refresh output. With no rationale, the test expects the description shown and, after
 * dispatchStart, a SendType launch.
 */
package app.feature7

import android.os.Looper
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.permission.feedback.Dependencies
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import calbenor.FeedbackNewPermissionRequesterState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new feedback's permission requester, built by its builder over its graph for the camera: a
 * permission the system can still ask is asked at once and a dismissed page tells its parent; one
 * that only the settings can grant shows why it is needed and sends the user to the settings.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFactoryTest {

    /**
     * Each requestPermissions call, as its request code paired with its types.
     */
    private val asked = mutableListOf<Pair<Int, List<PermissionType>>>()
    private val launched = mutableListOf<Any?>()

    private fun deps(rationale: List<PermissionType>) = object : Dependencies {
        override val storeFactory = DefaultStoreFactory()
        // A JDK proxy: only a method named launch records its first argument, and every call
        // returns null.
        override val activityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java)
        ) { _, method, args -> if (method.name == "launch") launched += args[0]; null } as ActivityLauncher
        override val permissionRequester = object : PermissionRequester {
            // The tests vary only the third list, the rationale passed to deps.
            override fun createPermissionRequest(key: String, vararg types: PermissionType) =
                CheckPermissionsResult(emptyList(), listOf(PermissionType.CAMERA), rationale)
            override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) {
                asked += requestCode to types.toList()
            }
            override fun resolve(uri: String) = emptyFlow<Any>()
        }
    }

    /**
     * Several idle passes in a row give chained main-thread work more chances to run before the
     * assertions.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun open(deps: Dependencies): FeatureComponent = FeatureFactory(deps).build(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }), TypeHolder(PermissionType.CAMERA)
    ) as FeatureComponent

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aPermissionStillAskableIsAskedAtOnceAndADismissedPageTellsItsParent() {
        val page = open(deps(rationale = listOf(PermissionType.CAMERA)))
        val outputs = mutableListOf<Any?>()
        // Unconfined collection starts before the first idle, so no output emitted while idling is
        // missed.
        GlobalScope.launch(Dispatchers.Unconfined) { page.connectorState.flow().collect { outputs += it } }
        idle()
        // Exactly one request, with code 1 and camera alone.
        assertEquals(listOf(1 to listOf(PermissionType.CAMERA)), asked)
        assertEquals(false, page.state.value.isDescriptionVisible)

        page.dispatchStop()
        idle()
        // Refresh must be the only output, so nothing was emitted before dispatchStop either.
        assertEquals(listOf<Any?>(FeatureComponent.Action.Refresh), outputs)
    }

    @Test
    fun aPermissionOnlyTheSettingsCanGrantShowsWhyAndOpensThem() {
        val page = open(deps(rationale = emptyList()))
        idle()
        // The explicit type checks at compile time that the component's state is
        // FeedbackNewPermissionRequesterState.
        val state: FeedbackNewPermissionRequesterState = page.state.value
        assertTrue(state.isDescriptionVisible)

        page.dispatchStart()
        idle()
        // After dispatchStart, ActivityType.SendType must be the launcher's only recorded
        // argument.
        assertEquals(listOf<Any?>(ActivityType.SendType), launched)
    }
}
