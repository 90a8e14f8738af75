/*
 * Hosts the main screen: one content container whose first fragment is chosen from the launch
 * intent's content type, a stored notification type and the saved cards, then swapped through the
 * bottom navigation. Every later swap goes through replaceContent, which works only while resumed,
 * hides the keyboard and the info banner, and clears the back stack unless told to keep it.
 * showInfo slides a banner in from the top and shares one main-thread handler and closing runnable
 * with replaceContent and back handling, so a pending auto-close is dropped whenever the banner is
 * reused or hidden. Back presses are resolved in order: overlays, then the banner, then top-level
 * screens, then the current fragment. Card lookups run on the IO dispatcher inside a main-thread
 * scope whose job is cancelled in onDestroy.
 */
package uz.anglesey_food.korzinka

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.metrica.YandexMetrica

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldActivity
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.about.SecuritySettingFragment
import uz.anglesey_food.korzinka.ui.cards.CardHistoryBalanceFragment
import uz.anglesey_food.korzinka.ui.cards.CardQRcodeFragment
import uz.anglesey_food.korzinka.ui.cards.CardSettingFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment
import uz.anglesey_food.korzinka.ui.cards.orders.OrdersFragment
import uz.anglesey_food.korzinka.ui.feedback.FeedbackFragment
import uz.anglesey_food.korzinka.ui.feedback.FeedbackUserFragment
import uz.anglesey_food.korzinka.ui.intro.IntroFragment
import uz.anglesey_food.korzinka.ui.news.NewsFragment
import uz.anglesey_food.korzinka.ui.shop_map.ShopMapFragment
import uz.anglesey_food.korzinka.util.MyDebugUtils
import uz.anglesey_food.korzinka.util.Util

/*
OPEN_DASHBOARD
Показать Dashboard (на экране все карты) или DashboardChoice (представить возможности, и перейти к добавлению карт)
 */
open class MainActivity : MoldActivity() {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero means none yet,
     * so the first such press always warns instead of exiting.
     */
    var lastBackClick: Long = 0
    /**
     * Brightness value to restore in onPause; null means nothing is pending.
     */
    var initialDeviceBrightness: Int? = null
    var toast: Toast? = null
    var brightnessDialogAlreadyShown: Boolean = false
    var currentCardPageIndex: Int = 0
    /**
     * Main-looper handler that schedules the banner auto-close; showInfo and replaceContent remove
     * its pending callback before changing the banner.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Time of the last accepted bottom menu selection, used to drop selections that arrive within
     * 500 ms of it.
     */
    var lastNavigationClickTime: Long = 0
    /**
     * Info banner container, looked up once in onCreate and null before that.
     */
    var infoContent: View? = null
    /**
     * Parent job of uiScope; cancelling it in onDestroy cancels every coroutine launched through
     * the scope, including pending card lookups.
     */
    private var job: CompletableJob = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        infoContent = findViewById(R.id.ll_info_message_content)

        // Must follow setContentView because the first fragment is placed into fl_content; it
        // places nothing when the activity is being recreated.
        onPrepareFragment(savedInstanceState)
        callFirebaseToken()
        setUpBottomNavigation()

