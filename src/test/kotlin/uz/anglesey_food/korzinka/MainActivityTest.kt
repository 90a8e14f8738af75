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
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.ui.news.NewsFragment
import uz.anglesey_food.korzinka.ui.news.NewsInfoFragment
import uz.anglesey_food.korzinka.ui.shop_map.ShopFilterFragment
import uz.anglesey_food.korzinka.ui.shop_map.ShopMapFragment

/** The older version's main screen: what it opens on start and through its bottom menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityTest {

    private val app = OldApp()

    @After
    fun stop() = app.stop()

    @Test
    fun opensTheDashboardWhenACardIsStored() {
        app.storeCard()
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        val shown = shows<DashboardFragment>(activity)
        // The stored card's page, its number hidden but for its ends.
        showsText(shown.view, "0017")
        // The dashboard asks for the stored cards' history; back on the cards tab its header shows the balance.
        val db = MyRoomDb.getInstance(activity)
        idleUntil { runBlocking { db.cardDao().getCardByCardCode("2000000000017")?.endBalance } != null }
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        listOf(R.id.menu_news, R.id.menu_cards).forEach {
            activity.lastNavigationClickTime = 0L
            menu.selectedItemId = it
            shadowOf(Looper.getMainLooper()).idle()
        }
        idleUntil { activity.getContentFragment().let { it is DashboardFragment && it !== shown } }
        val total = shows<DashboardFragment>(activity).requireView().findViewById<TextView>(R.id.tv_total_amount)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); total.text == "950" }
        assertEquals("950", total.text.toString())
    }

    @Test
    fun bottomMenuOpensShopsFeedbackNewsAndCards() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        fun select(id: Int) {
            activity.lastNavigationClickTime = 0L
            menu.selectedItemId = id
        }

        select(R.id.menu_shops)
        assertNotNull(shows<ShopMapFragment>(activity).view?.findViewById(R.id.map_view))
        select(R.id.menu_feedback)
        assertNotNull(shows<FeedbackFragment>(activity).view?.findViewById(R.id.et_type_appeal))
        select(R.id.menu_news)
        showsText(shows<NewsFragment>(activity).view, "Weekend offer")
        select(R.id.menu_cards)
        assertNotNull(shows<DashboardChoiceFragment>(activity).view?.findViewById(R.id.cv_create_new))
    }

    @Test
    fun anOrderNotificationOpensTheOrders() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("type", "3")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertNotNull(shows<OrdersFragment>(activity).view?.findViewById(R.id.tv_back_to_main))
    }

    @Test
    fun aNewCardPushIsPostedAndTheChoiceOffersTheReadyCard() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(
            RemoteMessage(Bundle().apply { putString("type", "0"); putString("title", "Card ready"); putString("text", "Pick it up") })
        )
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Card ready" }
        // Its tap goes to NotifyOpenReceiver: no screen shows that takes it, so MainActivity is started with its type.
        posted.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("0", started.getStringExtra("type"))

        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as CardReadyFragmentDialog
        click(dialog.requireView().findViewById(uz.loyalty.korzinka.R.id.continueBtn))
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
        assertEquals("2000000000017", intent.getStringExtra("code_card"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shows<DashboardFragment>(activity)
        // The dashboard hands the push's type and card to the screens listening, once.
        assertTrue(idleUntil { App.instance.mFirebaseType.isEmpty() && App.instance.mCardCode.isEmpty() })
    }

    @Test
    fun aNewsRowOpensItsInfo() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_news
        val list = shows<NewsFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        showsText(list, "Weekend offer")
        click(list.getChildAt(0).findViewById(R.id.ll_row))
        showsText(shows<NewsInfoFragment>(activity).view, "Weekend offer")
    }

    @Test
    fun theShopMapsBrandFilterListsTheCatalogsBrands() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD)
        shows<DashboardChoiceFragment>(activity)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_shops
        shows<ShopMapFragment>(activity)
        idleUntil { CachePref.hasCatalog }
        click(activity.findViewById(R.id.ll_filter_brand))
        showsText(shows<ShopFilterFragment>(activity).view, "Supermarkets")
    }
}
