/*
 * Click listener that opens the balance history screen for one card by adding it to the owner
 * fragment's activity through MoldUtil.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.view.View
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardHistoryBalanceFragment

internal class DashboardFragmentReloadCardContent13(
    private val owner: DashboardFragment,
    private val card: CardDb?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The card code is read only on click, so a null card throws then, not when the listener
        // is built.
        owner.requireActivity().let {
            MoldUtil.addContent(
                it, CardHistoryBalanceFragment.newInstance(card!!.cardCode)
            )
        }
    }
}