        // When opened straight to feedback, the third menu item is marked checked so the bar
        // matches the feedback fragment placed by onPrepareFragment.
        if (intent.getIntExtra(
                CONTENT_TYPE,
                -1
            ) == MainActivity.OPEN_DASHBOARD_FEEDBACK
        ) {
            val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            bottomNavigation.menu.getItem(2).isChecked = true
        }
    }

    /**
     * Logs the app activation event to Facebook analytics.
     */
    override fun onResume() {
        super.onResume()
        AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP)
    }

    /**
     * Returning false from the listener keeps the previously highlighted item selected, so every
     * rejected tap leaves the bar unchanged.
     */
    private fun setUpBottomNavigation() {
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation) ?: return

        bottomNavigation.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                // Tapping the tab that is already active does not rebuild its fragment.
                if (bottomNavigation.selectedItemId == it.itemId) {
                    return false
                }

                // Prevent each bottom menu so much click
                if (lastNavigationClickTime != 0.toLong() && System.currentTimeMillis() - lastNavigationClickTime <= 500) {
                    return false
                }

                lastNavigationClickTime = System.currentTimeMillis()

                // replaceContent refuses to work before RESUMED as well; rejecting here keeps the
                // highlight from moving to a screen that is never shown.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return false
                }

                return when {

                    // news
                    it.itemId == R.id.menu_news -> {
                        YandexMetrica.reportEvent("News menu", "pressed")
                        AppEventsLogger.newLogger(this@MainActivity)
                            .logEvent("News menu pressed")
                        replaceContent(NewsFragment.newInstance())
                        true
                    }

                    //карты
                    it.itemId == R.id.menu_cards -> {

                        // The card list is read from Room on the IO dispatcher while the listener
                        // returns true at once, so the tab is highlighted before its fragment
                        // arrives; null or empty cards lead to the choice screen, otherwise the
                        // dashboard.
                        uiScope.launch {
                            val myCards = withContext(Dispatchers.IO) {
                                MyRoomDb.getInstance(this@MainActivity).cardDao().getAllCards()
                            }

                            if (myCards.isNullOrEmpty()) {
                                replaceContent(DashboardChoiceFragment.newInstance())
                            } else {
                                replaceContent(DashboardFragment.newInstance())
                            }
                        }

                        true
                    }

                    //магазины
                    it.itemId == R.id.menu_shops -> {
                        replaceContent(ShopMapFragment.newInstance())
                        true
                    }

                    //фидбек активность
                    it.itemId == R.id.menu_feedback -> {
                        replaceContent(FeedbackFragment.newInstance())
                        true
                    }

                    else -> false

                }
            }
        })
    }

    /**
     * Fetches the messaging token asynchronously and writes it to Pref when the stored value is
     * empty or differs; both callbacks are optional and run only after the task succeeds or fails.
     */
    fun callFirebaseToken(callback: ((token: String) -> Unit)? = null, fail: ((Exception) -> Unit)? = null) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { instanceIdResult ->
                val savedToken = Pref.firebaseToken
                val token = instanceIdResult

                if (TextUtils.isEmpty(savedToken) || savedToken != token) {
                    Pref.firebaseToken = token
                }

                println(token)

                if (callback != null) {
                    callback(token)
                }
            }.addOnFailureListener {
                if (fail != null) {
                    fail(it)
                }
            }
    }

    /**
     * Shows the network-problem overlay; its refresh button hides it and runs callback only when
     * Util reports a network, otherwise the tap does nothing and the overlay stays. Each call
     * replaces the previous click listener.
     */
    fun networkUnknown(callback: () -> Unit) {
        val networkUnkView = findViewById<View>(R.id.ll_network_unk)
        networkUnkView.visibility = View.VISIBLE

        networkUnkView.findViewById<View>(R.id.ll_refresh).setOnClickListener {
            if (Util.isNetworkAvailable(this)) {
                networkUnkView.visibility = View.GONE
                callback()
            }
        }
    }

    /**
     * Shows the update overlay; its button opens the store listing through the market scheme,
     * falls back to the web page when no app handles that scheme, and then finishes this activity.
     */
    fun updateApplication() {
        val updateAppView = findViewById<View>(R.id.ll_update_app)
        updateAppView.visibility = View.VISIBLE
        updateAppView.findViewById<View>(R.id.tv_btn_update).setOnClickListener {
            val appPackageName = "uz.loyalty.korzinka"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
            finish()
        }
    }

    /**
     * Content types 1 and 2 take priority over the notification type; otherwise type "3", "4" or
     * "5" opens orders and anything else, including an empty type, opens intro.
     */
    open fun onPrepareFragment(savedInstanceState: Bundle?) {
        var targetFragment: MoldFragment? = null

        // При повторном запуске не нужно добавлять фрагмент
        if (savedInstanceState != null) return

        /*
        Если уведомление, то зарезервировать данные, для сохранения перед открытием фрагмента
         */
        if (intent.hasExtra("type")) {
            // Notification extras are copied into App before the coroutine starts, so they are in
            // place for whichever fragment is chosen; a missing card code resets mCardCode to
            // empty instead of keeping an earlier one.
            App.instance.mFirebaseType = intent.getStringExtra("type") ?: ""
            App.instance.mCardCode = if (intent.hasExtra("code_card")) intent.getStringExtra("code_card") ?: "" else ""
        }

        val starterList = listOf(OPEN_DASHBOARD, OPEN_DASHBOARD_FEEDBACK)
        // -1 is returned when the extra is absent, which matches neither starter type.
        val contentType = intent.getIntExtra(CONTENT_TYPE, -1)

        uiScope.launch {
            targetFragment = when {

                //ЕСли требуется в Dashboard
                starterList.contains(contentType) -> when (contentType) {

                    //в фидбек экран
                    OPEN_DASHBOARD_FEEDBACK -> {
                        FeedbackFragment.newInstance()
                    }

                    //в карты
                    else -> {
                        val myCards = withContext(Dispatchers.IO) {
                            MyRoomDb.getInstance(this@MainActivity).cardDao().getAllCards()
                        }

                        if (myCards.isNullOrEmpty()) {
                            DashboardChoiceFragment.newInstance()
                        } else {
                            DashboardFragment.newInstance()
                        }
                    }
                }

                else -> when (App.instance.mFirebaseType) {

                    // если с уведомлений касспользовался
                    "3", "4", "5" -> OrdersFragment.newInstance()

                    // в обычном режиме
                    else -> IntroFragment.newInstance()
                }
            }

            // Only the cards start sets firstStartApp; the feedback start leaves it unchanged.
            if (contentType == OPEN_DASHBOARD) {
                Pref.firstStartApp = true
            }


            // The commit can come after the suspending card query, by which time the activity may
            // have saved its state; commit then throws IllegalStateException, which is logged
            // instead of crashing and leaves no fragment placed. Every branch above assigns a
            // fragment, so the non-null assertion holds.
            try {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_content, targetFragment!!)
                    .commit()
            } catch (e: IllegalStateException) {
                MyDebugUtils.logNonFatalCrashlyticsEx(e)
                MyDebugUtils.myPrintLn(
                    "MainActivity",
                    "onPrepareFragment",
                    "replace fragment problem",
                    e.toString()
                )
            }
        }
    }

    /**
     * Ignored unless resumed. Without addToBackStack the whole back stack is popped first, so
     * top-level screens start from an empty stack; with it, the new fragment can be popped by
     * back.
     */
    override fun replaceContent(fragment: MoldFragment, addToBackStack: Boolean) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        MoldUtil.hideSoftKeyboard(this)
        // Cancels a pending auto-close so it cannot fire on a banner shown for the next screen.
        handler.removeCallbacks(closeInfoContentListener)
        infoContent?.visibility = View.GONE

        val fragmentManager = supportFragmentManager
        if (!addToBackStack && fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_content, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
    }

    override fun getContentFragment(): Fragment? {
        // Whatever fragment occupies fl_content, or null before the first commit.
        return supportFragmentManager.findFragmentById(R.id.fl_content)
    }

    override fun showInfo(
        resId: Int,
        message: String,
        buttonText: String?,
        btnClick: (() -> Unit)?
    ) {
        // Only banners without a callback close themselves after 5000 ms; a banner with a callback
        // stays until closed, even when buttonText is empty and no button is shown.
        handler.removeCallbacks(closeInfoContentListener)
        if (btnClick == null) {
            handler.postDelayed(closeInfoContentListener, 5000)
        }

        infoContent!!.visibility = View.VISIBLE

        infoContent?.let {
            // Slides the banner from one full own height above its place down to its place over
            // 200 ms.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            animation.duration = 200
            it.startAnimation(animation)
        }
        findViewById<ImageView>(R.id.iv_info_icon)?.setImageResource(resId)
        (findViewById<View>(R.id.tv_message) as TextView).text = message
        findViewById<View>(R.id.iv_cancel)?.setOnClickListener {
            closeInfoContentListener.run()
        }

        val errorButton = findViewById<TextView>(R.id.tv_info_button)
        // The action button appears only when both text and callback are given; tapping it hides
        // the banner at once, without the slide-out animation, then runs the callback.
        if (!TextUtils.isEmpty(buttonText) && btnClick != null) {
            errorButton.visibility = View.VISIBLE
            errorButton.text = buttonText
            errorButton.setOnClickListener {
                infoContent!!.visibility = View.GONE
                btnClick()
            }
        } else {
            errorButton.visibility = View.GONE
        }
    }

    /**
     * Each visible overlay or banner takes one back press by itself before any navigation happens.
     */
    override fun onBackPressed() {
        // Remove network problem scaffold
        findViewById<View>(R.id.ll_network_unk)?.let {
            if (it.visibility == View.VISIBLE) {
                findViewById<View>(R.id.ll_network_unk)?.visibility = View.GONE
                return
            }
        }

        // Back is ignored while the application update scaffold is shown
        findViewById<View>(R.id.ll_update_app)?.let {
            if (it.visibility == View.VISIBLE) {
                findViewById<View>(R.id.ll_network_unk)?.visibility = View.GONE
                return
            }
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)

        if (infoContent != null && infoContent?.visibility == View.VISIBLE) {
            closeInfoContentListener.run()
            return
        }

        // With an empty back stack, top-level screens other than the dashboards return to the
        // cards tab by selecting it, which goes through the bottom bar listener; the dashboards
        // need two presses within 2000 ms to leave.
        if (supportFragmentManager.backStackEntryCount <= 0 &&
            (currentFragment is DashboardFragment || currentFragment is DashboardChoiceFragment ||
                    currentFragment is OrdersFragment || currentFragment is ShopMapFragment || currentFragment is FeedbackFragment || currentFragment is NewsFragment
                    || currentFragment is CardSettingFragment || currentFragment is CardQRcodeFragment || currentFragment is CardHistoryBalanceFragment ||
                    currentFragment is SecuritySettingFragment)
        ) {

            if (currentFragment is OrdersFragment || currentFragment is ShopMapFragment ||
                currentFragment is FeedbackFragment || currentFragment is NewsFragment
                || currentFragment is CardSettingFragment || currentFragment is CardQRcodeFragment || currentFragment is CardHistoryBalanceFragment ||
                currentFragment is SecuritySettingFragment
            ) {
                val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
                bottomNavigation?.selectedItemId = R.id.menu_cards
                return
            }

            // Example: a press at 5 000 ms after one at 4 000 ms passes the check and reaches the
            // default handling; a press 2 500 ms after the last shows the toast again and restarts
            // the window.
            if (lastBackClick == 0.toLong() || (System.currentTimeMillis() - lastBackClick) > 2000) {
                toast = Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT)
                toast!!.show()
                lastBackClick = System.currentTimeMillis()
                return
            }

        } else if (popResult == null && currentFragment is MoldFragment &&
            (currentFragment as MoldFragment).onBackPressed()
        ) {
            return
        }

        try {
            // Any IllegalStateException from the default back handling is logged as non-fatal
            // instead of crashing.
            super.onBackPressed()
        } catch (ise: IllegalStateException) {
            MyDebugUtils.myPrintLn(
                "MainActivity",
                "onBackPressed()",
                "IllegalStateException",
                ise.toString()
            )
            MyDebugUtils.logNonFatalCrashlyticsEx(ise)
        }
    }

    /**
     * Called as each fragment starts; the bottom bar is shown only for the listed main screens and
     * hidden for all others, such as intro, orders and the card settings, QR and history screens.
     */
    override fun onFragmentStart(fragment: MoldFragment) {
        if (fragment is DashboardFragment ||
            fragment is DashboardChoiceFragment ||
            fragment is NewsFragment ||
            fragment is FeedbackFragment ||
            fragment is FeedbackUserFragment ||
            fragment is ShopMapFragment
        ) {
            findViewById<View>(R.id.bottom_navigation)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.bottom_navigation)!!.visibility = View.GONE
        }


    }

    /**
     * Restores the saved brightness once and clears it, so later calls do nothing until a new
     * value is stored.
     */
    fun resetInitialDeviceBrightness() {
        if (initialDeviceBrightness != null) {
            Util.setBrightnessToValue(initialDeviceBrightness!!, this)
            initialDeviceBrightness = null
        }
    }

    override fun onPause() {
        // Brightness is restored before the activity leaves the foreground.
        resetInitialDeviceBrightness()
        super.onPause()
    }

    companion object {
        const val CONTENT_TYPE = "content_type"
        const val OPEN_DASHBOARD = 1
        const val OPEN_DASHBOARD_FEEDBACK = 2


        /**
         * Starts MainActivity with the given content type; types 1 and 2 also mark setup complete
         * in Pref first. Any other value is still passed and falls to the notification-type branch
         * of onPrepareFragment.
         */
        fun open(
            activity: Activity,
            contentType: Int
        ) {

            val completeType = listOf(OPEN_DASHBOARD, OPEN_DASHBOARD_FEEDBACK)

            if (completeType.contains(contentType)) {
                Pref.completeSetting = true
            }


            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(CONTENT_TYPE, contentType)
            activity.startActivity(intent)
        }
    }

    private val SMS_CONSENT_REQUEST = 2  // Set to an unused request code

    /**
     * On a retrieved SMS with success status, launches the consent intent for result with
     * SMS_CONSENT_REQUEST; other statuses and a missing consent activity are ignored.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // Extras and EXTRA_STATUS are required for this action; the cast throws if the
                // status is absent.
                val smsRetrieverStatus = extras!![SmsRetriever.EXTRA_STATUS] as Status

                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras.getParcelable<Intent?>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // Show the SMS consent dialog to the user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops card lookups, so their fragment transactions never run after
        // the activity is destroyed.
        job.cancel()
    }

    /**
     * Slides the banner up by its own height over 100 ms and sets it GONE only when the animation
     * ends; does nothing if the banner is already hidden.
     */
    private val closeInfoContentListener: Runnable = Runnable {
        if (infoContent != null && infoContent!!.visibility == View.VISIBLE) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f
            )
            animation.duration = 100
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    infoContent?.visibility = View.GONE
                }
            })
            infoContent?.startAnimation(animation)
        }
    }

}
