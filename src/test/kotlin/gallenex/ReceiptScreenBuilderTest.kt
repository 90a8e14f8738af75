package gallenex

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.ui.binding5.ActivityBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import statement.view2.createView
import uz.korzinka.go.R
import androidx.activity.ComponentActivity
import api.StandIn
import api.fake
import app.activity3.ActivityDelegate2
import app.loyalty.receipt.ReceiptDeps
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.io.File
import java.util.Locale
import loyal.card.history.NorviTecHistoryDetailedReceiptState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rest.LoyalCardRestClient
import support.LanguageSourceSupport

/**
 * A purchase's receipt overlay, built by its builder, loads the receipt's PDF from the backend
 * stand-in and keeps it in the app's documents; a receipt the server doesn't know shows the failure.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptScreenBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    /**
     * A real Robolectric activity is set up and resumed into the delegate, so the receipt
     * component gets an activity through getActivityPlugin.
     */
    private val pdfs = ActivityDelegate2().apply {
        onResume(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
    }

    /**
     * The lambda answers each dependency getter by name; any getter not listed returns null. Its
     * permission requester answers resolve with an empty flow and every other call with null.
     */
    private val deps: ReceiptDeps = fake { name, _ ->
        when (name) {
            "getStoreFactory" -> DefaultStoreFactory()
            "getDispatcherProvider" -> DispatcherProviderImpl()
            "getLoyalCardRestClient" -> standIn.retrofit.create(LoyalCardRestClient::class.java)
            "getActivityPlugin" -> pdfs
            "getMessageBannerManager" -> object : MessageBannerManager {
                // Banners are collected instead of displayed, so a test could check that none or
                // one was shown.
                override fun show(result: BannerResult) { banners += result }
            }
            "getResourceManager" -> AndroidResourceProvider(RuntimeEnvironment.getApplication())
            "getLanguageSourceSupport" -> object : LanguageSourceSupport { override fun getLocale(): Locale = Locale.ENGLISH }
            "getPaymentsRouterFactory" -> PaymentsRouterFactory()
            "getActivityLauncher" -> fake<app.launch.ActivityLauncher>()
            "getPermissionRequester" -> fake<app.permissions2.PermissionRequester> { method, _ -> if (method == "resolve") kotlinx.coroutines.flow.emptyFlow<Any>() else null }
            else -> null
        }
    }

    @After
    fun stop() = standIn.stop()

    private fun open(id: String): DocumentActions {
        val lifecycle = LifecycleRegistry()
        // The date string 02112026_101500 is read as day 02, month 11, 10:15, which the tests
        // expect back as "02 November 10:15" and inside the PDF's file name.
        val receipt = ScreenBuilder(deps).build(DefaultComponentContext(lifecycle), LegalDocument(id, "02112026_101500")) as DocumentActions
        // The component is resumed only after it is built, so its start-up loading runs on this
        // resume.
        lifecycle.resume()
        return receipt
    }

    /**
     * Polls for up to 10 seconds. Each round runs the pending main-looper work, then checks the
     * receipt state and sleeps 20 ms so background I/O can progress. It throws with the last state
     * if the condition never holds.
     */
    private fun DocumentActions.await(done: (NorviTecHistoryDetailedReceiptState) -> Boolean): NorviTecHistoryDetailedReceiptState {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = state.state as NorviTecHistoryDetailedReceiptState
            if (done(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("not reached: ${state.state}")
    }

    @Test
    fun theReceiptsPdfComesFromTheServerIntoTheAppsDocuments() {
        val state = open("CHK-1001").await { it.requestPdfState.isSuccess }
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads back without decoding
        // errors and its literal text can be searched.
        val pdf = File(state.path).readText(Charsets.ISO_8859_1)
        assertEquals("02 November 10:15", state.formattedDate)
        assertTrue(state.path.endsWith("detail_receipt_02112026_101500.pdf"))
        assertTrue(pdf.startsWith("%PDF"))
        // PDF text literals are wrapped in parentheses, so these checks find the receipt id and
        // the store address as written strings.
        assertTrue(pdf.contains("(Receipt CHK-1001)") && pdf.contains("(Amir Temur avenue 1)"))
    }

    @Test
    fun aReceiptTheServerDoesNotKnowShowsTheFailure() {
        val state = open("CHK-404").await { it.requestPdfState.isFailure }
        // A failed request leaves the path empty rather than pointing at a partial file.
        assertEquals("", state.path)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun theViewShowsTheLoadedReceiptAndItsCloseTellsTheParent() {
        val receipt = open("CHK-1001")
        val state = receipt.await { it.requestPdfState.isSuccess }
        val outputs = mutableListOf<Any?>()
        // Unconfined appends each output at once on the emitting thread, so the list is filled as
        // soon as the close tap is handled.
        GlobalScope.launch(Dispatchers.Unconfined) { receipt.connectorState.flow().collect { outputs += it } }
        val viewContext = DefaultViewContext(
            FrameLayout(ContextThemeWrapper(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), R.style.AppTheme)),
            LifecycleRegistry().apply { resume() },
        )
        // The created view is bound with ActivityBinding so its title, content, progress, PDF and
        // close views can be asserted directly.
        val binding = ActivityBinding.bind(viewContext.createView(receipt))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("02 November 10:15", binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        assertEquals(View.GONE, binding.progressIndicator.visibility)
        // The PDF view must have opened the same file the state points to.
        assertEquals(state.path, binding.pdfView.loadedFile?.path)

        // Advances the looper clock by 600 ms and runs whatever became due, before the close tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.closeIcon.performClick()
        // Polls for at most about 2 seconds and only while nothing has been emitted yet; once the
        // output arrives the remaining rounds do nothing.
        repeat(100) { if (outputs.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(listOf(DocumentActions.Action.Refresh), outputs)
    }
}
