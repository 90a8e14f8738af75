/*
 * Drives MainActivity under Robolectric with native graphics and phone qualifiers, checking which
 * content fragment it shows at start, after bottom-menu taps, after notification taps and inside
 * the dashboard, news and shop screens. Each test gets an OldStandIn, which points App at a fresh
 * BackendStandIn and clears stored preferences and tables, and the After method stops that
 * backend. Push tests call FirebaseMessageService.onMessageReceived directly, pick the posted
 * notification from the shadow NotificationManager, send its content intent and read the activity
 * Android was asked to start. Screens load asynchronously, so checks wait through shows, showsText
 * or idleUntil.
 */
package uz.anglesey_food.korzinka

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.idleUntil
import uz.anglesey_food.korzinka.pushNotifications.FirebaseMessageService
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.cards.addExistCard.CardReadyFragmentDialog
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment
import uz.anglesey_food.korzinka.ui.cards.orders.OrdersFragment
import uz.anglesey_food.korzinka.ui.feedback.FeedbackFragment
import uz.anglesey_food.korzinka.datasource.Catalog
import uz.anglesey_food.korzinka.datasource.City
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.ui.news.NewsFragment
import uz.anglesey_food.korzinka.ui.news.NewsInfoFragment
import uz.anglesey_food.korzinka.ui.shop_map.ShopFilterFragment
import uz.anglesey_food.korzinka.ui.shop_map.ShopMapFragment
import testsupport.Walk
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

