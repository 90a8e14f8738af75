/*
 * Walks each way of getting a card when none is stored, starting from the dashboard choice of a
 * MainActivity opened in the field initializer. A flow taps a choice card, fills forms with
 * setText and picks first rows of lists. It then types the one-time code OldStandIn logged for the
 * phone given. Each flow ends by checking which fragment, and sometimes which text, shows next;
 * one also rebuilds the activity from saved state.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.OldStandIn
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.click
import uz.anglesey_food.korzinka.mold.SelectDialog
import uz.anglesey_food.korzinka.shows
import uz.anglesey_food.korzinka.showsText
import uz.anglesey_food.korzinka.ui.cards.addExistCard.BarcodeFragment
import uz.anglesey_food.korzinka.ui.cards.addExistCard.CardAddFragment
import uz.anglesey_food.korzinka.ui.cards.addExistCard.RecoveryCardFragment
import uz.anglesey_food.korzinka.ui.cards.addExistCard.RecoveryCardSelectFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.EnterNewPhoneNumFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.EnterUserDetailsChangeNumFragment
import uz.anglesey_food.korzinka.ui.cards.createNewCard.CreateCardFragment
import uz.anglesey_food.korzinka.ui.cards.createNewCard.NotifyLangFragment
import uz.anglesey_food.korzinka.ui.cards.createNewCard.NotifyMethodFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment
import testsupport.idleUntil
import testsupport.Walk
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

/** Getting a card with no card stored: from the dashboard choice through the one-time code the stand-in logs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpFlowTest {

    @get:Rule
    val walk = Walk()

    private val app = OldStandIn()
    private val activity = app.open(MainActivity.OPEN_DASHBOARD)

    @After
    fun stop() = app.stop()

    private fun choose(button: Int) = walk.click(shows<DashboardChoiceFragment>(activity).view?.findViewById(button))

    /**
     * setText is used instead of key events, so any text watcher on the field gets the whole
     * string in one change.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Types the code the stand-in logged for [phone] and continues. */
    private fun enterCode(phone: String) = shows<TelroLioFragment>(activity).requireView().run {
        type(R.id.et_sms_code, app.codeFromLog(phone))
        walk.click(findViewById(R.id.tv_continue))
    }

    /** Taps the first row of the list [list] shows. */
    private fun pickFirst(list: RecyclerView?) {
        // A null list counts as zero rows, so the wait never succeeds and the !! below then
        // throws.
        idleUntil { (list?.childCount ?: 0) > 0 }
        walk.click(list!!.getChildAt(0))
    }

    @Test
    fun createsANewCard() {
        choose(R.id.cv_create_new)
        // Each pair links a form field to the picker fragment it opens. The loop waits until the
        // content fragment is that picker and takes its first row. It looks up CreateCardFragment
        // afresh on the next pass, because the picker stood in its place meanwhile.
        for ((field, picker) in listOf(R.id.et_notification_delivery_method to NotifyMethodFragment::class.java, R.id.et_notify_lang to NotifyLangFragment::class.java)) {
            walk.click(shows<CreateCardFragment>(activity).view?.findViewById(field))
            idleUntil { picker.isInstance(activity.getContentFragment()) }
            pickFirst(activity.getContentFragment()?.view?.findViewById(R.id.recycler_view))
        }
        val form = shows<CreateCardFragment>(activity).requireView()
        for (field in listOf(R.id.et_gender, R.id.et_occupation)) {
            walk.click(form.findViewById(field))
            // Gender and occupation open a SelectDialog rather than a content fragment, so it is
            // found by its "select-dialog" tag, and the first option's text view is the one
            // tapped.
            val options = (activity.supportFragmentManager.findFragmentByTag("select-dialog") as SelectDialog).mRootView.findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { options.childCount > 0 }
            walk.click(options.getChildAt(0).findViewById(R.id.text_view))
        }
        form.type(R.id.et_user_name, "Aziz")
        form.type(R.id.et_surname, "Karimov")
        form.type(R.id.et_middle_name, "Rustamovich")
        form.type(uz.loyalty.korzinka.R.id.et_date_of_birth, "14051990")
        form.type(R.id.et_mobile_phone, "998931112233")
        walk.click(form.findViewById(R.id.tv_continue))
        enterCode("998931112233")
        showsText(shows<CardActionCompleteFragment>(activity).view, activity.getString(R.string.card_success_create))
        // Turning the phone: Android builds the screen again from the state it saved.
        val saved = android.os.Bundle().also { android.app.Instrumentation().callActivityOnSaveInstanceState(activity, it) }
        // setup(saved) creates, starts and resumes a new activity with the same intent and the
        // saved Bundle. The check passes only if the success fragment comes back from that saved
        // state instead of the flow starting over.
        val turned = Robolectric.buildActivity(MainActivity::class.java, activity.intent).setup(saved).get()
        showsText(shows<CardActionCompleteFragment>(turned).view, activity.getString(R.string.card_success_create))
    }

    @Test
    fun addsACardWithTheCodeSentToItsOwner() {
        choose(R.id.cv_add_exists_card)
        shows<CardAddFragment>(activity).requireView().findViewById<View>(R.id.ll_dashboard_add_card).run {
            type(R.id.barcodeCardET, "2000000000017")
            type(uz.loyalty.korzinka.R.id.phoneNumET, "998901234567")
            walk.click(findViewById(R.id.tv_btn_add_card))
        }
        enterCode("998901234567")
        // "0017" is the last four digits of the barcode typed above, 2000000000017, which is what
        // the dashboard is expected to show.
        showsText(shows<DashboardFragment>(activity).view, "0017")
    }

    @Test
    fun recoversTheCardsOfAPhone() {
        choose(R.id.cv_add_exists_card)
        walk.click(shows<CardAddFragment>(activity).requireView().findViewById(R.id.tv_additional_field))
        shows<RecoveryCardFragment>(activity).requireView().run {
            // ll_not_remember_card is tapped before typing, so the holder's names, birth date and
            // phone, not a card number, identify the cards to recover.
            walk.click(findViewById(R.id.ll_not_remember_card))
            type(R.id.et_user_name, "Aziz")
            type(uz.loyalty.korzinka.R.id.et_surname, "Karimov")
            type(R.id.et_middle_name, "Rustamovich")
            type(uz.loyalty.korzinka.R.id.et_date_of_birth, "14051990")
            type(R.id.et_mobile_phone, "998901234567")
            walk.click(findViewById(R.id.tv_continue))
        }
        enterCode("998901234567")
        // The recovered cards are listed for selection; the test only looks for "2000", the start
        // of the card numbers used in these tests.
        showsText(shows<RecoveryCardSelectFragment>(activity).view, "2000")
    }

    @Test
    fun movesACardToANewPhoneByItsHoldersDetails() {
        choose(R.id.cv_add_exists_card)
        walk.click(shows<CardAddFragment>(activity).requireView().findViewById<View>(R.id.ll_dashboard_add_card).findViewById(R.id.changeCardPhoneNum))
        shows<EnterUserDetailsChangeNumFragment>(activity).requireView().run {
            type(uz.loyalty.korzinka.R.id.et_name, "Aziz")
            type(uz.loyalty.korzinka.R.id.et_surname, "Karimov")
            type(uz.loyalty.korzinka.R.id.et_patronymic, "Rustamovich")
            type(uz.loyalty.korzinka.R.id.et_date_of_birth, "14051990")
            type(R.id.barcodeCardET, "2000000000017")
            type(uz.loyalty.korzinka.R.id.etLastBuyAmount, "300.00")
            // Holder's names, birth date, barcode and last purchase amount all go in this one
            // form. The new phone number is asked for only on the next screen.
            walk.click(findViewById(R.id.continueBtn))
        }
        shows<EnterNewPhoneNumFragment>(activity).requireView().run {
            type(uz.loyalty.korzinka.R.id.phoneNumET, "998905554433")
            walk.click(findViewById(R.id.continueBtn))
        }
        enterCode("998905554433")
        // No card on this phone: back to the choice.
        shows<DashboardChoiceFragment>(activity)
    }

    @Test
    fun barcodeButtonOpensTheScanner() {
        // The camera permission is granted before the tap, so the tap can go straight to the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        choose(R.id.cv_add_exists_card)
        walk.click(shows<CardAddFragment>(activity).requireView().findViewById<View>(R.id.ll_dashboard_add_card).findViewById(R.id.iv_barcode))
        walk.assertSeen(shows<BarcodeFragment>(activity).requireView().findViewById(R.id.tv_cancel))
        // The picture is taken only after the cancel button is seen, so it shows the scanner
        // screen.
        walk.snap("scanner")
    }
}
