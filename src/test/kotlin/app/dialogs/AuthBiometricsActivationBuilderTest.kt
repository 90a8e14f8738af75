/*
 * Builds the biometrics activation dialog with AuthBiometricsActivationBuilder over a graph whose
 * launcher, biometrics support and banner manager record what they are asked. Each test opens the
 * dialog through open(), which collects its connector outputs, then triggers one action. It then
 * compares the outputs with what was launched and which banners were shown. With biometrics the
 * primary action closes the dialog, without them it launches enrolment, and the secondary action
 * shows a failure banner and closes it.
 */
package app.dialogs

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.biometrics.createView
import app.ui.binding6.ConstraintButtonsBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import uz.korzinka.go.R
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.message2.BannerResult
import auth.biometrics.activation.AuthBiometricsActivationDeps
import banner.MessageBannerManager
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in's biometrics activation dialog, built by its own builder over its graph. */
@RunWith(RobolectricTestRunner::class)
class AuthBiometricsActivationBuilderTest {

    /**
     * Banners shown, launches written as text, and the availability the biometrics support
     * reports. A new instance per test starts these as empty, empty and true.
     */
    private val banners = mutableListOf<BannerResult>()
    private val launched = mutableListOf<String>()
    private var available = true

    private val deps = object : AuthBiometricsActivationDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val activityLauncher = object : ActivityLauncher {
            override fun showAlert(args: AlertDialogArgs) = Unit
            override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {
                // Written as "type hostId requestCode", the form the enrolment test compares
                // against.
                launched += "$activityType $hostId $requestCode"
            }
            override fun launch(activityType: ActivityType, failure: () -> Unit) = Unit
            override fun resolve(uri: String?): Flow<*> = emptyFlow<Any>()
        }
        override val biometricsSupport = object : BiometricsSupport {
            override fun isBiometricEnabled() = false
            // Read on every call, so setting available before open() changes what the dialog sees.
            override fun isBiometricAvailable() = available
            override suspend fun runLogin(): BiometricsResult = BiometricsResult.BiometricsCancelled
            override suspend fun clearPin() = Unit
            override fun hasPin() = true
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = object : ResourceManager {
            // Any string id reads "failed", which the skip test finds as the banner's message.
            override fun getString(resId: Int) = "failed"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
    }

    /**
     * Shared by the dialog's component context and the view context, so both run on one resumed
     * lifecycle.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    private fun open(): Pair<DialogComponent, List<Any?>> {
        val context = DefaultComponentContext(lifecycle)
        val dialog = AuthBiometricsActivationBuilder(deps).buildWithoutData(context) as DialogComponent
        val seen = mutableListOf<Any?>()
        // Unconfined runs the collector inline, so each output is in seen as soon as it is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { dialog.connectorState.flow().collect { seen += it } }
        return dialog to seen
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun turningBiometricsOnInTheDialogRunsTheLoginAndClosesIt() {
        val (dialog, outputs) = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Inflates the dialog's view so that the press goes through its button rather than
        // straight to the component.
        val view = createView(DefaultViewContext(parent, lifecycle), dialog)

        ConstraintButtonsBinding.bind(view).primaryButton.performClick()
        idle()

        // A single Empty output means the dialog closed, with nothing launched and no banner
        // shown.
        assertEquals(listOf<Any?>(DialogComponent.Host.Empty.INSTANCE), outputs)
        assertTrue(launched.isEmpty() && banners.isEmpty())
    }

    @Test
    fun withoutBiometricsTheSystemEnrolmentOpensForThisDialog() {
        // Set before open(), so isBiometricAvailable answers false from the start.
        available = false
        val (dialog, outputs) = open()

        dialog.onPrimaryAction()
        idle()

        // EditType is launched for this builder's host id with request code 1.
        assertEquals(listOf("${ActivityType.EditType} AuthBiometricsActivationBuilder 1"), launched)
        // No output is sent while enrolment is launched.
        assertTrue(outputs.isEmpty())
    }

    @Test
    fun skippingShowsTheBannerAndClosesTheDialog() {
        val (dialog, outputs) = open()

        dialog.onSecondaryAction()
        idle()

        // single() also checks that exactly one banner was shown.
        assertEquals("failed", (banners.single() as BannerResult.Failure).message)
        assertEquals(listOf<Any?>(DialogComponent.Host.Empty.INSTANCE), outputs)
    }
}
