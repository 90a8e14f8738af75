/*
 * Builds the new feedback input form through FeedBuilder on a resumed lifecycle, with StandIn's
 * FeedbackRestClient and a gallery retriever that counts pickImage calls. The test signs in and
 * waits until the form's state stops loading, then reads its projects. It calls onPreview and
 * waits for the photo picker to become the active child of the form's stack. It then taps the
 * gallery option and waits until pickImage has run once. Every wait goes through await, which
 * polls the Robolectric main looper and the given condition.
 */
package app.feed.compose

import android.os.Looper
import api.FeedbackRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.filepath.CameraImageRetriever
import app.filepath.PathResult
import app.message2.BannerResult
import app.permissions2.PermissionRequester
import app.result.GalleryImageRetriever
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import feature.feedback.FeedbackNewInputDeps
import feedback2.FeedbackListContract
import feedback4.FeedbackNewInputState
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new feedback's input form, built by its builder over its graph: it loads what a feedback can
 * be about from the backend stand-in, opens the photo source picker, and the gallery picked there
 * asks the gallery for an image.
 */
@RunWith(RobolectricTestRunner::class)
class FeedBuilderTest {

    private val standIn = StandIn()
    /**
     * How many times pickImage ran; the test waits for exactly 1.
     */
    private var galleryAsked = 0

    private val deps = object : FeedbackNewInputDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val feedbackRestClient: FeedbackRestClient = standIn.retrofit.create(FeedbackRestClient::class.java)
        // clear answers an empty list; every other call answers null.
        override val newsDao: NewsDao = fake { name, _ -> if (name == "clear") emptyList<Any>() else null }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val cameraImageRetriever = object : CameraImageRetriever {
            override fun results() = emptyFlow<PathResult>()
            override fun launchCamera() {}
        }
        override val galleryImageRetriever = object : GalleryImageRetriever {
            override fun imageFlow() = emptyFlow<Any?>()
            override fun pickImage() { galleryAsked++ }
        }
        override val permissionRequester: PermissionRequester = fake()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Polls up to 250 times, each round advancing the main looper 20 ms and sleeping 20 ms, so
     * about ten seconds at most. It returns the first non-null value and fails with "no <what>" on
     * timeout; null means not yet.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what")
    }

    @Suppress("UNCHECKED_CAST")
    private val FeedView.stack
        get() = stateFlow().value as ChildStack<NewFeedbackRouter.RouterConfig, FeedView.Route>

    @Test
    fun theFormLoadsItsChoicesAndItsPhotoPickerAsksTheGallery() {
        // signIn must run before the build, since the load is awaited right after building and
        // nothing later signs in.
        standIn.signIn("998901234567")
        val form = FeedBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as FeedView
        // takeIf gives null while isLoadingFeedData is true, so await keeps polling until loading
        // ends.
        val loaded = await("feed info") { (form.state.state as FeedbackNewInputState).takeIf { !it.isLoadingFeedData } }
        assertEquals(listOf("Supermarket", "Express", "Online shop"), loaded.projects.map { it.title })

        form.onPreview()
        // as? gives null until the active child's rib is a FeedbackListContract.
        val picker = await("photo picker") { form.stack.active.instance.rib as? FeedbackListContract }
        picker.onGalleryClick()
        // takeIf keeps a count of 1 and turns 0 into null; a count of 2 would also read as null
        // and time out.
        await("gallery") { galleryAsked.takeIf { it == 1 } }
    }
}
