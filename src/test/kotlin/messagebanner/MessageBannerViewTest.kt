/*
 * Builds the app's root node, a RouterNode over AppRouter and AppRouterOverlay, with the message
 * banner, and lays out the root view in a themed FrameLayout of a Robolectric activity. The flow
 * builder makes a FlowNode over a RootComponent that routes between an auth rib and the pin code
 * screen, and it keeps that router so the test can switch its configuration. The test idles the
 * looper after each switch and checks the view tree. It checks the overlay container is hidden and
 * the main container holds the flow, then the pin screen inside the flow, then the pin screen at
 * app level.
 */
package messagebanner

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.AuthRestClient
import app.banner.BannerEventsBuilder
import app.banner.source.BannerInputProducer
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.dependencies.ActivityDependencies
import app.message2.BannerResult
import app.navigation.AppRouter
import app.navigation.AppRouterOverlay
import app.navigation.RouterNode
import app.pincode.PinCodeBuilder
import app.pincode5.PinCodeVerificationDeps
import app.rib2.ContextRibBuilder
import app.root3.FlowNode
import app.root3.RootComponent
import banner.MessageBannerManager
import biometrics.BiometricsResult
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import component.lifecycle.LifecycleComponent
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import support.LoginSupport
import support.LogoutSupport
import ui.pin.PinScreenBinding
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageBannerViewTest {

    /**
     * Every string lookup returns "text", so no real resource text is needed.
     */
    private val resources = object : ResourceManager {
        override fun getString(resId: Int) = "text"
        override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text"
        override fun getStringArray(resId: Int) = emptyArray<String>()
        override fun getColor(resId: Int) = 0
    }

    private val pinDeps = object : PinCodeVerificationDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Every method of this proxy throws, so the test fails if the pin screen tries to reach
        // the server.
        override val authRestClient: AuthRestClient = Proxy.newProxyInstance(
            AuthRestClient::class.java.classLoader, arrayOf(AuthRestClient::class.java),
        ) { _, _, _ -> error("no server call expected") } as AuthRestClient
        override val dispatcherProvider = DispatcherProviderImpl()
        override val logoutSupport = object : LogoutSupport { override fun logout() = Unit }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) = Unit
        }
        // The login support reports a stored pin code with biometrics off, and authenticate always
        // rejects.
        override fun provideLoginSupport(): LoginSupport = object : LoginSupport {
            override fun isBiometricEnabled() = false
            override suspend fun authenticate(pin: String) = false
            override suspend fun runLogin(): BiometricsResult = BiometricsResult.BiometricsIgnored
            override fun hasPinCode() = true
        }
        override fun provideHttpClient(): ResourceManager = resources
    }

    /**
     * These dependencies feed BannerEventsBuilder, which builds the message banner passed into
     * createView.
     */
    private val bannerDeps = object : ActivityDependencies {
        override fun provideBroadcastMgr() = DefaultStoreFactory()
        override fun provideDispatcherProvider() = DispatcherProviderImpl()
        override fun provideHttpClient(): ResourceManager = resources
        override fun provideBannerInputProducer() = BannerInputProducer()
    }

    /** The auth flow stands for itself here: its view is not in this test. */
    private class AuthRib(host: RibHost) : BaseComponent(host), LifecycleComponent

    /**
     * Builds the auth slot's rib, which the flow router shows first.
     */
    private class AuthBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = AuthRib(buildContext)
    }

    /**
     * Any router that builds from this slot throws, so the test fails if the flow or the overlay
     * ever routes to it.
     */
    private class UnusedBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = error("not routed to here")
    }

    /** The app flow as its graph makes it: the node over the flow's router (auth, pin code). */
    private inner class FlowBuilder : ContextRibBuilder() {
        /**
         * Set only inside createRib, so flow.router can be read only after the app router has
         * built the flow.
         */
        lateinit var router: RootComponent
        override fun createRib(buildContext: RibHost): LifecycleComponent {
            // The router gets its auth, pin code and unused builders, in the order that
            // RootComponent's constructor takes them.
            router = RootComponent(buildContext, AuthBuilder(), PinCodeBuilder(pinDeps), UnusedBuilder())
            return FlowNode(buildContext, router, CacheHolder())
        }
    }

    /**
     * One resumed lifecycle is shared by the host, the banner and the view context, so all of them
     * are active at once.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }
    private val host = RibHost(DefaultComponentContext(lifecycle), null, "AppRouterBuilder")
    private val flow = FlowBuilder()
    /**
     * The app router builds the flow first and has its own pin code builder for its PinCode
     * configuration.
     */
    private val appRouter = AppRouter(host, flow, PinCodeBuilder(pinDeps))
    private val root = RouterNode(host, appRouter, AppRouterOverlay(host, UnusedBuilder(), PinCodeBuilder(pinDeps)))

    /**
     * idleFor also runs main-looper tasks delayed by up to one second, not just the ones that are
     * due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Returns the first child and asserts that it is the only one.
     */
    private fun ViewGroup.only(): View = getChildAt(0).also { assertEquals(1, childCount) }

    @Test
    fun theRootShowsTheFlowAndThePinCodeScreenWithTheOverlayHidden() {
        val banner = BannerEventsBuilder(bannerDeps).buildWithoutData(DefaultComponentContext(lifecycle)) as MessageBannerRib
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The themed context lets the screens' layouts inflate with the app's theme attributes.
        val screen = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(screen, lifecycle).createView(app = root, messageBanner = banner)
        idle()

        val main = view.findViewById<ViewGroup>(R.id.second_view_id)
        // first_view_id is the overlay container, hidden while the overlay shows nothing;
        // second_view_id holds the app router's content.
        assertEquals(View.GONE, view.findViewById<View>(R.id.first_view_id).visibility)
        val flowView = main.only() as ViewGroup
        // The flow's first child has the exact class View, not a subclass, since the auth rib
        // gives no view of its own here.
        assertEquals(View::class.java, flowView.only().javaClass)

        // Replacing the flow router's configuration swaps the flow's only child for the pin
        // screen.
        flow.router.replaceCurrent(RootComponent.Configuration.PinCode)
        idle()
        assertNotNull(PinScreenBinding.bind(flowView.only()).pinKeyboard)

        // At app level, PinCode replaces the whole flow in the main container with the app
        // router's own pin screen.
        appRouter.replaceCurrent(AppRouter.Configuration.PinCode)
        idle()
        assertNotNull(PinScreenBinding.bind(main.only()).pinKeyboard)
    }
}
