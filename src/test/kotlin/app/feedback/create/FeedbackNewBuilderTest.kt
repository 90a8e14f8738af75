/*
 * Builds the whole new-feedback flow through FeedbackNewBuilder and drives it both by component
 * calls and through its Android views. deps supplies StandIn's FeedbackRestClient, a gallery flow
 * the test can emit into, a permission requester that puts camera in its second and third lists,
 * and a fixed locale and phone number. open signs in, builds the FeedbackNewRib on a resumed
 * lifecycle and records its connector outputs. form() takes the input child and waits for its
 * choices, and pick opens a picker, adds one item and waits for the form to come back. The view
 * tests inflate views under a themed Robolectric activity and tap through click.
 */
package app.feedback.create

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.permission2.createView as createPermissionView
import app.profile.contact.FeedbackNewUserState
import app.ui.binding3.FeedbackCreateBinding
import app.ui.binding3.FormBinding
import app.ui.binding3.ImageButtonBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ListItemBinding
import app.ui.binding3.RootButtonsBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import feedback.ui.bindView
import feedbackview.createView as createFeedbackNewView
import org.robolectric.Robolectric
import uz.korzinka.go.R
import api.FeedbackRestClient
import api.StandIn
import api.fake
import app.card.factory.ReceiptComponent
import app.card4.NewsDao
import app.feed.compose.FeedView
import app.filepath.CameraImageRetriever
import app.filepath.PathResult
import app.message2.BannerResult
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.result.GalleryImageRetriever
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import feedback.component.FeedbackComponentDeps
import feedback4.FeedbackNewInputState
import imagecompress.ImageProcessor
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import feedback2.FeedbackListContract
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport
import support.PhoneNumberSourceSupport
import throttle.ClickThrottle

