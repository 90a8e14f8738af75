/*
 * Builds the message banner through BannerEventsBuilder with hand-made activity dependencies, then
 * feeds it events through a shared input producer. The tests check the banner state as the main
 * looper's virtual clock moves: a shown message, a dismissal, the automatic hide after a
 * countdown, an event without text, and the inflated view's text fields.
 */
package app.banner

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import cardresources.CardIds
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import ui.messagebanner.inflateBanner
import app.banner.source.BannerEvents
import app.banner.source.BannerInputProducer
import app.dependencies.ActivityDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import messagebanner.MessageBannerRib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerEventsBuilderTest {

    /**
     * The same producer is handed to the builder, so events produced here reach the banner.
     */
    private val producer = BannerInputProducer()

    private val deps = object : ActivityDependencies {
        override fun provideBroadcastMgr() = DefaultStoreFactory()
        override fun provideDispatcherProvider() = DispatcherProviderImpl()
        // Every title string resolves to "title", which is the title a TypeA event shows.
        override fun provideHttpClient(): ResourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "title"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "title"
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = resId
        }
        override fun provideBannerInputProducer() = producer
    }

    private fun buildBanner(): MessageBannerRib {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The context's lifecycle is resumed before building, so the banner is active straight
        // away.
        return BannerEventsBuilder(deps).buildWithoutData(context) as MessageBannerRib
    }

    /**
     * Runs the main looper and advances its virtual clock by the given seconds; zero only runs
     * what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aBannerEventShowsUntilTheUserDismissesIt() {
        val banner = buildBanner()
        assertNull(banner.state.value.message)

        // For TypeB, text becomes the message description and icon becomes its title.
        producer.produce(BannerEvents.BannerEvent.TypeBEvent(text = "Saved", icon = "Card", type = null))
        idle()
        val shown = requireNotNull(banner.state.value.message)
        assertEquals("Saved", shown.description)
        assertEquals("Card", shown.title)

        // Dismissing by the shown message's id clears it.
        banner.onDismissMessage(shown.messageId)
        idle()
        assertNull(banner.state.value.message)
    }

    @Test
    fun aShownBannerHidesByItselfAfterItsCountdown() {
        val banner = buildBanner()

        producer.produce(BannerEvents.BannerEvent.TypeAEvent(text = "No network", icon = null, message = null, type = null))
        idle(1)
        assertEquals("No network", banner.state.value.message?.description)
        assertEquals("title", banner.state.value.message?.title)

        // Seven seconds in all after producing the event, so the countdown ends within that time.
        idle(6)
        assertNull(banner.state.value.message)
    }

    @Test
    fun aFailureWithoutTextShowsNothing() {
        val banner = buildBanner()

        // With no text, the event shows nothing, even though it carries a message.
        producer.produce(BannerEvents.BannerEvent.TypeAEvent(text = null, icon = null, message = "details", type = null))
        idle(1)
        assertNull(banner.state.value.message)
    }

    @Test
    fun theBannerViewSlidesTheMessageInOverTheScreen() {
        val banner = buildBanner()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = FrameLayout(activity).also(activity::setContentView)
        // The view context is given its own resumed lifecycle so the inflated view binds to the
        // banner state.
        val view = DefaultViewContext(screen, LifecycleRegistry().apply { resume() }).inflateBanner(banner)
        screen.addView(view)

        producer.produce(BannerEvents.BannerEvent.TypeBEvent(text = "Saved", icon = "Card", type = null))
        idle(1)

        // The title view shows the description and the subtitle view shows the title.
        assertEquals("Saved", view.findViewById<TextView>(CardIds.title).text.toString())
        assertEquals("Card", view.findViewById<TextView>(CardIds.subtitle).text.toString())
    }
}