/** The older version's main screen: what it opens on start and through its bottom menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    /**
     * The rule supplies the taps, seen-checks and snapshots the tests use; click and typePin are
     * extensions on it declared beside OldStandIn.
     */
    @get:Rule
    val walk = Walk()

    /**
     * JUnit makes a new test instance for each test, so each test builds its own OldStandIn with a
     * fresh backend and cleared preferences and tables.
     */
    private val app = OldStandIn()

    /**
     * Stops the BackendStandIn that app started for this test.
     */
    @After
    fun stop() = app.stop()

    @Test
    fun opensTheDashboardWhenACardIsStored() {
        // The card must be stored before the activity starts, so the cards tab opens on
        // DashboardFragment rather than the choice screen.
        app.storeCard()
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        val shown = shows<DashboardFragment>(activity)
        // The stored card's page, its number hidden but for its ends.
        showsText(shown.view, "0017")
        // The dashboard asks for the stored cards' history; back on the cards tab its header shows the balance.
        val db = MyRoomDb.getInstance(activity)
        // Polls until the history request has written an end balance to the card's row; the DAO
        // call is suspending, hence runBlocking inside each poll.
        idleUntil { runBlocking { db.cardDao().getCardByCardCode("2000000000017")?.endBalance } != null }
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        listOf(R.id.menu_news, R.id.menu_cards).forEach {
            // Zeroed before each tap, so the time of the previous menu tap has no bearing on this
            // one.
            activity.lastNavigationClickTime = 0L
            walk.click(menu.findViewById(it))
        }
        // Going to news and back builds a new DashboardFragment; waiting for one that is not the
        // first instance makes sure the header read next belongs to the new one.
        idleUntil { activity.getContentFragment().let { it is DashboardFragment && it !== shown } }
        val total = shows<DashboardFragment>(activity).requireView().findViewById<TextView>(R.id.tv_total_amount)
        // Each poll advances the main looper's clock by one second so delayed posts run, until the
        // total reads 950, the end balance the backend data gives card 2000000000017.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); total.text == "950" }
        assertEquals("950", total.text.toString())
    }

    @Test
    fun bottomMenuOpensShopsFeedbackNewsAndCards() {
        // No card is stored here, so the cards tab opens on DashboardChoiceFragment.
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Every menu tap in this test goes through this helper so none skips the reset of
        // lastNavigationClickTime.
        fun select(id: Int) {
            activity.lastNavigationClickTime = 0L
            walk.click(menu.findViewById(id))
        }

        select(R.id.menu_shops)
        walk.assertSeen(shows<ShopMapFragment>(activity).requireView().findViewById(R.id.map_view))
        select(R.id.menu_feedback)
        walk.assertSeen(shows<FeedbackFragment>(activity).requireView().findViewById(R.id.et_type_appeal))
        select(R.id.menu_news)
        // The news list is loaded from the backend data, one of whose rows is titled Weekend
        // offer.
        showsText(shows<NewsFragment>(activity).view, "Weekend offer")
        select(R.id.menu_cards)
        walk.assertSeen(shows<DashboardChoiceFragment>(activity).requireView().findViewById(R.id.cv_create_new))
    }

    @Test
    fun anOrderPushTapStartsMainActivityOnTheOrders() {
        val context = RuntimeEnvironment.getApplication()
        // setupService creates the service through its lifecycle; the data bundle's type 3 is what
        // the tap later carries to MainActivity, and the test expects the orders screen for it.
        Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(
            RemoteMessage(Bundle().apply { putString("type", "3"); putString("title", "Order 42 ready"); putString("text", "At the till") })
        )
        // single fails unless exactly one posted notification has this title.
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Order 42 ready" }.contentIntent.send()
        // Sending the content intent only queues the receiver's work on the main looper; idling
        // runs it so the start request is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        // NotifyOpenReceiver starts MainActivity with the push's type, on the app's own App and its Firebase.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals("3", intent.getStringExtra("type"))
        // The recorded intent is replayed through buildActivity, as the system would launch it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        walk.assertSeen(shows<OrdersFragment>(activity).requireView().findViewById(R.id.tv_back_to_main))
        // Waits for the orders screen's progress dialog to close so the snapshot shows the loaded
        // screen.
        idleUntil { activity.progressDialog?.isShowing != true }
        walk.snap("orders")
    }

    @Test
    fun anOlderPushTapCarriesItsOwnType() {
        val context = RuntimeEnvironment.getApplication()
        // One service instance receives both pushes, so both notifications are posted side by
        // side.
        val service = Robolectric.setupService(FirebaseMessageService::class.java)
        service.onMessageReceived(
            RemoteMessage(Bundle().apply { putString("type", "3"); putString("title", "Order 42 ready"); putString("text", "At the till") })
        )
        service.onMessageReceived(
            RemoteMessage(Bundle().apply { putString("type", "1"); putString("code_card", "2000000000017"); putString("title", "Balance"); putString("text", "+50") })
        )
        // Both stay shown; the user taps the first.
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Order 42 ready" }.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent's extras come from the tapped notification only: type 3 and no
        // code_card, though the later balance push carried one.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals("3", intent?.getStringExtra("type"))
        assertEquals(null, intent?.getStringExtra("code_card"))
    }

    @Test
    fun theDashboardHeaderOpensTheCardsHistoryThenItsAliceQrAndTheCardsQrCode() {
        app.storeCard()
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        val header = shows<DashboardFragment>(activity).requireView().findViewById<android.view.View>(R.id.ll_dashboard_card_header)
        // The buttons take taps once the stored card's page is shown.
        idleUntil { header.findViewById<android.view.View>(uz.loyalty.korzinka.R.id.cv_card_history).hasOnClickListeners() }
        // The two header button ids come from uz.loyalty.korzinka.R, not the app's own R used
        // elsewhere in this file.
        walk.click(header.findViewById(uz.loyalty.korzinka.R.id.cv_card_history))
        val history = shows<uz.anglesey_food.korzinka.ui.cards.CardHistoryBalanceFragment>(activity).requireView()
        showsText(history, "Alice promo code")
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows on screen are children of the RecyclerView; the first whose promo code
        // container is visible is taken as the Alice entry, and first throws if no row has one.
        val alice = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.view.View>(R.id.use_promo_code_container) }
            .first { it.visibility == android.view.View.VISIBLE }
        walk.click(alice)
        shows<uz.anglesey_food.korzinka.ui.about.AliceQRFragment>(activity)
        walk.snap("alice-qr")
        // Two back presses: from the Alice QR screen to the history, then from the history to the
        // dashboard.
        activity.onBackPressed()
        activity.onBackPressed()
        val again = shows<DashboardFragment>(activity).requireView().findViewById<android.view.View>(R.id.ll_dashboard_card_header)
        // The dashboard is rebuilt on return, so its header is looked up again and its QR button
        // awaited until it takes taps.
        idleUntil { again.findViewById<android.view.View>(uz.loyalty.korzinka.R.id.cv_card_qrcode).hasOnClickListeners() }
        walk.click(again.findViewById(uz.loyalty.korzinka.R.id.cv_card_qrcode))
        val qr = shows<uz.anglesey_food.korzinka.ui.cards.CardQRcodeFragment>(activity)
        // The QR screen receives the card's full code under the card_number argument.
        assertEquals("2000000000017", qr.requireArguments().getString("card_number"))
        val code = qr.requireView().findViewById<android.widget.ImageView>(R.id.iv_card_barcode)
        // The barcode image is set after the screen shows, so its drawable is awaited before the
        // seen-check.
        idleUntil { code.drawable != null }
        walk.assertSeen(code)
        walk.snap("card-qr")
    }

    @Test
    fun aNewCardPushIsPostedAndTheChoiceOffersTheReadyCard() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(
            RemoteMessage(Bundle().apply { putString("type", "0"); putString("title", "Card ready"); putString("text", "Pick it up") })
        )
        // A type 0 push posts one notification titled Card ready; single asserts exactly one.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Card ready" }
        // Its tap goes to NotifyOpenReceiver: no screen shows that takes it, so MainActivity is started with its type.
        posted.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("0", started.getStringExtra("type"))

        // The activity is opened with OPEN_DASHBOARD rather than from the started intent; with no
        // stored card the choice screen shows and is expected to add a CardReadyFragmentDialog
        // under the tag dialog.
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        // The dialog is added after the choice screen shows, so its view is awaited before the
        // cast.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as CardReadyFragmentDialog
        // The dialog's continue button is expected to lead to OrdersFragment.
        walk.click(dialog.requireView().findViewById(uz.loyalty.korzinka.R.id.continueBtn))
        assertNotNull(shows<OrdersFragment>(activity).view?.findViewById(R.id.tv_back_to_main))
    }

    @Test
    fun aBalancePushTapOpensTheDashboardWhichHandsThePushOn() {
        app.storeCard()
        Pref.setLanguage("en")
        Pref.completeSetting = true
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(
            RemoteMessage(Bundle().apply { putString("type", "1"); putString("code_card", "2000000000017"); putString("title", "Balance"); putString("text", "+50") })
        )
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Balance" }.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(context).nextStartedActivity
        // The balance push carries its card code through the tap to the started intent.
        assertEquals("2000000000017", intent.getStringExtra("code_card"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // With the card stored, the replayed intent opens the dashboard, which then clears App's
        // mFirebaseType and mCardCode.
        shows<DashboardFragment>(activity)
        // The dashboard hands the push's type and card to the screens listening, once.
        assertTrue(idleUntil { App.instance.mFirebaseType.isEmpty() && App.instance.mCardCode.isEmpty() })
    }

    @Test
    fun aNewsRowOpensItsInfo() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        walk.click(activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.menu_news))
        val list = shows<NewsFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        showsText(list, "Weekend offer")
        // The first row on screen is tapped through its ll_row, and the info screen shows the same
        // title.
        walk.click(list.getChildAt(0).findViewById(R.id.ll_row))
        showsText(shows<NewsInfoFragment>(activity).view, "Weekend offer")
    }

    @Test
    fun theShopMapsBrandFilterListsTheCatalogsBrands() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        walk.click(activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.menu_shops))
        shows<ShopMapFragment>(activity)
        // The filters read the catalog cached in CachePref, so the test waits until the shop map
        // has stored it.
        idleUntil { CachePref.hasCatalog }
        walk.click(activity.findViewById(R.id.ll_filter_brand))
        showsText(shows<ShopFilterFragment>(activity).view, "Supermarkets")
    }

    @Test
    fun theShopMapsCityFilterIsLeftByBackWhenNoCityHasDistricts() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        walk.click(activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.menu_shops))
        shows<ShopMapFragment>(activity)
        idleUntil { CachePref.hasCatalog }
        // One city, with no districts.
        CachePref.getCatalog().run {
            // The cached catalog is rewritten with its time, ids, feed type, projects and markets
            // kept, its cities replaced by one, Tashkent, and an empty list passed last.
            CachePref.setCatalog(Catalog(time, cat_id, feed_type, projects, markets, listOf(City("1", "Tashkent", "Tashkent", "Tashkent")), emptyList()))
        }
        walk.click(activity.findViewById(R.id.ll_filter_region))
        showsText(shows<ShopFilterFragment>(activity).view, "Tashkent")
        // With no districts to step into, one back press returns to ShopMapFragment.
        activity.onBackPressed()
        shows<ShopMapFragment>(activity)
    }
}
