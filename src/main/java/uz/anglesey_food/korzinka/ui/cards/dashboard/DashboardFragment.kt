/*
 * Drives the loyalty card dashboard: it inflates the layout, binds views, fills a card pager from
 * the Room database, and keeps the header amount and the block or create-card overlays in line
 * with the stored card status. Cards flow from MyRoomDb into MyCardViewPageAdapter on view_pager.
 * A page change listener mirrors scrolling onto vp_card and, for the first page, reads the Pref
 * status and balance to choose the header state and the amount to format. Order matters: onCreate
 * may offer the brightness permission dialog, onCreateView inflates, onActivityCreated binds views
 * and builds the pager, and onStart registers for balance notifications and requests card history,
 * whose callback replays onPageSelected. Coroutines run in uiScope on the main dispatcher and are
 * cancelled in onDestroy.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.mold.NotificationChangeBalanceListener
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.room.typeConverters.CardStatusTypeConverter
import uz.anglesey_food.korzinka.ui.about.AboutFragment
import uz.anglesey_food.korzinka.ui.cards.createNewCard.CreateCardFragment
import uz.anglesey_food.korzinka.util.MyDebugUtils
import uz.anglesey_food.korzinka.util.NumberFormatter
import uz.anglesey_food.korzinka.widget.CustomPager
import uz.anglesey_food.korzinka.widget.HeightWrappingCustomPager

/**
 * Registers itself with App as a NotificationChangeBalanceListener between onStart and onStop, so
 * balance changes reported through App trigger a content reload only while the fragment is
 * started.
 */
