/*
 * Shows the cards found for recovery as a list and lets the user pick which to add. The chosen
 * card codes are kept in a set. Binding draws each row in one of three states: already owned,
 * selected, or neither. A click on an active card toggles its code, redraws that row and tells the
 * fragment whether anything is selected. getSelectedCards turns the stored codes back into the
 * matching items.
 */
package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.network.ErrorApi
import uz.anglesey_food.korzinka.room.entity.CardDb

class RecyclerCardAdapter(private val fragment:RecoveryCardSelectFragment,private val items: List<RecoveryCardViaNumber>, private val currentCards: List<CardDb>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    /**
     * Holds code_card values, so a code can appear at most once. The set lives as long as the
     * adapter, so selections survive row rebinding and scrolling.
     */
    private val selectCard = mutableSetOf<String>()

    fun getSelectedCards():List<RecoveryCardViaNumber>{
        // Codes with no matching item are dropped. If two items share a code, the first one wins.
        // The result follows the set's insertion order.
        return selectCard.mapNotNull { code-> items.firstOrNull { code ==it.code_card } }
    }


    override fun getItemCount()= items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context,R.layout.recovery_card_item,null)
        return object:RecyclerView.ViewHolder(view){}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        // A card counts as owned when any stored card has the same code.
        val isHasInMyCards = currentCards.any {
            it.cardCode ==item.code_card
        }

        view.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.text = item.code_card
        // The blocked text takes precedence over "already added". An active card that is not owned
        // gets an empty string.
        view.findViewById<TextView>(R.id.tv_detail)?.text = if(!item.isActive) view.resources.getString(R.string.card_blocked) else if(isHasInMyCards) view.resources.getString(R.string.already_added) else ""
        // Rows with no detail text hide the field instead of showing a blank line.
        view.findViewById<TextView>(R.id.tv_detail)?.visibility = if(TextUtils.isEmpty(view.findViewById<TextView>(R.id.tv_detail)?.text)) View.GONE else View.VISIBLE

        val resources = view.resources
        // The owned check comes first, so an owned card is always drawn in the plain white style
        // whatever the set holds.
        when {
            isHasInMyCards ->{
                view.findViewById<View>(R.id.tv_select_card)?.visibility = View.GONE
                view.findViewById<CardView>(R.id.cv_card_info)?.setCardBackgroundColor(resources.getColor(R.color.white))
                view.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.setTextColor(resources.getColor(R.color.text_color))
                view.findViewById<TextView>(R.id.tv_detail)?.setTextColor(resources.getColor(R.color.text_color))
            }
            selectCard.contains(item.code_card) ->{
                view.findViewById<View>(R.id.tv_select_card)?.visibility = View.VISIBLE
                view.findViewById<CardView>(R.id.cv_card_info)?.setCardBackgroundColor(resources.getColor(R.color.colorAccent))
                view.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.setTextColor(resources.getColor(R.color.white))
                view.findViewById<TextView>(R.id.tv_detail)?.setTextColor(resources.getColor(R.color.white))
            }
            else ->{
                view.findViewById<View>(R.id.tv_select_card)?.visibility = View.GONE
                view.findViewById<CardView>(R.id.cv_card_info)?.setCardBackgroundColor(resources.getColor(R.color.text_color))
                view.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.setTextColor(resources.getColor(R.color.white))
                view.findViewById<TextView>(R.id.tv_detail)?.setTextColor(resources.getColor(R.color.white))
            }
        }

        view.findViewById<View>(R.id.cv_card_info)?.setOnClickListener {
            // Blocked cards never change the selection, and the user sees an error instead. If the
            // fragment has no activity, the listener returns before changeButton runs.
            if(!item.isActive) {
                ErrorApi.showErrorRecoveryCardBlock(fragment.activity?:return@setOnClickListener)
            }else
                // a new card can be selected only while the total stays under 5 cards
                if(selectCard.contains(item.code_card) || !isHasInMyCards && (5-currentCards.size)>selectCard.size){
                    // Deselecting is always allowed. Adding needs 5 minus the owned count to
                    // exceed the current selection. With 3 owned cards and 2 selected, 2 > 2 is
                    // false, so a third is refused. With 5 or more owned cards, nothing new can be
                    // added.
                    if(selectCard.contains(item.code_card)) selectCard.remove(item.code_card)
                    else selectCard.add(item.code_card)
                    // Only this row is rebound, using the position captured when the row was
                    // bound.
                    notifyItemChanged(position)
                }
            // Runs after every click that gets past the blocked-card branch, even when the
            // selection did not change.
            fragment.changeButton(selectCard.isNotEmpty())
        }
    }
}
