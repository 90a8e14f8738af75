/*
 * Walks the settings screens of a MainActivity opened on the dashboard. about() taps the settings
 * bar on the dashboard choice and returns the AboutFragment. From there each test opens either the
 * language list or the security settings. The outcome is read back from Pref, so the tests check
 * what was stored as well as what was shown.
 */
package uz.anglesey_food.korzinka.ui.about

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.OldStandIn
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.click
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.next
import uz.anglesey_food.korzinka.shows
import uz.anglesey_food.korzinka.showsText
import uz.anglesey_food.korzinka.typePin
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import testsupport.idleUntil
import testsupport.Walk
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

/** The settings bar: about, the app's language and the local password. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    @get:Rule
    val walk = Walk()

    /**
     * JUnit builds a new instance for each test, so every test opens its own activity from a fresh
     * OldStandIn, and stop() ends it afterwards.
     */
    private val app = OldStandIn()
    private val activity = app.open(MainActivity.OPEN_DASHBOARD)

    @After
    fun stop() = app.stop()

    private fun about(): AboutFragment {
        walk.click(shows<DashboardChoiceFragment>(activity).view?.findViewById(R.id.ll_setting_bar))
        return shows<AboutFragment>(activity)
    }

    @Test
    fun languageListSetsTheAppLanguage() {
        val about = about().view
        showsText(about, activity.getString(R.string.build_version, "3.9.9"))
        walk.click(about?.findViewById(R.id.ll_app_lang))
        val list = shows<LangFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        showsText(list, activity.getString(R.string.lang_en))
        // The click waits until all three language rows are laid out; the third row, index 2, is
        // the one expected to store "en".
        idleUntil { list.childCount == 3 }
        walk.click(list.getChildAt(2))
        assertEquals("en", Pref.language)
    }

    @Test
    fun securitySettingsSetALocalPassword() {
        walk.click(about().view?.findViewById(R.id.ll_security_setting))
        val security = shows<SecuritySettingFragment>(activity).requireView()
        showsText(security, activity.getString(R.string.set_new_local_password))
        walk.click(security.findViewById(R.id.ll_change_password))
        val pin = next(activity)
        // The same pin is typed twice, as an entry and its confirmation. Only after both does the
        // test expect the pin activity to have saved it and to be finishing.
        walk.typePin(pin, "2580")
        walk.typePin(pin, "2580")
        assertEquals("2580", Pref.localePassword)
        assertTrue(pin.isFinishing)
    }
}
