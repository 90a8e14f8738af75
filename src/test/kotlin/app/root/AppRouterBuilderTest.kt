/*
 * Builds the root router with AppRouterBuilder and the app's flow with FlowBuilder, each over a
 * graph made by parent(), a dynamic Proxy that answers each interface member by its name or return
 * type. Apart from the store factory, dispatchers and resource manager, members return defaults or
 * nested proxies, and suspending members stay suspended. Only setLocale and the catalog's clear
 * leave a trace in calls. After each build or event the tests idle the Robolectric main looper so
 * posted work runs, then read the active children of the Decompose stacks: the root's mainStack,
 * FlowNode's stack and AuthComponent's routing.
 */
package app.root

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.auth.AuthComponent
import app.auth.AuthRouter
import app.authphone.AuthPhoneInput
import app.migration.CatalogRepository
import app.component.ActivityComponent
import app.di4.DiDeps
import app.navigation.AppRouterBuilder
import app.navigation.RouterComponent
import app.pincode.PinCodeComponent
import app.root3.FlowBuilder
import app.root3.FlowNode
import app.root3.RootChild
import app.root3.createFlowView
import app.ui.binding6.RouterFormBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.lang.reflect.Proxy
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import support.LocaleSupport

/**
 * The root router's graph as MainActivity builds it (AppRouterBuilder over the activity graph), and
 * the app's flow under it: without a session the flow shows the auth flow, on its phone input.
 */
@RunWith(RobolectricTestRunner::class)
class AppRouterBuilderTest {

    /**
     * One store factory serves every proxy, nested ones included.
     */
    private val storeFactory: StoreFactory = DefaultStoreFactory()

    /** What the app's language and the stored catalog were asked to do. */
    private val calls = mutableListOf<String>()

    /** A graph's parent whose every member is a stand-in: a store factory, dispatchers, and members that do nothing
     * or never answer. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parent(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                // Object methods are answered first, so proxies can be compared, hashed and
                // printed without reaching the error branch.
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> type.simpleName
                // A server call or other suspending member gets no answer within these tests.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                // Return types are matched by class identity. A member declared with a subtype or
                // supertype of these falls through to later branches.
                method.returnType == StoreFactory::class.java -> storeFactory
                method.returnType == DispatcherProvider::class.java -> DispatcherProviderImpl()
                method.returnType == ResourceManager::class.java -> AndroidResourceProvider(RuntimeEnvironment.getApplication())
                // setLocale on any proxied type records the language code: Locale("uz") is
                // recorded as "locale uz".
                method.name == "setLocale" -> { calls += "locale ${(args!![0] as Locale).language}"; null }
                // clear is recorded only on a CatalogRepository proxy. On other types it falls
                // through to the Boolean, Void and later branches.
                method.name == "clear" && type == CatalogRepository::class.java -> { calls += "catalog cleared"; null }
                // Every Boolean-returning member answers false.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Void.TYPE -> null
                method.returnType == Flow::class.java -> emptyFlow<Any>()
                // An interface-typed member returns a new nested proxy built by the same rules, so
                // chains of getters resolve. Each call makes a fresh proxy.
                method.returnType.isInterface -> parent(method.returnType)
                else -> error("${type.simpleName}.${method.name} is not expected")
            }
        } as T

    /**
     * Each call gives a fresh lifecycle that is already resumed, so components built with it are
     * active at once.
     */
    private fun context() = DefaultComponentContext(LifecycleRegistry().apply { resume() })

    /**
     * The cast fails unless the FlowNode's active child is a RootChild.Screen.
     */
    private fun FlowNode.shown() = (stack.value.active.instance as RootChild.Screen).component

    @Test
    fun theFlowShowsTheAuthFlowOnItsPhoneInputWithoutASession() {
        val flow = FlowBuilder(parent(DiDeps::class.java)).build(context(), null) as FlowNode
        // Idling the main looper lets work posted during the build run before the stack is read.
        shadowOf(Looper.getMainLooper()).idle()

        val auth = flow.shown() as AuthComponent
        assertTrue(auth.routing.value.active.instance is AuthComponent.Child.PhoneInputChild)
    }

