/*
 * Shows the bonus balance history of one card in a list and lets the user switch to another stored
 * card through a dialog. Each reload first shows the history cached in CardHistoryBalancePref,
 * then looks the card up in Room and asks NetworkApi for fresh history, which is cached and shown
 * if that card is still selected. MyAdapter turns each entry's push_type into one of several row
 * layouts, and CardsAdapter renders the card picker. currentCardCode is the shared state that the
 * dialog, the network callback and the notification listener all compare against. The listener is
 * registered in onStart and removed in onStop, and onDestroy cancels every coroutine started on
 * uiScope.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CardBalance
import uz.anglesey_food.korzinka.datasource.prefs.CardHistoryBalancePref
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.mold.NotificationChangeBalanceListener
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.about.AliceQRFragment
import uz.anglesey_food.korzinka.util.DateUtil
import uz.anglesey_food.korzinka.util.Util
import uz.anglesey_food.korzinka.util.convertDpToPx
import uz.anglesey_food.korzinka.util.hideCard

/**
 * Must be created through newInstance, because the card code is read back from the arguments with
 * a non-null assertion.
 */
class CardHistoryBalanceFragment : MoldFragment() {

    companion object {
        const val CARD_CODE = "card_code"

        /**
         * Puts the card code into a fresh Bundle under CARD_CODE, which is where
         * currentCardCodeVal later looks for it.
         */
        fun newInstance(cardCode: String): CardHistoryBalanceFragment {
            return CardHistoryBalanceFragment().apply {
                arguments = Bundle()
                arguments?.putString(CARD_CODE, cardCode)
            }
        }
    }

