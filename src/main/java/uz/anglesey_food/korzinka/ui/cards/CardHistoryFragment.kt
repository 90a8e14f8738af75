/*
 * Shows one loyalty card's stored balance and bonus figures, then refreshes them from the network
 * once. showInfo reads the card row from Room off the main thread, builds a CardHistoryInfo,
 * raises a dialog for Invalid or Blocked cards and fills paired amount and cent text views. On the
 * first call, when a row exists, it calls request; a successful response goes to updateCards,
 * which writes the new values back on ioScope. Once those writes finish, showInfo runs again
 * without firstCall, so no further request is made.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.History
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.room.entity.getCardStatusByInt
import uz.anglesey_food.korzinka.ui.cards.cardHistory.CardHistoryInfo
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment

class CardHistoryFragment : MoldFragment() {
    /**
     * Read lazily from the fragment arguments under CARD_NUMBER; requireArguments throws when
     * there are no arguments, and the !! throws when the key is absent.
     */
    private val cardNumber by lazy { requireArguments().getString(CARD_NUMBER)!! }
    /**
     * uiScope runs screen work on the main thread and is cancelled in onDestroy; ioScope runs the
     * database writes, and its job's children let request wait for those writes.
     */
    private val uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)
    private val ioJob = Job()
    private val ioScope = CoroutineScope(Dispatchers.IO + ioJob)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.card_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing true allows exactly one network refresh for this view.
        showInfo(true)
    }

    private fun showInfo(firstCall: Boolean = false) {
        uiScope.launch {
            val element = withContext(Dispatchers.IO) {
                MyRoomDb.getInstance(requireActivity()).cardDao().getCardByCardCode(cardNumber)
            }
            // A stored card that is not Active shows DEFAULT figures; with no stored row every
            // field becomes an empty string instead, e.g. endBalance null or missing gives "".
            val info = if (element != null && element.status != CardStatus.Active) {
                CardHistoryInfo.DEFAULT
            } else {
                CardHistoryInfo(
                    element?.endBalance ?: "",
                    element?.accrued ?: "",
                    element?.debited ?: "",
                    element?.endBalance ?: "",
                    element?.turnoverMonth ?: "",
                    element?.turnoverQuarter ?: "",
                    element?.uptMonthlyBonus ?: "",
                    element?.uptQuarterBonus ?: "",
                )
            }
            // At most one dialog is shown: Invalid offers to add or create a card, Blocked offers
            // to call support.
            if (element?.status == CardStatus.Invalid) {
                MoldUtil.showInfo(
                    requireActivity(),
                    getString(R.string.card_session_invalid),
                    getString(R.string.add_or_create_card)
                ) {
                    // Confirming the Invalid dialog opens the dashboard choice screen.
                    MoldUtil.addContent(
                        requireActivity(),
                        DashboardChoiceFragment.newInstance()
                    )
                }
            } else if (element?.status == CardStatus.Blocked) {
                MoldUtil.showInfo(
                    requireActivity(),
                    getString(R.string.card_block_call_support),
                    getString(R.string.support_phone)
                ) {
                    // ACTION_DIAL with a tel: URI opens the dialer prefilled with the support
                    // number; the user still places the call.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone))))
                }
            }
            // With a stored row, the history is fetched from the network on the first call;
            // otherwise the stored figures are final and the progress bar is hidden.
            if (element != null && firstCall) {
                request()
            } else {
                view?.findViewById<View>(uz.loyalty.korzinka.R.id.pb_card_history)?.visibility = View.GONE
            }
            // Each getter returns a pair: first goes to the whole-amount view, second to the
            // matching cent view; the view may be gone by now, hence the safe calls.
            info.getTotal().apply {
                view?.findViewById<TextView>(R.id.tv_total_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_total_amount_cent)?.text = this.second
            }
            info.getAccruedPerMonthFormatted().apply {
                view?.findViewById<TextView>(R.id.tv_accrued_month_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_accrued_month_amount_cent)?.text = this.second
            }
            info.getShotFormatted().apply {
                view?.findViewById<TextView>(R.id.tv_shot_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_shot_amount_cent)?.text = this.second
            }
            info.getBalanceFormatted().apply {
                view?.findViewById<TextView>(R.id.tv_balance_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_balance_amount_cent)?.text = this.second
            }
            info.getForMonthFormatted().apply {
                view?.findViewById<TextView>(R.id.tv_per_month_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_per_month_amount_cent)?.text = this.second
            }
            info.getForQuarterFormatted().apply {
                view?.findViewById<TextView>(R.id.tv_for_quarter_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_for_quarter_amount_cent)?.text = this.second
            }
            info.getMonthly().apply {
                view?.findViewById<TextView>(R.id.tv_monthly_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_monthly_amount_cent)?.text = this.second
            }
            info.getQuarterly().apply {
                view?.findViewById<TextView>(R.id.tv_quarterly_amount)?.text = this.first
                view?.findViewById<TextView>(R.id.tv_quarterly_amount_cent)?.text = this.second
            }
        }
    }

    /**
     * Shows the progress bar, then re-reads the card row so the request uses its current token and
     * status; if the row no longer exists, nothing is requested.
     */
    private fun request() {
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.pb_card_history)?.visibility = View.VISIBLE
        uiScope.launch {
            val card = withContext(Dispatchers.IO){
                MyRoomDb.getInstance(requireActivity()).cardDao().getCardByCardCode(cardNumber)
            }?: return@launch
            NetworkApi.requestHistoryCard(this@CardHistoryFragment, card, MyRoomDb.getInstance(requireActivity()), {
                // Only a missing host or a timeout gets a retry dialog, whose button runs request
                // again; every failure hides the progress bar.
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    MoldUtil.showInfo(
                        requireActivity(),
                        R.drawable.ic_message_warning,
                        getString(R.string.no_internet_message),
                        getString(R.string.refresh)
                    ) {
                        request()
                    }
                }
                view?.findViewById<View>(uz.loyalty.korzinka.R.id.pb_card_history)?.visibility = View.GONE
            }, {
                // A successful response with null data leaves the screen unchanged.
                if (it.data != null) {
                    updateCards(it.data)
                    uiScope.launch {
                        // updateCards has already launched its write on ioScope, so that coroutine
                        // is a child of ioJob here; joining all children makes showInfo read the
                        // freshly written rows.
                        ioJob.children.forEach { child -> child.join() }
                        // Skipped when the fragment is hidden or no longer added, so no views are
                        // touched.
                        if (isVisible) {
                            view?.findViewById<View>(uz.loyalty.korzinka.R.id.pb_card_history)?.visibility = View.GONE
                            // Called without firstCall, so this redraw does not trigger another
                            // request.
                            showInfo()
                        }
                    }
                }
            })
        }
    }

    /**
     * Copies each history entry onto the stored card with the same code; codes with no stored row
     * are skipped, not inserted. All matched cards are written in one call at the end, which for
     * an empty list is an empty write.
     */
    fun updateCards(historyList: List<History>) {
        val roomDbInstance = MyRoomDb.getInstance(requireActivity())
        val cards: MutableList<CardDb> = ArrayList()
        ioScope.launch {
            for (history in historyList) {
                val db = roomDbInstance.cardDao().getCardByCardCode(history.code_card)
                if (db != null) {
                    db.token = history.token
                    if (history.status != null) {
                        // A null status from the server is treated as Active.
                        db.status = getCardStatusByInt(history.status)
                    } else {
                        db.status = CardStatus.Active
                    }
                    db.accrued = history.accrued
                    db.debited = history.debited
                    db.endBalance = history.end_balance
                    db.turnoverMonth = history.turnover_month
                    db.turnoverQuarter = history.turnover_quarter
                    db.uptMonthlyBonus = history.upt_monthly_bonus
                    db.uptQuarterBonus = history.upt_quarter_bonus
                    cards.add(db)
                }
            }
            // Runs after the loop, on the IO dispatcher, so request's join waits for this write as
            // well.
            roomDbInstance.cardDao().updateOrInsertIfNotExist(cards)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending showInfo or request coroutine on uiScope so none touch the fragment
        // after it is destroyed.
        uiJob.cancel()
    }

    companion object {
        /**
         * Argument key under which the caller must put the card code.
         */
        const val CARD_NUMBER = "arg:card_number"
    }
}
