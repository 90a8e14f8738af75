/*
 * Handles a CardHistory result for the dashboard fragment, and does nothing when the result has no
 * data. Each history entry is written through MigrationHelper on the IO dispatcher. If the
 * fragment is visible, the refresh indicators stop. Cards with status 0 are deleted from the Room
 * database, and the page may then reload. The database writes run in launched coroutines, so they
 * can finish after the UI steps and the reload below have already run.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CardHistory
import uz.anglesey_food.korzinka.prefToRoomMigration.MigrationHelper
import uz.anglesey_food.korzinka.room.MyRoomDb

class CardHistoryHandler(
    private val fragment: DashboardFragment,
    private val callback: () -> Unit,
) :
    Function1<CardHistory, Unit> {
    override fun invoke(cardHistory: CardHistory) {
        cardHistory.data?.let { listOfHistory ->
            fragment.uiScope.launch {
                withContext(Dispatchers.IO) {
                    listOfHistory.forEach { history ->
                        MigrationHelper(MyRoomDb.getInstance(fragment.requireActivity()))
                            .updateHistory(
                                history
                            )
                    }
                }

            }
            if (fragment.isVisible) {
                fragment.swipe_refresh?.isRefreshing = false
                fragment.ll_dashboard_card_header?.findViewById<ProgressBar>(R.id.pb_card_history)?.visibility = View.GONE
                // The callback runs unless the list is empty or holds a single entry with an empty
                // card code.
                if (listOfHistory.size > 1 || listOfHistory.size == 1 && !TextUtils.isEmpty(listOfHistory[0].code_card))
                    callback()
            }
            if (cardHistory.hasInvalidCard()) {
                // Cards with status 0 are removed from the local database
                listOfHistory.filter { it.status == 0 }.map { it.token }.let {
                    fragment.ioScope.launch {
                        MyRoomDb.getInstance(
                            fragment.requireActivity()
                        ).cardDao().deleteCardsByTokens(it)
                    }
                }
            }
            // Unlike the callback, the reload also runs for an empty list; only a single entry
            // with an empty card code skips it.
            if (listOfHistory.size != 1 || !TextUtils.isEmpty(listOfHistory[0].code_card))
                fragment.reloadPageContent()
        }


    }
}
