/*
 * Builds the camera permission screen with ScreenBuilder and shows it through createPermissionView
 * in a themed FrameLayout. The permission requester always reports the camera in the same list of
 * its result. The launcher fake records only the first argument of each launch call. The test
 * reads the title and group visibility, clicks the action button and checks what was launched.
 */
package permission.ui

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.fake
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.permissions.ScreenBuilder
import app.permissions.ScreenView
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.ui.binding3.ListItemBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissions.PermissionsDependencies
import uz.korzinka.go.R

/**
 * The camera permission screen, built by its builder, shown by its view: with the camera denied
 * and no rationale the description shows, and the request button opens the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionScreenViewTest {

    private val launched = mutableListOf<ActivityType>()

    private val deps = object : PermissionsDependencies {
        override val storeFactory = DefaultStoreFactory()
        // The fake records args[0] of each launch call and returns null for every method.
        override val activityLauncher: ActivityLauncher = fake { name, args ->
            if (name == "launch") launched += args[0] as ActivityType
            null
        }
        override val permissionRequester = object : PermissionRequester {
            // The result's only non-empty list holds CAMERA; the test expects this to give the
            // denied-without-rationale case.
            override fun createPermissionRequest(key: String, vararg types: PermissionType) =
                CheckPermissionsResult(emptyList(), listOf(PermissionType.CAMERA), emptyList())
            // Requests are ignored, so the screen's state stays as the check above reports it.
            override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) {}
            override fun resolve(uri: String) = emptyFlow<Any>()
        }
    }

    @Test
    fun deniedCameraShowsTheDescriptionAndTheButtonOpensSettings() {
        val screen = ScreenBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as ScreenView
        // The view gets its own resumed lifecycle, apart from the component's.
        val viewContext = DefaultViewContext(
            FrameLayout(ContextThemeWrapper(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), R.style.AppTheme)),
            LifecycleRegistry().apply { resume() },
        )
        val binding = ListItemBinding.bind(viewContext.createPermissionView(screen))
        // Idling lets the view render the screen's state before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Allow the camera", binding.titleView.text.toString())
        // groupView holds the description, which is visible in the denied case.
        assertEquals(View.VISIBLE, binding.groupView.visibility)

        // The click comes only after 600 ms of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.actionButton.performClick()
        // The one click launches exactly one activity, a SendType.
        assertEquals(listOf(ActivityType.SendType), launched)
    }
}
