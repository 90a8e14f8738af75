/*
 * Checks the new-feedback contact form built by ProfileRouterFactory against StandIn's backend.
 * `open` builds the page for a post that has one temporary photo. The test fills the form through
 * the page's calls and sends it, then polls the store state with `await` until sending succeeds or
 * fails. On success, the test checks StandIn's backend log, the thread list read back through the
 * same client, the parent's DismissEvent and the banners. On failure, the form must stay valid so
 * it can be sent again.
 */
package app.presentation

import android.os.Looper
import api.FeedbackRestClient
import api.StandIn
import app.feedback.ProfileDeps
import app.message2.BannerResult
import app.profile.contact.FeedbackNewUserState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import imagecompress.ImageProcessor
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import support.LanguageSourceSupport
import support.PhoneNumberSourceSupport

/**
 * The new feedback's contact form, built by its builder over its graph: the name, surname and
 * e-mail typed, sending posts the feedback with its photo to the backend stand-in, where it becomes
 * a thread of the user, and the page tells its parent it is done; a feedback the server refuses
 * leaves the form to be sent again.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRouterFactoryTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Null means `compressAll` returns the paths unchanged. When set, every compression throws it
     * instead.
     */
    private var compressError: IOException? = null

    private val deps = object : ProfileDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val feedbackRestClient: FeedbackRestClient = standIn.retrofit.create(FeedbackRestClient::class.java)
        override val imageProcessor = object : ImageProcessor {
            override fun compressAll(paths: List<String>) = compressError?.let { throw it } ?: paths
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale() = Locale("ru")
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager = object : ResourceManager {
            // Every resource text is "text" plus the id, so no text the page reads is empty.
            override fun getString(resId: Int) = "text $resId"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text $resId"
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
    }

    @Before
    fun signIn() = standIn.signIn("998901234567")

    @After
    fun stop() = standIn.stop()

    /**
     * Polls up to 250 times. Each round advances the main looper by 20 ms and sleeps 20 ms of real
     * time, so network work off the main thread can finish. It returns the first non-null value
     * and otherwise fails after roughly 5 seconds with "no" plus the given label.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what")
    }

    private fun open(message: String): PresenterView {
        // A real three-byte file, so its path can be posted as the post's only image.
        val photo = File.createTempFile("receipt", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val post = FeedPostData(
            message = message, project = "1", category = null, feedType = "2", note = null,
            images = listOf(photo.path), competitorImages = emptyList(),
        )
        // The lifecycle is resumed before building, so the page is active at once.
        return ProfileRouterFactory(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), post
        ) as PresenterView
    }

    /**
     * Reads the form straight from the page's store state.
     */
    private fun PresenterView.form() = state.state as FeedbackNewUserState

    @Test
    fun aSentFeedbackBecomesAThreadOnTheServerAndThePageIsDone() {
        val page = open("The bread shelf was empty at 9 am")
        val outputs = mutableListOf<Any?>()
        // Collects on GlobalScope with the Unconfined dispatcher, so outputs are appended as they
        // are emitted.
        page.connectorState.flow().let { flow ->
            @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) { flow.collect { outputs += it } }
        }
        // These three calls fill the form's fields until `isValid` is true.
        page.showMessage("Aziz")
        page.showError("Karimov")
        page.openUrl("aziz@example.test")
        assertTrue(page.form().isValid)

        page.finish()
        await("sent") { page.form().sendFeedbackState.takeIf { it.isSuccess } }
        // One image gives "1 photos" in the log line, which includes the phone number, the name
        // typed and the message.
        assertTrue(standIn.backend.log().any { it == "Feedback 3 from 998901234567 (Aziz Karimov, 1 photos): The bread shelf was empty at 9 am" })
        // DismissEvent is a single instance, so it is matched by identity.
        await("done") { outputs.firstOrNull { it === PresenterView.NavigationEvent.DismissEvent.instance } }
        assertTrue(banners.single() is BannerResult.Success)

        // Reading the threads back through the same client shows that the sent message became
        // thread 3.
        val threads = runBlocking { (deps.feedbackRestClient.fetchFeedbacks(1) as Result.Success).value.data }
        assertEquals("The bread shelf was empty at 9 am", threads.first { it.id == 3 }.question)
    }

    @Test
    fun aFeedbackTheServerRefusesLeavesTheFormToBeSentAgain() {
        // An empty message makes the server refuse the feedback.
        val page = open("")
        page.showMessage("Aziz")
        page.showError("Karimov")

        page.finish()
        val sent = await("refused") { page.form().sendFeedbackState.takeIf { it.isFailure } }
        // After a refusal, the send state is a failure that is no longer loading.
        assertEquals(false, sent.isLoad)
        // The form keeps its fields and stays valid, ready to be sent again.
        assertTrue(page.form().isValid)
        assertTrue((banners.single() as BannerResult.Failure).exception != null)
    }

    @Test
    fun aPhotoThatCannotBeCopiedLeavesTheFormToBeSentAgain() {
        // Set before opening, so compressing the photo throws when the page sends.
        compressError = IOException("No space left on device")
        val page = open("The bread shelf was empty at 9 am")
        page.showMessage("Aziz")
        page.showError("Karimov")

        page.finish()
        await("failed") { page.form().sendFeedbackState.takeIf { it.isFailure } }
        assertTrue(page.form().isValid)
        // The compression failure reaches the banner as an IOException.
        assertTrue((banners.single() as BannerResult.Failure).exception is IOException)
    }
}