    private var adapter: MyAdapter? = null
    /**
     * Read lazily on first access, so a missing argument throws only when onCreateView first
     * touches it, not at construction.
     */
    val currentCardCodeVal by lazy {
        arguments?.getString(CARD_CODE)!!
    }
    /**
     * Parent job of every coroutine launched from uiScope; cancelling it in onDestroy stops
     * pending Room lookups and the callbacks that follow them.
     */
    private val uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)
    /**
     * The card currently shown. It starts as the argument card and changes when the user picks
     * another card in the dialog; async results are checked against it before they touch the list.
     */
    var currentCardCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset from the argument each time the view is created, so a recreated view shows the
        // argument card again, not the last card picked in the dialog.
        currentCardCode = currentCardCodeVal
        return inflater.inflate(R.layout.card_history_balance, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs only while attached, since both adapters and the layout manager need the
        // activity.
        if (context != null) {
            adapter = MyAdapter(requireActivity())
            view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                // A GridLayoutManager with a span count of 1 lays rows out as a single column.
                layoutManager = GridLayoutManager(requireActivity(), 1)
                adapter = this@CardHistoryBalanceFragment.adapter
            }

            // Tapping the card number label opens the card picker.
            view!!.findViewById<TextView>(R.id.cardId).setOnClickListener {
                showCardsDialog()
            }

        }
    }

    private fun showCardsDialog() {
        val cardArray = arrayListOf<HistoryCard>()
        // The card list is read from Room on the IO dispatcher, and the dialog is then built back
        // on Main.
        uiScope.launch {
            val cards = withContext(Dispatchers.IO) {
                MyRoomDb.getInstance(requireActivity()).cardDao().getAllCards()
            }
            // If Room holds no cards (null or empty), no dialog is shown and the tap does nothing.
            if (!cards.isNullOrEmpty()) {
                cards.forEach {
                    // Exactly one entry is marked checked, the one equal to currentCardCode;
                    // CardsAdapter uses that mark to ignore taps on the card already shown.
                    cardArray.add(
                        HistoryCard(
                            cardNumber = it.cardCode,
                            checked = it.cardCode == currentCardCode
                        )
                    )
                }
                val dialog = Dialog(requireContext())
                val dialogView =
                    layoutInflater.inflate(R.layout.dialog_card_history, null)
                dialogView.findViewById<RecyclerView>(R.id.cardsRecycler).apply {
                    layoutManager = LinearLayoutManager(this@CardHistoryBalanceFragment.context)
                    val cardsAdapter = CardsAdapter(cardArray)
                    cardsAdapter.setOnClickListener {
                        // The code is switched before reloadContent so the reload and its label
                        // use the new card.
                        currentCardCode = it
                        reloadContent()
                        dialog.dismiss()
                        // Calling onStop and then onStart removes and re-adds the notification
                        // listener, and calls App.observerChangeBalanceListener again with the
                        // newly selected code.
                        onStop()
                        onStart()
                    }
                    adapter = cardsAdapter
                }
                dialog.setContentView(dialogView)
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.setCancelable(true)
                dialog.show()
            }
        }
    }

    /**
     * Works in two phases: cached history is shown at once, then a network request replaces it if
     * it returns a non-empty list.
     */
    private fun reloadContent(items: List<CardBalance>? = null) {

        // The label is updated before the context check, so it changes even if the fragment is
        // detached and no data is loaded.
        view!!.findViewById<TextView>(R.id.cardId).text = currentCardCode.hideCard()
        val context = context ?: return
        // Taken before the request starts; after a successful response, the timestamps from this
        // snapshot are appended to the read notification IDs.
        val notificationNews = Pref.notificationNews
        // Cached entries are sorted newest first by the millisecond value of created_at. For
        // example, entries from the 3rd and the 5th of a month come out as the 5th, then the 3rd.
        val fromPref = CardHistoryBalancePref.getCardBalanceHistory(currentCardCode)
            .sortedByDescending {
                DateUtil.parse(it.created_at).time
            }
            .map {
                val date = DateUtil.parse(it.created_at)
                // The description is always empty, and a null message becomes an empty title.
                CardHistoryBalanceMethod(
                    date = Util.makeDateToString(context, date = date),
                    title = it.message ?: "",
                    desc = "",
                    code_card = it.code_card,
                    push_type = it.push_type,
                    accrued = it.accrued,
                    debited = it.debited,
                    upt_to_monthly_bonus = it.upt_to_monthly_bonus,
                    upt_to_quaterly_bonus = it.upt_to_quaterly_bonus,
                    retro_month_bonus = it.retro_month_bonus,
                    retro_quarter_bonus = it.retro_quarter_bonus,
                    updated_at = it.updated_at,
                    customMarketingAction = it.custom_marketing_action
                )
            }
        // Showing the cache right away keeps the list filled while the network request runs.
        adapter?.refreshItems(fromPref)

        // The card entity is needed for the request. If Room has no card with this code, the
        // coroutine ends and only the cached list stays visible.
        uiScope.launch {
            val card = withContext(Dispatchers.IO) {
                MyRoomDb.getInstance(requireActivity()).cardDao()
                    .getCardByCardCode(currentCardCode)
            } ?: return@launch
            NetworkApi.requestCardBalanceHistory(
                this@CardHistoryBalanceFragment,
                card,
                uiScope,
                MyRoomDb.getInstance(requireActivity()),
                { error ->
                    MoldUtil.showInfo(requireActivity(), error?.message ?: getString(R.string.unk_error))
                },
                {

                    // An empty response changes neither the cache nor the list, so previously
                    // cached history stays on screen.
                    if (it.isNotEmpty()) {
                        // Saved under the card that was requested, not under currentCardCode, so a
                        // response that arrives after the user switched cards still fills the
                        // right cache.
                        CardHistoryBalancePref.saveCardBalanceHistory(card.cardCode, it)
                        // Same sort and mapping as the cached path, so rows look the same
                        // whichever source they come from.
                        val list1 = it.sortedByDescending {
                            DateUtil.parse(it.created_at).time
                        }
                            .map {
                                val date = DateUtil.parse(it.created_at)
                                CardHistoryBalanceMethod(
                                    date = Util.makeDateToString(context, date = date),
                                    title = it.message ?: "",
                                    desc = "",
                                    code_card = it.code_card,
                                    push_type = it.push_type,
                                    accrued = it.accrued,
                                    debited = it.debited,
                                    upt_to_monthly_bonus = it.upt_to_monthly_bonus,
                                    upt_to_quaterly_bonus = it.upt_to_quaterly_bonus,
                                    retro_month_bonus = it.retro_month_bonus,
                                    retro_quarter_bonus = it.retro_quarter_bonus,
                                    updated_at = it.updated_at,
                                    customMarketingAction = it.custom_marketing_action
                                )
                            }

                        // All notifications are cleared only when the count of read IDs differs
                        // from the snapshot's size.
                        if (Pref.notificationReadedIds.size != notificationNews.size) {
                            val notificationManager =
                                (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
                            notificationManager?.cancelAll()
                        }

                        // Records every snapshot timestamp as read after each non-empty response.
                        Pref.appendNotificationIds(notificationNews.map { it.timestamp })

                        // The user may have picked another card while the request was running. The
                        // stale result is then cached but not shown.
                        if (card.cardCode == currentCardCode) {
                            adapter?.refreshItems(list1)
                        }
                    }
                }
            )
        }
    }

    /**
     * Registration here is paired with removal in onStop, so reloads triggered by balance changes
     * happen only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        App.addNotificationListener(observerNotification)
        App.observerChangeBalanceListener(currentCardCode, false)
    }

    override fun onStop() {
        super.onStop()
        App.removeNotificationListener(observerNotification)
    }

    /**
     * Card picker adapter over a fixed list; the selected card code is reported through listener.
     */
    class CardsAdapter(
        val items: List<HistoryCard>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Set by setOnClickListener before the adapter is attached. If it is null, taps do
         * nothing.
         */
        var listener: ((String) -> Unit)? = null

        fun setOnClickListener(newListener: (String) -> Unit) {
            this.listener = newListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(
                View.inflate(
                    parent.context,
                    R.layout.history_card_item,
                    null
                )
            ) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            val check = holder.itemView.findViewById<View>(R.id.check)
            // Only the currently shown card gets the check mark.
            if (item.checked) check.visibility = View.VISIBLE
            else check.visibility = View.GONE

            holder.itemView.findViewById<TextView>(R.id.cardNum).text =
                item.cardNumber.hideCard()

            holder.itemView.setOnClickListener {
                // Taps on the checked card are ignored, so picking the current card again does not
                // reload or close the dialog.
                if (!item.checked) {
                    listener?.invoke(item.cardNumber)
                }
            }

        }

    }

    /**
     * History list adapter; activity supplies strings, drawables and colors, and starts the link
     * intents.
     */
    class MyAdapter(val activity: FragmentActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced wholesale by refreshItems and never changed in place.
         */
        var items = emptyList<CardHistoryBalanceMethod>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(
                View.inflate(
                    parent.context,
                    R.layout.notify_item,
                    null
                )
            ) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows are recycled, so every view state that a branch below may change is first reset
            // here. Without the reset, a row could keep the visibility, text, padding, color or
            // click listener of the entry it showed before.
            val item = items[position]

            val parent = holder.itemView

            parent.findViewById<TextView>(R.id.tv_date).text = item.date
            parent.findViewById<TextView>(R.id.tv_text_one).setPadding(0, 0, 0, 0)
            parent.findViewById<TextView>(R.id.tv_text_one).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.tv_text_two).visibility = View.GONE
            parent.findViewById<TextView>(R.id.tv_sum_one).visibility = View.GONE
            parent.findViewById<TextView>(R.id.tv_sum_two).visibility = View.VISIBLE
            parent.findViewById<ImageView>(R.id.noteImage).visibility = View.VISIBLE
            parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(null)
            parent.findViewById<TextView>(R.id.tv_text_one).text = ""
            parent.findViewById<TextView>(R.id.tv_sum_two).text = ""
            parent.findViewById<RelativeLayout>(R.id.use_promo_code_container).visibility =
                View.GONE

            parent.findViewById<TextView>(R.id.tv_sum_two)
                .setTextColor(ContextCompat.getColor(activity, R.color.black))

            // Clears any link listener left over from a push_type 5 row.
            parent.findViewById<TextView>(R.id.tv_sum_two).setOnClickListener(null)

            // 1 - приход и расход
            when (item.push_type) {
                // A null type is a plain message row: the title only, shown in the collapsed
                // hideCell layout.
                null -> {
                    parent.findViewById<TextView>(R.id.tv_text_one).text = item.title
                    parent.hideCell(item.title)
                }
                // Type 1 uses both lines: accrued on the first with a plus sum, and debited on the
                // second with a minus sum.
                1 -> {
                    parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bonus_in_out
                        )
                    )
                    parent.findViewById<TextView>(R.id.tv_text_one).visibility = View.VISIBLE
                    parent.findViewById<TextView>(R.id.tv_text_two).visibility = View.VISIBLE
                    parent.findViewById<TextView>(R.id.tv_sum_one).visibility = View.VISIBLE
                    parent.findViewById<TextView>(R.id.tv_sum_two).visibility = View.VISIBLE
                    parent.findViewById<TextView>(R.id.tv_text_one).text =
                        activity.getString(R.string.str_accrued)
                    parent.findViewById<TextView>(R.id.tv_text_two).text =
                        activity.getString(R.string.str_written_off)
                    parent.findViewById<TextView>(R.id.tv_sum_one).text =
                        activity.getString(R.string.str_plus_bonus, item.accrued.toString())
                    parent.findViewById<TextView>(R.id.tv_sum_two).text =
                        activity.getString(R.string.str_minus_bonus, item.debited.toString())
                }
                // Type 2 shows only accrued, using the first text line and the right-hand sum.
                2 -> {
                    parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bonus_in
                        )
                    )
                    parent.findViewById<TextView>(R.id.tv_text_one).text =
                        activity.getString(R.string.str_accrued)
                    parent.findViewById<TextView>(R.id.tv_sum_two).text =
                        activity.getString(R.string.str_plus_bonus, item.accrued.toString())
                }
                // When both monthly and quarterly values are set, the quarterly one wins because
                // it is written second. For monthly 50 and quarterly 120, the row shows the
                // quarterly label with "120.0".
                3 -> {
                    parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bonus_up_to
                        )
                    )
                    item.upt_to_monthly_bonus?.let {
                        // Converting to Double makes the sum always carry a decimal part; 50
                        // prints as "50.0".
                        val value = it.toDouble()
                        parent.findViewById<TextView>(R.id.tv_text_one).text =
                            activity.getString(R.string.str_before_mth_retro_receive)
                        parent.findViewById<TextView>(R.id.tv_sum_two).text =
                            activity.getString(R.string.str_plus_sum, value.toString())
                    }
                    item.upt_to_quaterly_bonus?.let {
                        val value = it.toDouble()
                        parent.findViewById<TextView>(R.id.tv_text_one).text =
                            activity.getString(R.string.str_before_qt_retro_receive)
                        parent.findViewById<TextView>(R.id.tv_sum_two).text =
                            activity.getString(R.string.str_plus_sum, value.toString())
                    }
                }
                // Same precedence as type 3: when both are set, the quarter retro bonus overwrites
                // the monthly one.
                4 -> {
                    parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bonus_retro_in
                        )
                    )
                    item.retro_month_bonus?.let {
                        val value = it.toDouble()
                        parent.findViewById<TextView>(R.id.tv_text_one).text =
                            activity.getString(R.string.str_retrobonus_come_month)
                        parent.findViewById<TextView>(R.id.tv_sum_two).text =
                            activity.getString(R.string.str_plus_sum, value.toString())
                    }
                    item.retro_quarter_bonus?.let {
                        val value = it.toDouble()
                        parent.findViewById<TextView>(R.id.tv_text_one).text =
                            activity.getString(R.string.str_retrobonus_come_quarter)
                        parent.findViewById<TextView>(R.id.tv_sum_two).text =
                            activity.getString(R.string.str_plus_sum, value.toString())
                    }
                }
                // Type 5 without a marketing action collapses to an empty hideCell row.
                5 -> {
                    if (item.customMarketingAction == null) {
                        parent.hideCell("")
                    } else {
                        parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_type_info
                            )
                        )
                        parent.findViewById<TextView>(R.id.tv_text_one).visibility = View.VISIBLE
                        parent.findViewById<TextView>(R.id.tv_text_one).text =
                            item.customMarketingAction.message
                        // "Details" is always shown in link color, but it only responds to taps
                        // for the action types handled below.
                        parent.findViewById<TextView>(R.id.tv_sum_two).text =
                            activity.getString(R.string.str_details)
                        parent.findViewById<TextView>(R.id.tv_sum_two)
                            .setTextColor(ContextCompat.getColor(activity, R.color.link_color))
                        // For these three action types, tapping "Details" opens link_url with an
                        // ACTION_VIEW intent.
                        if (item.customMarketingAction.action_type == "A40010100236" ||
                            item.customMarketingAction.action_type == "A40010100238" ||
                            item.customMarketingAction.action_type == "A40010100237"
                        ) {
                            parent.findViewById<TextView>(R.id.tv_sum_two).setOnClickListener {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(item.customMarketingAction.link_url)
                                    )
                                )
                            }
                        }

                        // ALICECODE rows get the same link behaviour, and they also reveal the
                        // promo-code container, which opens AliceQRFragment through
                        // MoldUtil.addContent.
                        if (item.customMarketingAction.action_type == "ALICECODE") {
                            parent.findViewById<TextView>(R.id.tv_sum_two).setOnClickListener {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(item.customMarketingAction.link_url)
                                    )
                                )
                            }
                            parent.findViewById<RelativeLayout>(R.id.use_promo_code_container).visibility =
                                View.VISIBLE
                            parent.findViewById<TextView>(R.id.tv_use_promo_code).text =
                                activity.getString(R.string.use_promo_code)
                            parent.findViewById<RelativeLayout>(R.id.use_promo_code_container)
                                .setOnClickListener {
                                    MoldUtil.addContent(activity, AliceQRFragment.newInstance())
                                }
                        }

                    }

                }
                // Type 6 shows the debited amount as a minus sum under the cancel label.
                6 -> {
                    parent.findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bonus_out_2
                        )
                    )
                    parent.findViewById<TextView>(R.id.tv_text_one).text =
                        activity.getString(R.string.str_cansel)
                    parent.findViewById<TextView>(R.id.tv_sum_two).text =
                        activity.getString(R.string.str_minus_bonus, item.debited.toString())
                }
            }

        }

        /**
         * Collapses a row to its title only: both sums and the second line are hidden, the
         * bonus_empty icon is set, and 14dp of bottom padding is added. onBindViewHolder removes
         * that padding again on the next bind.
         */
        private fun View.hideCell(title: String) {
            findViewById<TextView>(R.id.tv_text_one).text = title
            findViewById<TextView>(R.id.tv_text_one).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_text_two).visibility = View.GONE
            findViewById<TextView>(R.id.tv_sum_one).visibility = View.GONE
            findViewById<TextView>(R.id.tv_sum_two).visibility = View.GONE

            findViewById<TextView>(R.id.tv_text_one).setPadding(0, 0, 0, activity.convertDpToPx(14f).toInt())
            findViewById<ImageView>(R.id.noteImage).setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.bonus_empty
                )
            )
            findViewById<TextView>(R.id.tv_text_two).setPadding(0, 0, 0, 0)
        }

        /**
         * Replaces the whole list and redraws every row; no item-level diff is computed.
         */
        fun refreshItems(list: List<CardHistoryBalanceMethod>) {
            items = list
            notifyDataSetChanged()
        }

    }

    /**
     * Registered only while the fragment is started. It returns true and reloads when the change
     * is for the card on screen, and returns false for any other card so it is reported as not
     * handled.
     */
    private val observerNotification = object : NotificationChangeBalanceListener {
        override fun observerChangeBalance(cardCode: String, openContent: Boolean): Boolean {
            return if (cardCode == currentCardCode) {
                reloadContent()
                true
            } else {
                false
            }
        }

    }

    /**
     * Cancelling the job here stops any coroutines on uiScope that are still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }

}
