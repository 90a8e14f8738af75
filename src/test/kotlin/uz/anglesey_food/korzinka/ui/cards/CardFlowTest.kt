/*
 * Drives a stored card's settings from MainActivity's dashboard. settings() waits for the card
 * page to load, taps its settings icon, and returns CardSettingFragment once its rows take clicks.
 * enterCode() then copies the one-time code that OldStandIn logged for a phone into the code
 * screen and continues. Each test calls storeCard() before open(), so the card is there when the
 * dashboard first shows. @After stops OldStandIn.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.OldStandIn
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.click
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.shows
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.EnterNewPhoneNumFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment
import testsupport.idleUntil
import java.time.Duration
import testsupport.Walk
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

/** A stored card's settings: from the dashboard card's settings button to the stand-in's orders. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardFlowTest {

    @get:Rule
    val walk = Walk()

    private val app = OldStandIn()

    @After
    fun stop() = app.stop()

    private fun settings(activity: MainActivity): CardSettingFragment {
        shows<DashboardFragment>(activity)
        // The stored card's page, once its history has come back and the pager has shown the page again.
        idleUntil(stepMs = 100) {
            activity.findViewById<android.view.View>(R.id.pb_card_history)?.visibility == android.view.View.GONE &&
                activity.findViewById<android.view.View>(R.id.iv_setting)?.let { testsupport.Walk.seen(it) } == true
        }
        // The condition is never true, so this only lets the main thread run for the full 1000 ms,
        // in 100 ms steps, before the tap; its result is ignored.
        idleUntil(timeoutMs = 1000, stepMs = 100) { false }
        walk.click(activity.findViewById(R.id.iv_setting))
        // Its rows take clicks once the stored card is read.
        return shows<CardSettingFragment>(activity).also { settings ->
            idleUntil { settings.view?.findViewById<android.view.View>(R.id.removeCard)?.hasOnClickListeners() == true }
        }
    }

    /** Types the code the stand-in logged for [phone] and continues. */
    private fun enterCode(activity: MainActivity, phone: String) {
        val otp = shows<TelroLioFragment>(activity).requireView()
        // The code is read from OldStandIn's log for that exact phone number, so the test depends
        // on the code having been sent to it, and it is set as text in one change.
        otp.findViewById<EditText>(R.id.et_sms_code).setText(app.codeFromLog(phone))
        walk.click(otp.findViewById(R.id.tv_continue))
    }

    @Test
    fun blockingTheCardTakesTheCodeSentToItsPhone() {
        app.storeCard()
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        walk.click(settings(activity).requireView().findViewById(R.id.blockCard))
        // Blocking first asks for confirmation, and the positive button of the latest AlertDialog
        // is the one tapped to go on.
        walk.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        enterCode(activity, "998901234567")
        // The order taken with no message of the server's, the dashboard shows again.
        shows<DashboardFragment>(activity)
    }

    @Test
    fun changingThePhoneTakesTheCodeSentToTheNewNumber() {
        app.storeCard()
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        walk.click(settings(activity).requireView().findViewById(R.id.changePhoneNum))
        shows<EnterNewPhoneNumFragment>(activity).requireView().run {
            // phoneNumET comes from the uz.loyalty.korzinka R class, not from this package's R.
            findViewById<EditText>(uz.loyalty.korzinka.R.id.phoneNumET).setText("998905554433")
            walk.click(findViewById(R.id.continueBtn))
        }
        enterCode(activity, "998905554433")
        shows<DashboardFragment>(activity)
    }

    @Test
    fun theSendLimitsWaitEndsWithTheOfferToSendAgain() {
        app.storeCard()
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        // Three codes were sent a moment ago: the next one waits out the limit.
        Pref.otpSend = Pair(3, System.currentTimeMillis())
        walk.click(settings(activity).requireView().findViewById(R.id.blockCard))
        walk.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val otp = shows<TelroLioFragment>(activity).requireView()
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.tv_limit).visibility)

        // Advances the main looper's clock by 4 min 2 s, 242 s in all, without real waiting. The
        // limit notice must be gone and the resend offer shown by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4).plusSeconds(2))

        assertEquals(View.GONE, otp.findViewById<View>(R.id.tv_limit).visibility)
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.tv_resend_after_timeout).visibility)
    }
}