    @Test
    fun theFlowsViewShowsTheAuthFlowOnThePhoneInputForm() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val flow = FlowBuilder(parent(DiDeps::class.java)).build(DefaultComponentContext(lifecycle), null) as FlowNode
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // createFlowView gets the same lifecycle as the component.
        val view = DefaultViewContext(FrameLayout(activity), lifecycle).createFlowView(flow)
        shadowOf(Looper.getMainLooper()).idle()

        // The flow's view holds the auth view as its first child, which holds the phone input form
        // first. Binding RouterFormBinding to it shows that the form's layout is in place.
        val authView = (view as ViewGroup).getChildAt(0) as ViewGroup
        assertNotNull(RouterFormBinding.bind(authView.getChildAt(0)).button)
    }

    @Test
    fun aPhoneNumberEnteredOpensTheOneTimeCodeOverThePhoneInput() {
        val flow = FlowBuilder(parent(DiDeps::class.java)).build(context(), null) as FlowNode
        shadowOf(Looper.getMainLooper()).idle()
        val auth = flow.shown() as AuthComponent
        val phone = (auth.routing.value.active.instance as AuthComponent.Child.PhoneInputChild).rib

        // Emitting on the phone input's connectorState plays the phone input reporting a number.
        phone.connectorState.emit(AuthPhoneInput.Event.PhoneNumberEntered("998901234567"))
        shadowOf(Looper.getMainLooper()).idle()

        val stack = auth.routing.value
        assertTrue(stack.active.instance is AuthComponent.Child.OtpCodeInputChild)
        // The configuration carries the entered number, so the code input knows which phone it is
        // for.
        assertEquals(AuthRouter.Configuration.AuthOtpCodeInputConfiguration("998901234567"), stack.active.configuration)
        // The phone input stays as the single back stack entry, so the code input was pushed over
        // it, not put in its place.
        assertTrue(stack.backStack.single().instance is AuthComponent.Child.PhoneInputChild)
    }

    @Test
    fun theLanguageChosenOverThePhoneInputBecomesTheAppsAndClearsTheCatalog() {
        // Built from the root rather than FlowBuilder, so the calls below go through members of
        // the ActivityComponent proxy.
        val root = AppRouterBuilder(parent(ActivityComponent::class.java)).build(context(), null) as RouterComponent
        shadowOf(Looper.getMainLooper()).idle()
        val flow = (root.mainStack.value.active.instance as RouterComponent.ComponentHolder.RibHolder).component as FlowNode
        val auth = flow.shown() as AuthComponent
        val phone = (auth.routing.value.active.instance as AuthComponent.Child.PhoneInputChild).rib

        // openChangePhoneNumber shows the language selection target in the phone input's own
        // routerState.
        phone.openChangePhoneNumber()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = (phone.routerState.value as ChildStack<*, *>).active.instance
        (shown as AuthPhoneInput.Target.LanguageSelectionTarget).rib.setLocale(Locale("uz"))
        shadowOf(Looper.getMainLooper()).idle()

        // The order is checked: the catalog is cleared before the locale is set.
        assertEquals(listOf("catalog cleared", "locale uz"), calls)
    }

    @Test
    fun theAuthFlowsEndSignsInAndTheFlowGoesOnToThePinCode() {
        val flow = FlowBuilder(parent(DiDeps::class.java)).build(context(), null) as FlowNode
        shadowOf(Looper.getMainLooper()).idle()

        (flow.shown() as AuthComponent).connectorState.emit(AuthComponent.Module.NoOpModule)
        shadowOf(Looper.getMainLooper()).idle()

        // Emitting NoOpModule on the auth component's connector ends the auth flow, and the flow
        // then shows the PinCodeComponent.
        assertTrue(flow.shown() is PinCodeComponent)
    }

    @Test
    fun theRootRouterStartsOnTheAppsFlow() {
        val root = AppRouterBuilder(parent(ActivityComponent::class.java)).build(context(), null) as RouterComponent
        shadowOf(Looper.getMainLooper()).idle()

        // The root's active entry is a RibHolder wrapping the FlowNode.
        val flow = (root.mainStack.value.active.instance as RouterComponent.ComponentHolder.RibHolder).component as FlowNode
        assertTrue(flow.shown() is AuthComponent)
    }
}
