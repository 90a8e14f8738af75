package app.personaldata2

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.di.factories.PersonalDataInputBuilder
import app.di.factories.PersonalDataView
import app.di.factories.PhoneDataInput
import app.personaldata.PersonalDataInputState
import app.ui.bindings.FormScreenBinding
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import model.DataInputType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import personaldata.PersonalDataDeps
import support.CardReorderSupport
import support.Lifecycle
import testsupport.awaitMain
import uz.korzinka.go.R
import java.time.Duration

/**
 * The personal data form's view over the form built by its builder against the backend stand-in:
 * what is typed reaches the form's fields, the notification channel is picked from the list the
 * field opens, and the button registers the card.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDataScreenTest {

    private val standIn = StandIn()
    private val saved = mutableListOf<NorviTecEntity>()

    private val deps = object : PersonalDataDeps {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = fake<MessageBannerManager>()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getImageLoader() = fake<ResourceManager> { _, args -> "channel ${args[0]}" }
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

    // Past the app-wide 500 ms click throttle.
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun View.editText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).editText() }
        else -> null
    }

    private fun View.list(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).list() }
        else -> null
    }

    private fun View.withText(text: String): View? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theTypedFormWithItsPickedChannelRegistersTheCard() {
        standIn.signIn("998901234567")
        val lifecycle = LifecycleRegistry().apply { resume() }
        val form = PersonalDataInputBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            PhoneDataInput(phoneNumber = "+998 90 765-43-21", dataInputType = DataInputType.CREATE)
        ) as PersonalDataView
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, lifecycle).createView(form)
        parent.addView(view)
        activity.setContentView(parent)
        val binding = FormScreenBinding.bind(view)

        binding.nameInput.text = "Aziz"
        binding.searchInput.text = "Karimov"
        binding.birthInput.text = "Rustamovich"
        binding.phoneInput.text = "31121990"
        binding.emailInput.text = "aziz@example.com"
        later()
        binding.surnameInput.editText()!!.performClick()
        awaitMain { form.childState.value.active.instance is PersonalDataView.ChildRoute.RibChildRoute }
        awaitMain { (view.list()?.adapter?.itemCount ?: 0) == 3 }
        later()
        // The row (the button around the text) takes the tap.
        generateSequence(view.withText("channel ${strings.OtpStrings.emailChannel}")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        awaitMain { binding.surnameInput.text == "channel ${strings.OtpStrings.emailChannel}" }

        val state = form.state.state as PersonalDataInputState
        assertEquals(listOf("Aziz", "Karimov", "Rustamovich", "31.12.1990", "aziz@example.com", "1"),
            listOf(state.name, state.surname, state.patronymic, state.dateOfBirth.value, state.email.input, state.notificationType.value))
        later()
        binding.submitButton.performClick()
        awaitMain { saved.isNotEmpty() }
        assertEquals(1, standIn.backend.log().count { it.endsWith("registered for 998901234567: Karimov") })
    }
}
