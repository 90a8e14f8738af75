/*
 * Robolectric tests for the check voucher flow, each building its own Check. Check wires
 * VoucherDeps to a signed-in StandIn, records shown banners and launched activity types, and
 * answers every permission check as either granted or denied. Tests drive the active child through
 * its own calls (submitCode, confirm, dismiss, onClose) or through clicks in real views. After
 * each step they wait with idleUntil for the active stack entry to change. The cases cover a known
 * code, an unknown code, scanning with and without the camera permission, and the camera view's
 * back button. output() reads what the flow hands to its parent once it has closed.
 */
package app.navigation5

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.StandIn
import app.analytics.base.EventParams
import app.child.view.createBrireVik
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.message2.BannerResult
import app.permissions.ScreenView
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import android.widget.TextView
import bindingres.BindingIds
import app.voucher4.RedeemScreen
import banner.MessageBannerManager
import barcodescan.BarcodeScanContract
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.create
import databinding.BarcodeViewBinding
import feature.scanner.view.createView
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import jalmetor.ScannerComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import network.VoucherRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import throttle.ClickThrottle
import uz.korzinka.go.R
import voucher.VoucherDeps
import voucher4.PromotionDetailsOverviewIntent

/**
 * The check voucher flow, built by [CheckVoucherBuilder], checking codes against the backend
 * stand-in; its stack view shows the active page.
 */
@RunWith(RobolectricTestRunner::class)
class CheckVoucherBuilderTest {

    /**
     * signIn runs before deps create the client from standIn.retrofit, so every voucher request in
     * a test comes after it.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * Every banner the flow shows, in order of display.
     */
    private val banners = mutableListOf<BannerResult>()
    /**
     * Activity types passed to launch, in call order.
     */
    private val launched = mutableListOf<ActivityType>()

    @After
    fun stop() = standIn.stop()