class DashboardFragment :
    MoldFragment(),
    NotificationChangeBalanceListener {

    /**
     * Root of the inflated fragment_dashboard layout; initUI finds most views through it, so
     * onCreateView must set it before initUI runs.
     */
    private var rootView: View? = null
    private var ll_dashboard_create_card_header: LinearLayout? = null
    /**
     * Pager inside ll_dashboard_card that follows view_pager's scrolling; reloadContent reads its
     * current item to replay the page selection.
     */
    internal var vp_card: HeightWrappingCustomPager? = null
    /**
     * Pager that holds MyCardViewPageAdapter; its current item decides which cached card the block
     * action acts on.
     */
    internal var view_pager: CustomPager? = null
    /**
     * The header balance is split across a whole-part view and a cent-part view, matching the Pair
     * returned by formatNumber.
     */
    internal var tv_total_amount: TextView? = null
    internal var tv_total_amount_cent: TextView? = null
    internal var tv_per_month_amount: TextView? = null
    internal var tv_per_month_amount_cent: TextView? = null
    internal var tv_monthly_amount: TextView? = null
    internal var tv_monthly_amount_cent: TextView? = null
    internal var tv_quarterly_amount: TextView? = null
    internal var tv_quarterly_amount_cent: TextView? = null
    internal var tv_shop_per_month_amount: TextView? = null
    internal var tv_shop_per_month_amount_cent: TextView? = null
    internal var tv_for_quarter_amount: TextView? = null
    internal var tv_for_quarter_amount_cent: TextView? = null
    internal var ll_dashboard_card_header: LinearLayout? = null
    private var ll_dashboard_card_header_block: LinearLayout? = null
    private var iv_info: ImageView? = null
    private var ll_setting_bar: FrameLayout? = null
    private var iv_lock: ImageView? = null
    private var iv_create_card: ImageView? = null
    private var v_foreground: View? = null
    private var ll_dashboard_card: LinearLayout? = null
    internal var swipe_refresh: SwipeRefreshLayout? = null
    internal var myViewPagerAdapter: MyViewPageAdapter? = null
    internal var myCardViewPagerAdapter: MyCardViewPageAdapter? = null
    /**
     * Kept so reloadContent can call onPageSelected directly without a swipe; it is replaced each
     * time reloadPageContent finishes loading.
     */
    internal var cardPageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Set only through newInstance.
     */
    internal var focusCardNumber: String? = null
    internal var mainActivity: MainActivity? = null

    /**
     * uiJob is the parent of every coroutine started in uiScope, so cancelling it in onDestroy
     * stops all of them at once.
     */
    private val uiJob: CompletableJob = Job()
    internal val uiScope = CoroutineScope(Dispatchers.Main + uiJob)
    /**
     * ioScope has its own parent job, separate from uiJob.
     */
    private val ioJob: CompletableJob = Job()
    internal val ioScope = CoroutineScope(Dispatchers.IO + ioJob)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `as` cast throws if the host is not a MainActivity, so this fragment can only live
        // inside that activity.
        mainActivity = activity as MainActivity
        
        // Only show dialog if user hasn't disabled it and the fragment is still attached
        if (mainActivity != null && isAdded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Pref.showBrightnessDialog) {
            // Settings.System.canWrite exists from API 23, which the SDK check above guarantees;
            // the dialog is offered only while the app still lacks the write-settings permission.
            if (!android.provider.Settings.System.canWrite(context)) {
                // Check if dialog was already shown to prevent showing it multiple times
                if (!mainActivity!!.brightnessDialogAlreadyShown) {
                    showBrightnessControlDialog()
                    // The flag lives on the activity, so recreating this fragment inside the same
                    // activity does not show the dialog again.
                    mainActivity!!.brightnessDialogAlreadyShown = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // Marks setup as complete every time the dashboard view is created.
        Pref.completeSetting = true
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Binds every view field. The card pager and period amounts are looked up under
     * ll_dashboard_card, and the total amount under ll_dashboard_card_header, so if either parent
     * lookup fails, its children stay null.
     */
    private fun initUI() {
        ll_dashboard_card = rootView?.findViewById(R.id.ll_dashboard_card)
        view_pager = rootView?.findViewById(uz.loyalty.korzinka.R.id.view_pager)
        ll_dashboard_card_header = rootView?.findViewById(R.id.ll_dashboard_card_header)
        iv_info = rootView?.findViewById(uz.loyalty.korzinka.R.id.iv_info)
        ll_setting_bar = rootView?.findViewById(R.id.ll_setting_bar)
        ll_dashboard_card_header_block = rootView?.findViewById(R.id.ll_dashboard_card_header_block)
        ll_dashboard_create_card_header = rootView?.findViewById(R.id.ll_dashboard_create_card_header)
        swipe_refresh = rootView?.findViewById(R.id.swipe_refresh)
        iv_lock = rootView?.findViewById(R.id.iv_lock)
        iv_create_card = rootView?.findViewById(R.id.iv_create_card)
        v_foreground = rootView?.findViewById(R.id.v_foreground)

        vp_card = ll_dashboard_card?.findViewById<HeightWrappingCustomPager?>(R.id.vp_card)
        tv_total_amount =
            ll_dashboard_card_header?.findViewById<TextView?>(R.id.tv_total_amount)
        tv_total_amount_cent =
            ll_dashboard_card_header?.findViewById<TextView?>(R.id.tv_total_amount_cent)

        tv_per_month_amount =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_per_month_amount)
        tv_per_month_amount_cent =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_per_month_amount_cent)

        tv_monthly_amount =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_monthly_amount)
        tv_monthly_amount_cent =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_monthly_amount_cent)

        tv_quarterly_amount =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_quarterly_amount)
        tv_quarterly_amount_cent =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_quarterly_amount_cent)

        tv_shop_per_month_amount =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_shop_per_month_amount)
        tv_shop_per_month_amount_cent =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_shop_per_month_amount_cent)

        tv_for_quarter_amount =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_for_quarter_amount)
        tv_for_quarter_amount_cent =
            ll_dashboard_card?.findViewById<TextView?>(R.id.tv_for_quarter_amount_cent)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initUI must run before reloadPageContent below, because the adapter and page listener
        // write to the bound views.
        initUI()
        uiScope.launch(block = {
        })

        // The info icon is hidden, so the settings bar is the visible way to open AboutFragment.
        iv_info?.visibility = View.GONE
        iv_info?.setOnClickListener {
            MoldUtil.addContent(requireActivity(), AboutFragment.newInstance())
        }

        ll_setting_bar?.setOnClickListener {
            MoldUtil.addContent(requireActivity(), AboutFragment.newInstance())
        }

        val tv_card_block_support = ll_dashboard_card_header_block?.findViewById<TextView>(
            R.id.tv_card_block_support
        )
        tv_card_block_support?.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the support number filled in; the user still
            // places the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone)))
            startActivity(intent)
        }

        reloadPageContent()

        val app = App.instance

        // When App holds a non-empty mFirebaseType, DashboardFragmentOnActivityCreated5 runs on
        // the main thread about 100 ms later.
        if (!TextUtils.isEmpty(app.mFirebaseType)) {
            Handler(Looper.getMainLooper()).postDelayed(DashboardFragmentOnActivityCreated5(app), 100L)
        }
    }

    /**
     * Shows a dialog asking the user to allow the "Write Settings" permission
     * used for controlling screen brightness.
     */
    private fun showBrightnessControlDialog() {
        // Built on the activity stored in onCreate; the only caller checks it for null first.
        val dialog = Dialog(mainActivity!!)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = WindowManager.LayoutParams()
        // Copying the window's current attributes before changing width and height keeps the other
        // window settings, so the dialog spans the screen width and wraps its content height.
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.dialog_brightness_control)

        // Get references to views
        val checkBoxDontAsk = dialog.findViewById<CheckBox>(R.id.checkBoxDontAsk)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        // Cancel only saves the don't-ask choice and closes; setting Pref.showBrightnessDialog to
        // false stops onCreate from offering the dialog again.
        btnCancel?.setOnClickListener {
            // If checkbox is checked, save preference
            if (checkBoxDontAsk.isChecked) {
                Pref.showBrightnessDialog = false
            }
            dialog.dismiss()
        }
        val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
        btnContinue?.setOnClickListener {
            try {
                // If checkbox is checked, save preference
                if (checkBoxDontAsk.isChecked) {
                    Pref.showBrightnessDialog = false
                }

                // User clicked Continue, navigate to Write Settings
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package: URI opens the write-settings page for this app rather than the
                // general list.
                intent.data = Uri.parse("package:" + requireActivity().packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                dialog.dismiss()
            } catch (e: IllegalStateException) {
                // Fragment is not attached to an activity, dismiss dialog safely
                dialog.dismiss()
                // Log the exception to Crashlytics for debugging
                MyDebugUtils.logNonFatalCrashlyticsEx(e)
            }
        }
        // This later call overrides the true set at the top, so touching outside does not close
        // the dialog; only the two buttons close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Wires pull-to-refresh to reloadContent. It then loads the active cards from Room, rebuilds
     * the card adapter and page listener, and applies the first page's header state.
     */
    internal fun reloadPageContent() {
        swipe_refresh?.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        swipe_refresh?.setOnRefreshListener {
            reloadContent()
        }

        // Shared by the adapter callbacks and the page listener created below; all of them read
        // the list loaded by this call.
        var cachedCards: MutableList<CardDb>? = null
        // Runs in uiScope, so it is cancelled with uiJob. Cards are sorted by createOn in
        // ascending order, so page 0 holds the oldest active card.
        uiScope.launch(block = {
            val myRoomDb = MyRoomDb.getInstance(requireActivity())
            val cards = myRoomDb.getActiveCards()
            cards.sortBy { it.createOn }
            val joinedCardIds = myRoomDb.getAllNonBlockedMembersTitlesWithColors()

            cachedCards = cards

            withContext(Dispatchers.Main) {
                // Stops the refresh spinner as soon as the list is loaded, before any header work.
                swipe_refresh?.isRefreshing = false

                // onAction1 does nothing; onAction2 marks the card shown on view_pager as Pending
                // in Room.
                myCardViewPagerAdapter = MyCardViewPageAdapter(
                    activity = requireActivity(),
                    listCard = cachedCards!!,
                    onAction1 = {

                    },
                    onAction2 = {
                        uiScope.launch(block = {
                            try {
                                // require throws IllegalArgumentException on a null or empty list,
                                // and on a negative update result below. The catch turns both
                                // cases, and an index past the list end, into the card_block_error
                                // toast.
                                require(!cachedCards.isNullOrEmpty())
                                val myRoomDb_ = MyRoomDb.getInstance(requireActivity())
                                // The card is picked by view_pager's current page at the moment
                                // the action runs.
                                val card = cachedCards!![view_pager!!.currentItem]
                                require(
                                    myRoomDb_.updateCardStatusById(
                                        card.cardCode,
                                        CardStatus.Pending.ordinal
                                    ) >= 0
                                )
                                if (swipe_refresh?.isRefreshing == true) {
                                    swipe_refresh?.isRefreshing = false
                                }
                            } catch (e: Throwable) {
                                toast(getString(R.string.card_block_error))
                            }
                        })
                    },
                    joinedCardIds = joinedCardIds
                )

                view_pager?.adapter = myCardViewPagerAdapter

                cardPageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Each scroll step of view_pager is passed to vp_card's three-argument
                        // setCurrentItem, so vp_card tracks the same position and offset.
                        vp_card?.setCurrentItem(
                            position,
                            positionOffset,
                            positionOffsetPixels
                        )
                    }

                    override fun onPageSelected(position: Int) {
                        // The listener can fire from a network callback after the fragment is
                        // detached, and getString or requireActivity below would throw then.
                        if (!isAdded) {
                            return
                        }
                        // The header's history and QR code open their screens for the card of the page shown
                        // (none on the create-card page).
                        val pageCard = cachedCards?.getOrNull(position)
                        ll_dashboard_card_header?.findViewById<View>(R.id.cv_card_history)
                            ?.setOnClickListener(pageCard?.let { DashboardFragmentReloadCardContent13(this@DashboardFragment, it) })
                        ll_dashboard_card_header?.findViewById<View>(R.id.cv_card_qrcode)
                            ?.setOnClickListener(pageCard?.let { DashboardFragmentReloadCardContent14(this@DashboardFragment, it) })
                        // Only the first page drives the header from Pref; later pages only rebind
                        // the history and QR buttons above.
                        if (position <= 0) {
                            val status = CardStatusTypeConverter.toType(
                                Pref.balance_cardStatus
                            )
                            var cardValue: Double
                            val balance = Pref.balance_Balance

                            cardValue = balance.toDouble()

                            when {
                                // Blocked: the create-card overlay replaces the balance header.
                                status == CardStatus.Blocked -> {
                                    swipe_refresh?.isRefreshing = false
                                    ll_dashboard_create_card_header?.visibility = View.VISIBLE

                                    // Resetting paymentNotification here means the lock click
                                    // below takes its else path unless the flag is set to true
                                    // again before the click.
                                    Pref.paymentNotification = false
                                    iv_create_card?.visibility = View.VISIBLE
                                    iv_lock?.visibility = View.GONE
                                    animateControlWhenBlockOrCreateCard(
                                        createCardPosition = true,
                                        cardBlock = false
                                    )

                                    val errorText = getString(
                                        R.string.card_status_is,
                                        getString(R.string.card_status_blocked)
                                    )
                                    // The listener wiring and the amount update are posted to the
                                    // next main-loop turn, after the overlay animation has
                                    // started.
                                    Handler(Looper.getMainLooper()).post {
                                        iv_lock?.setOnClickListener {
                                            if (Pref.paymentNotification) {
                                                // With status Blocked, formatNumber returns "0" and
                                                // ".00" here too, so both paths show a zero amount;
                                                // only the else path adds the error toast.
                                                val (shopValueTo, shopValueCentTo) = formatNumber(
                                                    cardValue.toString(),
                                                    status
                                                )
                                                tv_total_amount?.text = shopValueTo
                                                tv_total_amount_cent?.text = shopValueCentTo
                                            } else {
                                                tv_total_amount?.text = "0"
                                                tv_total_amount_cent?.text = ".00"
                                                toast(errorText)
                                            }
                                        }
                                        iv_create_card?.setOnClickListener {
                                            // While the count is read, the refresh spinner shows.
                                            // With at least one non-blocked card,
                                            // DashboardChoiceFragment opens; with none,
                                            // CreateCardFragment opens.
                                            uiScope.launch(block = {
                                                swipe_refresh?.isRefreshing = true
                                                val myRoomDb =
                                                    MyRoomDb.getInstance(
                                                        requireActivity()
                                                    )
                                                if (myRoomDb.getCountNonBlockedCards() > 0) {
                                                    MoldUtil.addContent(
                                                        requireActivity(),
                                                        DashboardChoiceFragment.newInstance()
                                                    )
                                                } else {
                                                    MoldUtil.addContent(
                                                        requireActivity(),
                                                        CreateCardFragment.newInstance()
                                                    )
                                                }
                                                if (swipe_refresh?.isRefreshing == true) {
                                                    swipe_refresh?.isRefreshing = false
                                                }
                                            })
                                        }

                                        // This always gives "0" and ".00", because the status
                                        // passed is Blocked.
                                        val (shopValueTo, shopValueCentTo) = formatNumber(
                                            cardValue.toString(),
                                            CardStatus.Blocked
                                        )
                                        tv_total_amount?.text = shopValueTo
                                        tv_total_amount_cent?.text = shopValueCentTo
                                    }
                                }
                                // Active: hides the create-card overlay, then shows either the
                                // balance or, when Pref.isCardBlocked is set, the block overlay.
                                status == CardStatus.Active -> {
                                    ll_dashboard_create_card_header?.visibility = View.GONE

                                    // Uses the end balance of the first cached card. The stored
                                    // balance is used when the list is null or empty, or the card
                                    // has no balance yet.
                                    cardValue = cachedCards?.let {
                                        if (it.isNotEmpty()) it[0]?.let {
                                            it.endBalance?.toDoubleOrNull()
                                        }
                                            ?: balance.toDouble() else balance.toDouble()
                                    } ?: balance.toDouble()
                                    // Example: endBalance "250.75" gives cardValue 250.75, whose
                                    // toString "250.75" splits into "250" and ".75". A whole value
                                    // like 100.0 prints as "100.0", which gives ".0".
                                    val (shopValueTo, shopValueCentTo) = formatNumber(
                                        cardValue.toString(),
                                        status
                                    )

                                    // Pref.isCardBlocked is separate from the status, so an Active
                                    // card can still show the block overlay with the support
                                    // button.
                                    if (Pref.isCardBlocked) {
                                        swipe_refresh?.isRefreshing = false
                                        tv_total_amount?.text = shopValueTo
                                        tv_total_amount_cent?.text = shopValueCentTo
                                        animateControlWhenBlockOrCreateCard(
                                            createCardPosition = false,
                                            cardBlock = true
                                        )
                                    } else {
                                        // When the card is not blocked, the support text is set
                                        // back to the block_card label.
                                        ll_dashboard_card_header_block
                                            ?.findViewById<TextView>(R.id.tv_card_block_support)
                                            ?.text = getString(R.string.block_card)
                                        // The amount text and the spinner update 550 ms after
                                        // selection, on the main looper.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            tv_total_amount?.text = shopValueTo
                                            tv_total_amount_cent?.text = shopValueCentTo
                                            swipe_refresh?.isRefreshing = false
                                        }, 550L)
                                        // The reset runs only while the foreground overlay is
                                        // visible, so a normal Active refresh leaves the header as
                                        // it is.
                                        if (v_foreground?.visibility == View.VISIBLE) {
                                            animateControlWhenBlockOrCreateCard(
                                                createCardPosition = false,
                                                cardBlock = false
                                            )
                                        }
                                    }
                                }
                                // Pending: nothing else changes, so the header keeps whatever it
                                // showed before.
                                status == CardStatus.Pending -> {
                                    swipe_refresh?.isRefreshing = false
                                }
                                else -> {
                                    swipe_refresh?.isRefreshing = false
                                    // Any other status, such as Invalid, requests history. The
                                    // callback fills the header from the cached cards response
                                    // only if the amount still reads "0" and ".00" when the
                                    // callback runs.
                                    requestCardHistory {
                                        ll_dashboard_card_header_block?.visibility = View.GONE
                                        if (tv_total_amount?.text.toString() == "0" && tv_total_amount_cent?.text.toString() == ".00") {
                                            uiScope.launch(block = {
                                                val myRoomDb_ = MyRoomDb.getInstance(requireActivity())
                                                val myCardsResponse_ = myRoomDb_.getCachedMyCardsResponse()
                                                if (myCardsResponse_?.cards.isNullOrEmpty()) {
                                                    // With no cached cards at all, the no-card error
                                                    // shows and the amount is left untouched.
                                                    showErrorNoCooder()
                                                    swipe_refresh?.isRefreshing = false
                                                    return@launch
                                                }
                                                val activeCard = myCardsResponse_?.cards?.firstOrNull { it.cardCode == Pref.activeCard }
                                                cardValue = activeCard?.let {
                                                    // Picks the cached card matching Pref.activeCard and
                                                    // shows its end balance, or the
                                                    // stored balance if none matches. An Invalid status
                                                    // still formats to "0" and ".00".
                                                    activeCard.endBalance?.toDoubleOrNull()
                                                } ?: Pref.balance_Balance.toDouble()

                                                val (shopValueTo, shopValueCentTo) = formatNumber(
                                                    cardValue.toString(),
                                                    status
                                                )
                                                tv_total_amount?.text = shopValueTo
                                                tv_total_amount_cent?.text = shopValueCentTo
                                                swipe_refresh?.isRefreshing = false

                                            })
                                        }
                                    }
                                    // Returns early and skips the spinner check below; the
                                    // callbacks handle spinner state on this path.
                                    return
                                }
                            }
                            if (swipe_refresh?.isRefreshing == true) {
                                swipe_refresh?.isRefreshing = false
                            }
                        }
                    }
                }
                // Applies the first page's state once by hand, because ViewPager does not call
                // onPageSelected for the initial page; the listener is only attached afterwards.
                cardPageChangeListener?.onPageSelected(0)
                view_pager?.addOnPageChangeListener(cardPageChangeListener!!)
            }
        })


    }

    /**
     * Switches the header between three states. createCardPosition true shows the create-card
     * overlay and wins if both flags are true. cardBlock alone shows the block overlay. Both false
     * restores the normal header.
     */
    internal fun animateControlWhenBlockOrCreateCard(cardBlock: Boolean, createCardPosition: Boolean) {
        if ((createCardPosition) or (cardBlock)) {
            // Running animations are cancelled first, so a new fade-in does not overlap an earlier
            // one.
            v_foreground?.animation?.cancel()
            ll_dashboard_card_header_block?.animation?.cancel()
            ll_dashboard_create_card_header?.animation?.cancel()
            iv_lock?.animation?.cancel()
            iv_create_card?.animation?.cancel()
            // The foreground takes the card_block_text colour and fades in over 250 ms, while the
            // chosen overlay and its icon fade in over 300 ms.
            v_foreground?.setBackgroundResource(R.color.card_block_text)
            ll_dashboard_card_header?.visibility = View.GONE
            val animationFadeIn = AlphaAnimation(0.0f, 1.0f)
            animationFadeIn.duration = 300
            val animationForeground = AlphaAnimation(0.0f, 1.0f)
            animationForeground.duration = 250
            v_foreground?.startAnimation(animationForeground)
            if (createCardPosition) {
                ll_dashboard_card_header_block?.visibility = View.GONE
                iv_lock?.visibility = View.GONE
                ll_dashboard_create_card_header?.visibility = View.VISIBLE
                iv_create_card?.visibility = View.VISIBLE
                ll_dashboard_create_card_header?.startAnimation(animationFadeIn)
                iv_create_card?.startAnimation(animationFadeIn)
            } else if (cardBlock) {
                ll_dashboard_card_header_block?.visibility = View.VISIBLE
                iv_lock?.visibility = View.VISIBLE
                ll_dashboard_create_card_header?.visibility = View.GONE
                iv_create_card?.visibility = View.GONE
                ll_dashboard_card_header_block?.startAnimation(animationFadeIn)
                iv_lock?.startAnimation(animationFadeIn)
            }
        }
        else
        {
            // Nothing to reset when neither the block nor the create-card header is visible
            if (ll_dashboard_card_header_block?.visibility != View.VISIBLE &&
                ll_dashboard_create_card_header?.visibility != View.VISIBLE
            ) {
                // Returning here avoids resetting views and backgrounds that already show the
                // normal header.
                return
            }
            v_foreground?.animation?.cancel()
            ll_dashboard_card_header_block?.animation?.cancel()
            ll_dashboard_create_card_header?.animation?.cancel()
            iv_lock?.animation?.cancel()
            iv_create_card?.animation?.cancel()
            // The alpha_100 background replaces the block colour set on the foreground by the
            // other branch.
            v_foreground?.setBackgroundResource(R.color.alpha_100)
            ll_dashboard_card_header?.visibility = View.VISIBLE
            ll_dashboard_card_header_block?.visibility = View.GONE
            ll_dashboard_create_card_header?.visibility = View.GONE
            iv_lock?.visibility = View.GONE
            iv_create_card?.visibility = View.GONE
        }
    }

    /**
     * Splits a decimal string into a grouped whole part and a cent part; for example, "1500.5"
     * gives NumberFormatter's output for "1500" and ".5". A Blocked or Invalid status, or an empty
     * string, yields "0" and ".00".
     */
    internal fun formatNumber(num: String, cardStatus: CardStatus?): Pair<String, String> {
        var shopValue = "0"
        var shopValue_cent = ".00"

        if ((cardStatus == CardStatus.Blocked) || (cardStatus == CardStatus.Invalid)) {
            return Pair(shopValue, shopValue_cent)
        }
        if (!TextUtils.isEmpty(num)) {
            // Without a dot, or with more than one, the list size is not 2, so the cent part falls
            // back to ".00"; for example, "42" gives ".00", and only the first piece is formatted.
            var list: List<String> = num.split(".")
            shopValue = NumberFormatter.formatDecimal(' ', list[0])
            shopValue_cent = if (list.size==2) ".".plus(list[1]) else ".00"
        }
        return Pair(shopValue, shopValue_cent)
    }

    /**
     * Shows the history progress bar and hands the request to NetworkApi with card, which defaults
     * to null. The error lambda stops the spinner and hides the bar, and CardHistoryHandler
     * receives callback for the other path.
     */
    internal fun requestCardHistory(card: CardDb? = null, callback: () -> Unit) {
        ll_dashboard_card_header?.findViewById<ProgressBar?>(R.id.pb_card_history)?.visibility = View.VISIBLE
        NetworkApi.requestHistoryCard(
            this@DashboardFragment,
            card,
            MyRoomDb.getInstance(requireActivity()),
            {
                // error callback
                swipe_refresh?.isRefreshing = false
                ll_dashboard_card_header?.findViewById<ProgressBar?>(R.id.pb_card_history)?.visibility = View.GONE
            },
            CardHistoryHandler(this@DashboardFragment, callback)
        )
    }

    override fun onStart() {
        super.onStart()
        // Registering here pairs with the removal in onStop, so balance notifications only reach a
        // started fragment.
        App.addNotificationListener(this)
        // Every start sends a history request, including the first one after onActivityCreated.
        reloadContent()

    }

    /**
     * Requests fresh history, then replays the page listener for vp_card's current page; the
     * isAdded check skips the replay when the response arrives after detachment.
     */
    internal fun reloadContent() {
        requestCardHistory {
            if (isAdded) {
                // cardPageChangeListener stays null until reloadPageContent's coroutine finishes,
                // and in that case nothing is replayed.
                cardPageChangeListener?.onPageSelected(vp_card!!.currentItem)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        App.removeNotificationListener(this)
        // The spinner is cleared so a pending refresh is not still showing when the fragment
        // returns.
        swipe_refresh?.isRefreshing = false
    }

    /**
     * When openContent is false, reloads and returns true to report the change as handled; when it
     * is true, does nothing and returns false.
     */
    override fun observerChangeBalance(cardCode: String, openContent: Boolean): Boolean {
        return if (!openContent) {
            reloadContent()
            true
        } else {
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling uiJob stops any coroutine still running in uiScope, such as the card load.
        uiJob.cancel()
    }

    companion object {

        /**
         * cardNumber is stored in focusCardNumber before the fragment is attached, and is null by
         * default.
         */
        fun newInstance(cardNumber: String? = null): DashboardFragment {
            return DashboardFragment().apply {
                this.focusCardNumber = cardNumber
            }
        }
    }
}
