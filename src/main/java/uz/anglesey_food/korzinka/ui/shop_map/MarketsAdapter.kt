/*
 * Lists markets in a RecyclerView, inflating one row per market and showing its marker name. A
 * handler passed to setOnItemClickListener receives the tapped row's market, and the click lambda
 * reads that handler at click time, so rows bound before it was set use it too.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.Market

class MarketsAdapter(val list: List<Market>, val keyWord: String) :
    RecyclerView.Adapter<MarketsAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener runs, so taps before then do nothing.
     */
    private var listener: ((Market) -> Unit)? = null
    var size = 0

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var data: Market? = null

        fun bind(d: Market) {
            // Stored so that the click handler reports this holder's latest market after the row
            // is rebound.
            this.data = d
            // The last row has no divider line
            if (adapterPosition == list.size - 1) {
                // Both branches set visibility because a recycled row may still have GONE from
                // earlier; with three markets, only position 2 hides its line.
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            } else itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            if (data != null) {
                itemView.findViewById<TextView>(R.id.marketTitle).text = data?.getMarkerName()
            }
            itemView.setOnClickListener {
                data?.let {
                    listener?.invoke(it)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_market, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun setOnItemClickListener(listener: (Market) -> Unit) {
        this.listener = listener
    }
}
