/*
 * Checks the page that OnboardingComponent builds from a Slide. Its state copies the slide's six
 * fields, in the same order, into a CatalogStaticState. Back, whether from onBackPressed or from
 * the toolbar's navigation button, makes the page emit NoOpComponentInstance once on
 * connectorState. Each test starts collecting that flow on an unconfined scope before acting, so
 * emissions are recorded as they happen. The main looper is idled before each assertion, so
 * anything posted there has run.
 */
package app.promotion.di

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.plate.view.inflateBrireVik
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.RuntimeEnvironment
import app.catalog.state.CatalogStaticState
import app.catalog2.ComponentDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The static catalog page (the main router's StaticCatalogConfiguration) built by its builder. */
@RunWith(RobolectricTestRunner::class)
class OnboardingComponentTest {

    /**
     * Only the store factory is supplied, and each call returns a new DefaultStoreFactory.
     */
    private val deps = object : ComponentDependencies {
        override fun getStorage2(): StoreFactory = DefaultStoreFactory()
    }

    @Test
    fun thePageShowsTheSlideAndBackAsksTheParentToCloseIt() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val slide = Slide("Title", "Subtitle", "Text", "#FFFFFF", "#000000", "https://img/1.png")

        val page = OnboardingComponent(deps).build(context, slide) as PromotionComponent
        val outputs = mutableListOf<Any?>()
        // Dispatchers.Unconfined starts the collector in place, so it is already subscribed when
        // onBackPressed runs below.
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }

        assertEquals(
            CatalogStaticState("Title", "Subtitle", "Text", "#FFFFFF", "#000000", "https://img/1.png"),
            page.state.state,
        )

        page.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PromotionComponent.NoOpComponent.NoOpComponentInstance.INSTANCE), outputs)
    }

    @Test
    fun thePageViewShowsTheSlideAndItsBackArrowClosesThePage() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val slide = Slide("Title", "Subtitle", "Text", "#FFFFFF", "#000000", "https://img/1.png")
        val page = OnboardingComponent(deps).build(DefaultComponentContext(lifecycle), slide) as PromotionComponent
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }
        // An AppCompat theme without an action bar lets the layout's AppCompat Toolbar inflate and
        // supply its own navigation button.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val parent = FrameLayout(context)

        val view = DefaultViewContext(parent, lifecycle).inflateBrireVik(page)

        assertEquals("Title", view.findViewById<TextView>(uz.korzinka.go.R.id.titleView).text.toString())
        assertEquals("Text", view.findViewById<TextView>(uz.korzinka.go.R.id.descriptionView).text.toString())
        val toolbar = view.findViewById<Toolbar>(uz.korzinka.go.R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The list holds exactly one element, so the arrow closes the page once and nothing was
        // emitted while the view was built.
        assertEquals(listOf(PromotionComponent.NoOpComponent.NoOpComponentInstance.INSTANCE), outputs)
    }
}