    /**
     * One flow instance per test. cameraAllowed fixes how every permission check answers, and that
     * decides whether the scanner opens the barcode page or the permission screen.
     */
    private inner class Check(cameraAllowed: Boolean) {
        private val requester = object : PermissionRequester {
            // When allowed, all requested types go into the first list; otherwise they go into the
            // second. The third list is always empty.
            override fun createPermissionRequest(key: String, vararg types: PermissionType) =
                if (cameraAllowed) CheckPermissionsResult(types.toList(), emptyList(), emptyList())
                else CheckPermissionsResult(emptyList(), types.toList(), emptyList())
            // Requesting and resolving do nothing, so the answer from createPermissionRequest
            // never changes during a test.
            override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) = Unit
            override fun resolve(hostId: String): Flow<Any> = emptyFlow()
        }
        private val deps = object : VoucherDeps {
            override val storeFactory = DefaultStoreFactory()
            override val dispatcherProvider = DispatcherProviderImpl()
            override val messageBannerManager = object : MessageBannerManager {
                override fun show(result: BannerResult) { banners += result }
            }
            override val analyticsManager = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) {}
                override fun trackEvent(event: EventParams) {}
            }
            override val voucherRestClient: VoucherRestClient = standIn.retrofit.create(VoucherRestClient::class.java)
            override val activityLauncher = object : ActivityLauncher {
                override fun showAlert(args: AlertDialogArgs) = Unit
                override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) = Unit
                override fun launch(activityType: ActivityType, failure: () -> Unit) { launched += activityType }
                override fun resolve(hostId: String): Flow<Any> = emptyFlow()
            }
            override val permissionRequester = requester
        }
        // The flow gets its own resumed lifecycle and runs without any view. A view is attached
        // only when a test reads view.
        val rib = CheckVoucherBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as CheckVoucherComponent

        // The component of the active stack entry. Tests compare it by type and by identity to
        // follow navigation.
        fun active() = rib.view.value.active.instance.parent

        /** The flow's stack view, as the main router shows it. */
        val view by lazy {
            // Being lazy, the activity and stack view are created only in tests that read view.
            // The first read builds the view and adds it to the frame.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
            DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createBrireVik(rib)
                .also(parent::addView)
        }

        // Runs up to 20 rounds. Each round drains the main looper, then waits at most 10 ms for
        // the first value of connectorState's flow. It returns that value, or null after every
        // round times out.
        fun output(): Any? {
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                runBlocking { withTimeoutOrNull(10) { rib.connectorState.flow().first() } }?.let { return it }
            }
            return null
        }
    }

    @Test
    fun aCheckedCodeShowsItsVoucherThenTheInputAgainAndClosingEndsTheCheck() {
        // The throttle keeps a single shared last-click time, so it is reset before any test that
        // clicks.
        ClickThrottle.lastClickTime = 0L
        val check = Check(cameraAllowed = true)
        val input = check.active() as RedeemScreen
        // Reading view here builds the stack view. Finding the check button shows the input page
        // is displayed.
        assertNotNull(check.view.findViewById(R.id.checkVoucher_checkVoucherButton))

        // The code is entered in lower case, and the voucher page below is expected to show it
        // upper-cased.
        input.submitCode("gift2026abcdef")
        input.confirm()
        // After confirm, the request goes to standIn, and a successful check pushes the overview
        // page.
        idleUntil { check.active() is PromotionDetailsOverviewIntent }
        // A second of looper time lets the pushed page's view bind and run its delayed work before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Reads the TextView with the given id from the stack view; it throws if the page has no
        // such view.
        fun text(id: Int) = check.view.findViewById<TextView>(id).text.toString()
        // These expected values are what standIn returns for this code.
        assertEquals("GIFT2026ABCDEF", text(R.id.voucherDisplay_codeText))
        assertEquals("Gift voucher", text(R.id.voucherDisplay_descriptionText))
        assertEquals("100000", text(R.id.voucherDisplay_balanceText))
        assertEquals("2027-06-30", text(R.id.voucherDisplay_expiryText))

        // Done pops the overview. The input comes back as the same instance it was before, and the
        // stack is down to one entry.
        check.view.findViewById<View>(R.id.voucherDisplay_doneButton).performClick()
        idleUntil { check.active() is RedeemScreen }
        assertSame(input, check.active())
        assertEquals(1, check.rib.view.value.items.size)

        // Closing the input ends the flow, and the parent receives EmptyDependency, compared by
        // identity.
        input.onClose()
        assertSame(CheckVoucherComponent.CheckVoucherDependency.EmptyDependency, check.output())
    }

    @Test
    fun anUnknownCodeStaysOnTheInputWithTheServersFailure() {
        val check = Check(cameraAllowed = true)
        val input = check.active() as RedeemScreen

        input.submitCode("NOSUCHVOUCHER1")
        input.confirm()
        // Both conditions are awaited, so the state is checked only after the request has fully
        // finished.
        idleUntil { banners.isNotEmpty() && !input.state.value.responseIsLoading }

        // single() also asserts that exactly one banner was shown.
        assertTrue(banners.single() is BannerResult.Failure)
        assertSame(input, check.active())
    }

    @Test
    fun aScannedCodeGoesBackToTheInput() {
        val check = Check(cameraAllowed = true)
        val input = check.active() as RedeemScreen

        // On the input, dismiss pushes the scanner.
        input.dismiss()
        idleUntil { check.active() is ScannerComponent }
        val scanner = check.active() as ScannerComponent
        // With the camera allowed, the scanner's inner stack is on the barcode page.
        val camera = scanner.childStack.value.active.instance.getParent() as BarcodeScanContract
        // The scanned code closes the scanner and reaches the same input instance, upper-cased, as
        // codeFromScanner.
        camera.submitBarcode("gift2026abcdef")
        idleUntil { check.active() is RedeemScreen }

        assertSame(input, check.active())
        // codeFromScanner is set after the navigation finishes, so it is awaited on its own.
        idleUntil { input.state.value.codeFromScanner != null }
        assertEquals("GIFT2026ABCDEF", input.state.value.codeFromScanner)
    }

    @Test
    fun withoutTheCameraPermissionTheScannerAsksForItAndClosingGoesBack() {
        val check = Check(cameraAllowed = false)
        val input = check.active() as RedeemScreen

        input.dismiss()
        idleUntil { check.active() is ScannerComponent }
        val scanner = check.active() as ScannerComponent
        // With the camera denied, the scanner's inner stack shows the permission screen instead of
        // the barcode page. Dismissing that screen leaves the scanner.
        val permission = scanner.childStack.value.active.instance.getParent() as ScreenView
        permission.onDismiss()
        idleUntil { check.active() is RedeemScreen }

        assertSame(input, check.active())
    }

    @Test
    fun theCameraViewsBackButtonGoesBackToTheInput() {
        ClickThrottle.lastClickTime = 0L
        val check = Check(cameraAllowed = true)
        val input = check.active() as RedeemScreen

        input.dismiss()
        idleUntil { check.active() is ScannerComponent }
        val scanner = check.active() as ScannerComponent
        val camera = scanner.childStack.value.active.instance.getParent() as BarcodeScanContract
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The barcode view is built straight from the camera component, outside the stack view,
        // over a lifecycle that is only created.
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { create() }).createView(camera)
        // The back button drops a tap within 500 ms of the last accepted one (elapsed time 0).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Binding the built view gives typed access to its back image.
        BarcodeViewBinding.bind(view).backImageView.performClick()
        idleUntil { check.active() is RedeemScreen }

        assertSame(input, check.active())
    }

    @Test
    fun withoutTheCameraTheStackViewShowsThePermissionScreenWhoseCloseGoesBack() {
        ClickThrottle.lastClickTime = 0L
        val check = Check(cameraAllowed = false)
        val input = check.active() as RedeemScreen

        // Reading view before navigating builds the stack view first, so it is already attached
        // when the scanner's permission screen appears.
        check.view
        input.dismiss()
        idleUntil { check.active() is ScannerComponent }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The heading text confirms the stack view is showing the permission screen.
        assertEquals("Allow the camera", check.view.findViewById<TextView>(BindingIds.heading).text.toString())

        // Tapping the permission screen's image closes the scanner, and the input becomes active
        // again.
        check.view.findViewById<View>(BindingIds.image).performClick()
        idleUntil { check.active() is RedeemScreen }
        assertSame(input, check.active())
    }
}
