package feedback4

import android.os.Looper
import api.FeedbackRestClient
import api.StandIn
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.filepath.CameraImageRetriever
import app.message2.BannerResult
import app.model3.TextSource
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.result.GalleryImageRetriever
import banner.MessageBannerManager
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new feedback's input form store: it loads what a feedback can be about (feed types, projects
 * and their stores) from the backend stand-in and the user's loyalty cards from the database,
 * then composes a feedback from the user's choices into the summary the contact form sends.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackNewInputStoreTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    private val labels = mutableListOf<FeedbackNewView>()
    /**
     * The only loyalty card the fake database returns; after loading it is the selected card.
     */
    private val card = NorviTecEntity(
        cardPanNumber = "9860000011112222", cardToken = "t-1", isMain = true, qrCodeId = "q-1",
        title = "My card", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    @After
    fun stop() = standIn.stop()

    /**
     * Builds an interface stub whose every method answers by its name alone and ignores its
     * arguments; an answer of the wrong type fails only when that method is called.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private fun store(): FeedbackNewStore {
        // The fake database gives the card list for the method named clear and null for every
        // other method.
        val bootstrapper = FeedbackSyncViewModel(
            DispatcherProviderImpl(),
            standIn.retrofit.create(FeedbackRestClient::class.java),
            fake<NewsDao> { if (it == "clear") listOf(card) else null },
            object : MessageBannerManager {
                override fun show(result: BannerResult) { banners += result }
            },
        )
        // Photo sources emit nothing and their launch calls do nothing, every permission method
        // answers with a result holding CAMERA in its first list, and the text source always
        // returns the same fixed string.
        val executor = PhotoPickerPresenter(
            object : CameraImageRetriever {
                override fun results() = emptyFlow<app.filepath.PathResult>()
                override fun launchCamera() {}
            },
            object : GalleryImageRetriever {
                override fun imageFlow() = emptyFlow<Any?>()
                override fun pickImage() {}
            },
            fake<PermissionRequester> { CheckPermissionsResult(listOf(PermissionType.CAMERA), emptyList(), emptyList()) },
            TextSource { "feedback_new_input" },
        )
        // The label observer is attached before the store is returned, so labels published during
        // bootstrapping are caught too.
        return FeedbackNewInputStoreWrapper(bootstrapper, executor, StateKeeperDispatcher(), DefaultStoreFactory()).also {
            it.labels(observer(onNext = { label -> labels += label }))
        }
    }

    /**
     * Polls up to 250 times: each round moves the looper clock 20 ms ahead, checks value, then
     * sleeps 20 ms of real time, so it gives up after about 5 s of each and fails naming what it
     * waited for. A null from value means the result is not ready yet.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what")
    }

    private fun loaded(): FeedbackNewStore {
        standIn.signIn("998901234567")
        val store = store()
        // takeIf gives null while isLoadingFeedData is true, which await treats as not ready.
        await("feed info") { store.state.takeIf { !it.isLoadingFeedData } }
        return store
    }

    /**
     * Clears earlier labels, sends the intent and requires exactly one label of type T; none or
     * several make single() fail.
     */
    private inline fun <reified T : FeedbackNewView> FeedbackNewStore.ask(intent: FeedbackNewIntent): T {
        labels.clear()
        accept(intent)
        return labels.filterIsInstance<T>().single()
    }

    @Test
    fun aComposedFeedbackBecomesTheSummaryTheContactFormSends() {
        val store = loaded()
        assertEquals(listOf("Supermarket", "Express", "Online shop"), store.state.projects.map { it.title })
        // Supermarket and Express have stores; Online shop has none.
        assertEquals(listOf(true, true, false), store.state.projects.map { it.hasMarket })
        assertEquals("9860000011112222", store.state.selectedLoyaltyCard?.cardPanNumber)

        store.accept(FeedbackNewIntent.MessageChanged("The bread shelf was empty at 9 am"))
        store.accept(FeedbackNewIntent.ProjectSelected(store.state.feedType.first { it.behavior == null }))
        store.accept(FeedbackNewIntent.ProjectSelected(store.state.projects.first { it.title == "Supermarket" }))
        // BackClicked answers ShowProjects carrying Supermarket's two stores; the last one is
        // picked next.
        val stores = store.ask<FeedbackNewView.ShowProjects>(FeedbackNewIntent.BackClicked).items
        assertEquals(listOf("Amir Temur", "Chilonzor"), stores.map { it.title })
        store.accept(FeedbackNewIntent.StoreSelected(stores.last()))
        store.ask<FeedbackNewView.ShowEmpty>(FeedbackNewIntent.ImagePickerOpened)
        store.accept(FeedbackNewIntent.PathSelected("/photos/shelf.jpg"))
        assertTrue(store.state.isValid)

        val summary = store.ask<FeedbackNewView.ShowSummary>(FeedbackNewIntent.FeedTypesRequested)
        assertEquals("The bread shelf was empty at 9 am", summary.message)
        // Ids travel as text: feed type 1, project 1 and store 2, which is the last store in the
        // list.
        assertEquals(listOf("1", "1", "2"), listOf(summary.feedType, summary.project, summary.store))
        // No loyalty card is sent for this feed type.
        assertNull(summary.loyaltyCard)
        assertEquals(listOf("/photos/shelf.jpg"), summary.images)
    }

    @Test
    fun aPriceGuaranteeDropsAProjectWithoutStoresAndNeedsTheCardAndBothKindsOfPhotos() {
        val store = loaded()
        store.accept(FeedbackNewIntent.MessageChanged("Cheaper next door"))
        // Project 6 is picked first, and choosing the price_guarantee feed type then clears it.
        store.accept(FeedbackNewIntent.ProjectSelected(store.state.projects.first { it.id == 6 }))
        val guarantee = store.state.feedType.first { it.behavior == "price_guarantee" }
        store.accept(FeedbackNewIntent.ProjectSelected(guarantee))
        assertNull(store.state.selectedProject)

        // Projects that exclude the chosen feed type are not offered.
        val projects = store.ask<FeedbackNewView.ShowLoyaltyCards>(FeedbackNewIntent.SendClicked).items
        assertEquals(listOf("Supermarket", "Online shop"), projects.map { it.title })
        store.accept(FeedbackNewIntent.ProjectSelected(projects.first()))
        store.accept(FeedbackNewIntent.StoreSelected(store.state.stores.first()))
        store.accept(FeedbackNewIntent.ImagePickerOpened)
        store.accept(FeedbackNewIntent.PathSelected("/photos/ours.jpg"))
        // One photo of the user's own is not enough; after ProjectsRequested the next PathSelected
        // goes into competitorImages, and then the form is valid.
        assertFalse(store.state.isValid)
        store.accept(FeedbackNewIntent.ProjectsRequested)
        store.accept(FeedbackNewIntent.PathSelected("/photos/theirs.jpg"))
        assertTrue(store.state.isValid)

        val summary = store.ask<FeedbackNewView.ShowSummary>(FeedbackNewIntent.FeedTypesRequested)
        // This feed type sends the selected card's cardPanNumber.
        assertEquals("9860000011112222", summary.loyaltyCard)
        assertEquals(listOf("/photos/ours.jpg") to listOf("/photos/theirs.jpg"), summary.images to summary.competitorImages)
    }

    @Test
    fun anotherProjectClearsTheStoreAndTheOnlineShopIsSentWithoutProjectOrStore() {
        val store = loaded()
        store.accept(FeedbackNewIntent.ProjectSelected(store.state.feedType.first()))
        store.accept(FeedbackNewIntent.ProjectSelected(store.state.projects.first { it.id == 1 }))
        store.accept(FeedbackNewIntent.StoreSelected(store.state.stores.first()))
        store.accept(FeedbackNewIntent.ProjectSelected(store.state.projects.first { it.id == 6 }))
        // Switching from project 1 to project 6 drops the store that was chosen under project 1.
        assertNull(store.state.selectedStore)

        val summary = store.ask<FeedbackNewView.ShowSummary>(FeedbackNewIntent.FeedTypesRequested)
        // The summary's project is the text "null" and its store is null.
        assertEquals(listOf("null", null), listOf(summary.project, summary.store))
    }
}