/**
 * The new feedback, built by its builder over its graph: the input form loads its choices from the
 * backend stand-in, a feed type and a project are picked in the type picker, the summary opens the
 * contact form, which posts the feedback, and the new feedback tells its parent it is finished.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackNewBuilderTest {

    private val standIn = StandIn()
    /**
     * extraBufferCapacity 1 lets tryEmit buffer one value for a busy collector instead of failing;
     * with no collector at all the value is lost, since replay is 0.
     */
    private val gallery = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    private val deps = object : FeedbackComponentDeps {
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
            override fun imageFlow() = gallery
            override fun pickImage() {}
        }
        override val permissionRequester = object : PermissionRequester {
            override fun createPermissionRequest(key: String, vararg types: PermissionType) =
                CheckPermissionsResult(emptyList(), listOf(PermissionType.CAMERA), listOf(PermissionType.CAMERA))
            override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) {}
            override fun resolve(uri: String) = emptyFlow<Any>()
        }
        override val activityLauncher: app.launch.ActivityLauncher = fake()
        override val imageProcessor = object : ImageProcessor {
            // compressAll hands the paths back unchanged.
            override fun compressAll(paths: List<String>) = paths
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale() = Locale("ru")
        }
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager: ResourceManager = fake()
    }

    @After
    fun stop() = standIn.stop()

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what")
    }

    @Suppress("UNCHECKED_CAST")
    private val FeedbackNewRib.stack
        get() = node.value as ChildStack<FeedbackNewRouter.Configuration, FeedbackNewRib.ChildRib>

    @Suppress("UNCHECKED_CAST")
    private val FeedView.stack
        get() = stateFlow().value as ChildStack<*, FeedView.Route>

    /**
     * Runs ask on the form and waits for a ReceiptComponent to become the active child. It then
     * adds the item that the item lambda picks from the form's current state, and waits for
     * EmptyRoute to be active again. item returns Any but is cast to app.model4.Item, so it must
     * return one.
     */
    private fun FeedView.pick(what: String, item: (FeedbackNewInputState) -> Any, ask: FeedView.() -> Unit) {
        ask()
        val picker = await(what) { stack.active.instance.rib as? ReceiptComponent }
        picker.addItem(item(state.state as FeedbackNewInputState) as app.model4.Item)
        await("form") { stack.active.instance as? FeedView.Route.EmptyRoute }
    }

    /**
     * Outputs of the screen that open built, in emission order; tests look for Finished or
     * Cancelled by identity.
     */
    private val outputs = mutableListOf<Any?>()

    @OptIn(DelicateCoroutinesApi::class)
    private fun open(): FeedbackNewRib {
        standIn.signIn("998901234567")
        val screen = FeedbackNewBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as FeedbackNewRib
        // Unconfined collection starts on this thread before open returns, so every later output
        // is recorded.
        GlobalScope.launch(Dispatchers.Unconfined) { screen.connectorState.flow().collect { outputs += it } }
        return screen
    }

    private fun FeedbackNewRib.form(): FeedView {
        // The cast throws unless the active child is InputChild, so form() must be called while
        // the input form is showing.
        val form = (stack.active.instance as FeedbackNewRib.ChildRib.InputChild).rib
        await("feed info") { (form.state.state as FeedbackNewInputState).takeIf { !it.isLoadingFeedData } }
        return form
    }

    @Test
    fun aComposedFeedbackIsSentThroughTheContactFormAndTheFeedbackIsFinished() {
        val screen = open()
        val form = screen.form()
        // This text must appear later at the end of the backend's log line.
        form.changeText("The bread shelf was empty at 9 am")
        // The test relies on clearText making the type picker the active child; the first feed
        // type whose behavior is null is added.
        form.pick("feed types", { s -> s.feedType.first { it.behavior == null } }) { clearText() }
        // The test relies on openCamera opening the project picker; the project titled "Online
        // shop" is added.
        form.pick("projects", { s -> s.projects.first { it.title == "Online shop" } }) { openCamera() }

        form.onCancel()
        // After onCancel, the screen's active child must become UserChild, the contact form.
        val contact = await("contact form") { (screen.stack.active.instance as? FeedbackNewRib.ChildRib.UserChild)?.rib }
        // The strings given to showMessage and showError must appear, separated by a space, inside
        // the parentheses of the log line; finish is followed by waiting for Finished.
        contact.showMessage("Aziz")
        contact.showError("Karimov")
        contact.openUrl("aziz@example.test")
        contact.finish()

        // === matches the Finished object by identity.
        await("finished") { outputs.firstOrNull { it === FeedbackNewRib.FeedbackNewOutput.Finished } }
        // The backend's log must hold a line that starts with the fixed prefix, the signed-in
        // phone and the two names, and ends with the typed message.
        assertTrue(standIn.backend.log().any {
            it.startsWith("Feedback 3 from 998901234567 (Aziz Karimov") && it.endsWith("The bread shelf was empty at 9 am")
        })
    }

    /**
     * One resumed lifecycle shared by every view context the tests create.
     */
    private val viewLifecycle = LifecycleRegistry().apply { resume() }

    /**
     * Each call builds a fresh ComponentActivity, wraps it in R.style.AppTheme, and hosts views in
     * a new FrameLayout on that context.
     */
    private fun viewContext() = DefaultViewContext(
        FrameLayout(ContextThemeWrapper(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), R.style.AppTheme)),
        viewLifecycle,
    )

    /** A tap past the shared click throttle's window. */
    private fun click(view: View) {
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other test classes' clicks included
        // Running the main looper 600 ms ahead flushes pending posts and moves its clock on before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    @Test
    fun leavingTheFormCancelsTheFeedback() {
        // The test relies on openGallery leaving the form, and waits for Cancelled rather than
        // Finished.
        open().form().openGallery()
        await("cancelled") { outputs.firstOrNull { it === FeedbackNewRib.FeedbackNewOutput.Cancelled } }
    }

    @Test
    fun aCameraWithoutPermissionOpensThePermissionRequesterAndClosingItReturnsToTheForm() {
        val screen = open()
        val form = screen.form()
        form.onPreview()
        val picker = await("photo picker") { form.stack.active.instance.rib as? FeedbackListContract }
        // bindView creates the picker's view; tapping its second button must open the camera
        // permission child.
        click(RootButtonsBinding.bind(viewContext().bindView(picker)).secondButton)

        val requester = await("permission") { (screen.stack.active.instance as? FeedbackNewRib.ChildRib.PermissionChild)?.rib }
        // The active configuration must be Permission for camera, so the requester was opened for
        // that type.
        assertEquals(FeedbackNewRouter.Configuration.Permission(PermissionType.CAMERA), screen.stack.active.configuration)
        val permission = ListItemBinding.bind(viewContext().createPermissionView(requester))
        // Idling lets the requester's state reach its view before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Allow the camera", permission.titleView.text)
        // Tapping the image view must close the requester and bring InputChild back.
        click(permission.imageView)
        await("form") { screen.stack.active.instance as? FeedbackNewRib.ChildRib.InputChild }
    }

    /**
     * Depth-first search for the first EditText: the view itself, otherwise each child in order.
     * runCatching turns a failed ViewGroup cast, or a child subtree with no EditText, into null.
     * firstNotNullOf throws if no child holds one.
     */
    private fun View.editText(): EditText =
        this as? EditText ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).editText() }.getOrNull() }

    @Test
    fun theViewShowsTheActiveChildAndItsEntriesAndTapsReachTheComponent() {
        val screen = open()
        val form = screen.form()
        // The whole screen's view, whose first child is the active child's layout; it is bound as
        // the input form here and as the contact form later.
        val root = viewContext().createFeedbackNewView(screen) as ViewGroup
        shadowOf(Looper.getMainLooper()).idle()
        val input = FeedbackCreateBinding.bind(root.getChildAt(0))
        // Before anything is typed, the content include is hidden and the action button is
        // disabled.
        assertEquals(View.GONE, input.contentInclude.root.visibility)
        assertFalse(input.actionButton.isEnabled)

        // setText reaches the form's state without idling, as the next check shows.
        input.textEditor.setText("The bread shelf was empty at 9 am")
        assertEquals("The bread shelf was empty at 9 am", (form.state.state as FeedbackNewInputState).message)
        // Tapping the EditText inside phoneInput must open PhotoRoute, the type picker.
        click(input.phoneInput.editText())
        await("type picker") { form.stack.active.instance as? FeedView.Route.PhotoRoute }
        // ask is empty because the tap above already opened the picker.
        form.pick("feed types", { s -> s.feedType.first { it.behavior == null } }) { }
        form.pick("projects", { s -> s.projects.first { it.title == "Online shop" } }) { openCamera() }
        shadowOf(Looper.getMainLooper()).idle()
        // lastNameInput must show the picked project's title.
        assertEquals("Online shop", input.lastNameInput.text)

        // A picked gallery image shows in the form's image list, in its square image item.
        gallery.tryEmit(app.result.PathResult.Success("/photos/shelf.jpg"))
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val images = input.recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(1, images.itemCount)
        // The first item's holder is created and bound directly instead of waiting for a layout
        // pass.
        val item = images.createViewHolder(input.recyclerView, images.getItemViewType(0)).also { images.bindViewHolder(it, 0) }
        assertTrue(ImageButtonBinding.bind(item.itemView).imageView.hasOnClickListeners())

        // Tapping the action button must move the screen to UserChild.
        click(input.actionButton)
        val contact = await("contact form") { (screen.stack.active.instance as? FeedbackNewRib.ChildRib.UserChild)?.rib }
        // The same root's first child, now the contact form's layout.
        val contactView = FormBinding.bind(root.getChildAt(0))
        contactView.nameInput.text = "Aziz"
        // Setting the name text reaches the contact state at once, yet submit stays disabled with
        // only a name filled in.
        assertEquals("Aziz", (contact.state.state as FeedbackNewUserState).name)
        assertFalse(contactView.submitButton.isEnabled)
    }
}
