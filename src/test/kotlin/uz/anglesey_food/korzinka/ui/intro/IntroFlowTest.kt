/*
 * Runs the older app from a clean install and from installs with data left in preferences. A first
 * start goes through the intro and language, then, on the next open, the welcome tour and
 * LocalPasswordActivity. The touch id step there follows once the shadows report fingerprint
 * hardware, an enrolled finger and a secure keyguard. The returning-install tests set Pref flags
 * before open(), so the start passes DataMigrationFragment, and they read Pref or the Room
 * database to see what was kept.
 */
package uz.anglesey_food.korzinka.ui.intro

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.OldStandIn
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.click
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.next
import uz.anglesey_food.korzinka.prefToRoomMigration.DataMigrationFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.shows
import uz.anglesey_food.korzinka.typePin
import uz.anglesey_food.korzinka.ui.local_password.LocalPasswordActivity
import uz.anglesey_food.korzinka.ui.local_password.TouchIdFragment
import testsupport.idleUntil
import testsupport.Walk
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

/** The older version's start without a card: intro, language, welcome tour, then the local password and touch id. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntroFlowTest {

    @get:Rule
    val walk = Walk()

    private val app = OldStandIn()

    @After
    fun stop() = app.stop()

    @Test
    fun firstStartAsksLanguageThenTourThenPin() {
        val first = app.open()
        shows<IntroFragment>(first)
        walk.click(shows<IntroLangFragment>(first).view?.findViewById(R.id.tv_en))
        assertEquals("en", Pref.language)

        // A second open() starts the app again with "en" already in Pref, and now the welcome tour
        // shows instead of the intro.
        val second = app.open()
        val tour = shows<WelcomeTourFragment>(second).requireView()
        walk.click(tour.findViewById(R.id.btn_skip))
        val pin = next(second)
        assertTrue(pin is LocalPasswordActivity)
        // A phone with a fingerprint: the touch id step follows the pin.
        val context = RuntimeEnvironment.getApplication()
        // These shadows are set after the pin activity starts but before the pin is typed, so they
        // are in place when the test expects the touch id step to be chosen.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        walk.typePin(pin, "1234")
        walk.typePin(pin, "1234")
        assertEquals("1234", Pref.localePassword)
        walk.click(shows<TouchIdFragment>(pin).view?.findViewById(R.id.tv_continue))
        // Then the dashboard start opens.
        assertTrue(idleUntil { pin.isFinishing })
        // -1 is the default for a missing extra, so the check also fails if the next intent
        // carries no content type at all.
        assertEquals(MainActivity.OPEN_DASHBOARD, shadowOf(pin).nextStartedActivity.getIntExtra(MainActivity.CONTENT_TYPE, -1))
    }

    @Test
    fun aReturningInstallMigratesItsDataFirst() {
        Pref.firstStartApp = true
        val activity = app.open()
        // Either condition ends the wait, since the migration may finish and set the flag before
        // its fragment is ever seen.
        assertTrue(idleUntil { activity.getContentFragment() is DataMigrationFragment || Pref.dataMigrationFlag })
        // The language screen is checked only once the flag is set, since it follows the
        // migration.
        assertTrue(idleUntil { Pref.dataMigrationFlag })
        shows<IntroLangFragment>(activity)
    }

    @Test
    fun aReturningInstallKeepsACardWithoutHistory() {
        // The older release kept two cards and the history of the first and of a card no longer kept.
        RuntimeEnvironment.getApplication().getSharedPreferences("korzinka_pref_v6", Context.MODE_PRIVATE).edit()
            .putString("api:cards", """[
                {"cardNumber":"2000000000017","cardPhone":"998901234567","name":"Main","createOn":"1","token":{"token":"t1","qr_id":1,"x":2,"y":3,"z":4}},
                {"cardNumber":"2000000000024","cardPhone":"998901234567","name":"Second","createOn":"2","token":{"token":"t2","qr_id":5,"x":6,"y":7,"z":8}}]""")
            .putString("api:history", """[
                {"token":"t1","status":1,"code_card":"2000000000017","end_balance":"42"},
                {"token":"t9","status":1,"code_card":"2000000000093","end_balance":"7"}]""")
            .commit()
        // Both flags are set before open(), and the preferences above were written with commit(),
        // so all of it is in place when the start reads it.
        Pref.firstStartApp = true
        Pref.dataMigrationFlag = false
        val activity = app.open()
        assertTrue(idleUntil { activity.getContentFragment() is DataMigrationFragment || Pref.dataMigrationFlag })
        assertTrue(idleUntil { Pref.dataMigrationFlag })
        shows<IntroLangFragment>(activity)
        // runBlocking waits on the database call from the test thread once the flag says the
        // migration is done.
        val cards = runBlocking { MyRoomDb.getInstance(RuntimeEnvironment.getApplication()).cardDao().getAllCards() }
        // Names are sorted so the check does not depend on the order the DAO returns. Two cards
        // means the history entry for 2000000000093, which has no card, did not add one.
        assertEquals(listOf("Main", "Second"), cards.mapNotNull { it.name }.sorted())
        // Main's token t1 matches the first history entry, whose end_balance "42" moved with it;
        // Second has no history and is still kept.
        assertEquals("42", cards.first { it.name == "Main" }.endBalance)
    }
}
