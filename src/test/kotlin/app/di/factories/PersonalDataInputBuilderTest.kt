/*
 * Builds the personal data form with PersonalDataInputBuilder for a CREATE input and collects its
 * outputs. Its REST client comes from the StandIn's Retrofit, and its NewsDao comes from fake and
 * keeps inserted cards in saved. Each test fills the form through fill, then either sends it with
 * onSkipClicked or opens the type list with onDoneClicked. It then waits and checks outputs, saved
 * cards, banners and the StandIn's backend log.
 */
package app.di.factories

import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.message2.BannerResult
import app.store.presenter.StorePresenter
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.DataInputType
import model.TitledValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import personaldata.PersonalDataDeps
import support.CardReorderSupport
import support.Lifecycle
import testsupport.awaitMain

/**
 * The personal data form of a new card, built by its builder over its graph against the backend
 * stand-in: filled in and sent, the card is registered on the server, saved in the wallet and the
 * form hands on its output; the notification channel is picked from the type select list.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDataInputBuilderTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    private val saved = mutableListOf<NorviTecEntity>()

    private val deps = object : PersonalDataDeps {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2() = fake<AnalyticsManager>()
        // Every ResourceManager call returns "text " plus its first argument, and the last test
        // picks the list entry titled that way.
        override fun getImageLoader() = fake<ResourceManager> { _, args -> "text ${args[0]}" }
        // clear lists what insert has stored, so a card the form saves can be read back; any other
        // call gets null.
        override fun getAuthStore() = fake<NewsDao> { name, args ->
            when (name) {
                "clear" -> saved.toList()
                "insert" -> { saved += args[0] as NorviTecEntity; null }
                else -> null
            }
        }
        override fun getSettings() = standIn.retrofit.create(NorviTecRestClient::class.java)
        override fun getRepository() = fake<CardReorderSupport>()
        override fun getRemoteConfig2() = fake<Lifecycle>()
    }

    @After
    fun stop() = standIn.stop()

    private fun open(): Pair<PersonalDataView, List<Any?>> {
        // Signed in before building, so the registration belongs to that account, whose phone
        // appears in the backend log line.
        standIn.signIn("998901234567")
        val form = PersonalDataInputBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            PhoneDataInput(phoneNumber = "+998 90 765-43-21", dataInputType = DataInputType.CREATE)
        ) as PersonalDataView
        val seen = mutableListOf<Any?>()
        // Unconfined collection appends each output as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { form.connectorState.flow().collect { seen += it } }
        return form to seen
    }

    // The form's callbacks under the names the view calls them by.
    private fun PersonalDataView.fill() {
        onEmailChanged("Aziz")
        onPhoneChanged("Karimov")
        onLastNameChanged("Rustamovich")
        onMiddleNameChanged("31.12.1990")
    }

    @Test
    fun theFilledFormRegistersTheCardAndSavesIt() {
        val (form, outputs) = open()

        form.fill()
        form.onSkipClicked()

        awaitMain { outputs.isNotEmpty() }
        assertEquals(PersonalDataView.Output.BackOutput, outputs.single())
        val card = saved.single()
        // The log line names the saved card's pan, the signed-in phone and the value given to
        // onPhoneChanged.
        assertTrue(standIn.backend.log().any { it == "Card ${card.cardPanNumber} registered for 998901234567: Karimov" })
        // The registration is followed by exactly one Success banner.
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun aWrongEmailSendsNothing() {
        val (form, outputs) = open()

        form.fill()
        // onFirstNameChanged takes the email here, so a value that is no email stops the form from
        // sending.
        form.onFirstNameChanged("not an email")
        form.onSkipClicked()
        // Idles the main looper once before checking that no output and no card registration
        // happened.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(outputs.isEmpty())
        assertTrue(standIn.backend.log().none { it.startsWith("Card ") })
    }

    @Test
    fun theNotificationChannelIsPickedFromTheList() {
        val (form, _) = open()

        // onDoneClicked opens the notification type list as a RibChildRoute.
        form.onDoneClicked()
        awaitMain { form.childState.value.active.instance is PersonalDataView.ChildRoute.RibChildRoute }
        val list = form.childState.value.active.instance.rib as StorePresenter
        // Choosing the entry with value 1 closes the list, returning the route to NoneChildRoute,
        // and writes that value to notificationType.
        list.dispatch(TitledValue("text 0", "1"))

        awaitMain { form.childState.value.active.instance is PersonalDataView.ChildRoute.NoneChildRoute }
        val state = form.state.state as app.personaldata.PersonalDataInputState
        assertEquals("1", state.notificationType.value)
    }
}
