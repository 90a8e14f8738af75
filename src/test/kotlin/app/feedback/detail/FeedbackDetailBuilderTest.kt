/*
 * Runs the feedback screen under Robolectric against a StandIn server that each test signs in to
 * before it starts and stops after it ends. Each test builds the screen with build() and reaches
 * the list component as the parent of the active child. It then polls with await until the async
 * loads finish. The screen and readOnTheServer share one REST client, so the tests can read
 * server-side effects such as the read flag directly.
 */
package app.feedback.detail

import android.os.Looper
import api.FeedbackRestClient
import api.StandIn
import app.binding4.FeedbackComponent
import app.launch.ActivityLauncher
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import feature.Feature
import feature.FeatureFactory
import feature.NewsItem
import feature.list.FeedbackListDeps
import feedback.details.FeedbackDetailsState
import app.feedback5.FeedbackDetailsDeps
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import result.Result
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.PhoneNumberSourceSupport

/**
 * The feedback screen, built by its builder over its three graphs: the user's threads come from
 * the backend stand-in, a thread opens its page above the list (tapped, or asked by the main
 * screen's input), and a photo of the answer opens the image preview above the screen.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackDetailBuilderTest {

    private val standIn = StandIn()

    private val deps = object : FeedbackListDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        // The screen and readOnTheServer use this same client instance, so a thread marked read by
        // the screen can be seen from the test.
        override val feedbackRestClient: FeedbackRestClient = standIn.retrofit.create(FeedbackRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val activityLauncher = stub(ActivityLauncher::class.java)
        override val phoneNumberSourceSupport = stub(PhoneNumberSourceSupport::class.java)
        // Kept on deps so a test can push a selection into the same input object the screen
        // listens to.
        override val feedbackListInput = FeedbackListInput()
    }

    /**
     * Every call on the proxy returns null. A method with a primitive return type would throw when
     * that null is unboxed, so these proxies only fit members the tested paths never use that way.
     */
    private fun <T> stub(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    @Before
    fun signIn() = standIn.signIn("998901234567")

    @After
    fun stop() = standIn.stop()

    /**
     * Runs up to 250 rounds. Each round advances the main looper by 20 ms of virtual time, checks
     * the value, then sleeps 20 ms of real time so background dispatchers can finish. It returns
     * the first non-null value, or fails with "no <what>" after about 5 s of real time.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what")
    }

    /**
     * The lifecycle is resumed before the build so the components start loading right away.
     */
    private fun build(): FeedbackDetail = FeedbackDetailBuilder(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() })
    ) as FeedbackDetail

    @Suppress("UNCHECKED_CAST")
    private val FeedbackDetail.stack
        get() = state.value as ChildStack<FeedbackListRouter.RouterConfig, FeedbackDetail.DetailChild>

    private fun FeedbackDetail.list() = stack.active.instance.parent as FeedbackComponent

    /**
     * Returns null until the router's active child has a Feature as its input, so await keeps
     * polling until a thread page opens.
     */
    private fun FeedbackComponent.page() = routerState.value.active.instance.input as? Feature

    @Test
    fun aThreadTappedOpensItsPageAndAnAnswerPhotoOpensThePreview() {
        val screen = build()
        val list = screen.list()
        val threads = await("threads") { list.state.value.list }
        // The server returns the threads newest first: id 2, then id 1.
        assertEquals(listOf(2, 1), threads.map { it.id })

        // Picks the thread by id, not by position, so the test does not depend on list order.
        list.onItemSelected(threads.first { it.id == 1 })
        val page = await("page") { list.page() }
        val shown = page.state.state as FeedbackDetailsState
        assertEquals("My points for receipt CHK-1001 are missing", shown.message)
        assertEquals("Points were added on 3 November.", shown.answer)
        assertEquals("03 November 2026, 09:00", shown.answerDate)

        // Index 0 selects the first image of the answer.
        page.selectImage(0)
        // The preview becomes the active child of the screen's own stack, so its configuration
        // carries the image list and the chosen index.
        await("preview") { screen.stack.active.instance as? FeedbackDetail.DetailChild.ImagePreviewChild }
        val preview = screen.stack.active.configuration as FeedbackListRouter.RouterConfig.ImagePreviewConfig
        assertEquals(listOf("https://img.example.test/feedback/1/points.png"), preview.images)
        assertEquals(0, preview.index)
    }

    @Test
    fun theMainScreensInputReloadsTheListAndOpensTheThreadItAsksFor() {
        val screen = build()
        val list = screen.list()
        await("threads") { list.state.value.list }

        // Selecting index 2 must open the thread whose message is asserted. Afterwards
        // pendingDetailId is cleared and currentPage is back at 1.
        deps.feedbackListInput.selectAmount(amountIndex = 2, isSelected = true)
        val page = await("page") { list.page() }
        assertEquals("Can the Chilonzor store open earlier?", (page.state.state as FeedbackDetailsState).message)
        assertEquals(null, list.state.value.pendingDetailId)
        assertEquals(1, list.state.value.currentPage)
    }

    /**
     * Blocks on getFeedbackDetails for the thread's read flag. The cast to Success fails the test
     * on any other result.
     */
    private fun readOnTheServer(id: Int) =
        runBlocking { (deps.feedbackRestClient.getFeedbackDetails(id) as Result.Success).value.data.read }

    @Test
    fun anUnreadAnswerOpenedFromTheListIsMarkedRead() {
        val list = build().list()
        val threads = await("threads") { list.state.value.list }
        // The flag is 0 before the thread is opened, so a later 1 can only come from opening it.
        assertEquals(0, readOnTheServer(1))

        list.onItemSelected(threads.first { it.id == 1 })
        await("page") { list.page() }
        // takeIf turns any value other than 1 into null, so await keeps polling until the
        // mark-read call reaches the server.
        await("read") { readOnTheServer(1).takeIf { it == 1 } }
    }

    @Test
    fun anUnreadAnswerOpenedWithoutItsTextIsFetchedAndMarkedRead() {
        // Built from the list deps' parts so the page talks to the same server and client.
        val detailsDeps = object : FeedbackDetailsDeps {
            override val storeFactory = deps.storeFactory
            override val dispatcherProvider = deps.dispatcherProvider
            override val feedbackRestClient = deps.feedbackRestClient
            override val messageBannerManager = deps.messageBannerManager
        }
        // The item has id 1 and empty text, so the page has no answer yet and must fetch it.
        val page = FeatureFactory(detailsDeps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            NewsItem(1, "", "", null, null, null, null, pinned = false),
        ) as Feature

        // Waits until the fetched answer fills the state; the read check follows.
        await("answer") { (page.state.state as FeedbackDetailsState).answer }
        await("read") { readOnTheServer(1).takeIf { it == 1 } }
    }
}
