/*
 * Shows a list of selectable rows, pairing each entry in items with the Command at the same index
 * in commands. Binding sets the row text from the item, hides the bottom divider on the last row,
 * and makes a tap call clickListener before running that row's command.
 */
package uz.anglesey_food.korzinka.mold

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.anglesey_food.korzinka.R
import uz.mold.dialog.Command

class SelectAdapter(
    val items: List<Any>,
    val commands: List<Command>,
    val clickListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(vg.context, R.layout.z_select_item_dialog, null)
        return object : RecyclerView.ViewHolder(view) { }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        with(holder.itemView) {
            // commands must be at least as long as items, or this lookup throws for the extra
            // rows.
            val command = commands[index]

            findViewById<TextView>(R.id.text_view)?.text = items[index].let { item -> getText(context, item) }

            // The divider is hidden under the last item
            findViewById<View>(R.id.bottom_view)?.visibility = if (itemCount == index + 1) View.INVISIBLE else View.VISIBLE

            // Only the text view takes the tap. clickListener runs first and then the command, so
            // a dialog can dismiss itself before the action starts.
            findViewById<TextView>(R.id.text_view)?.setOnClickListener {
                clickListener()
                command.apply()
            }
        }
    }

    // An Int item is treated as a string resource id
    private fun getText(ctx: Context, item: Any?) = when (item) {
        null -> "Null item"
        is CharSequence -> item
        is Int -> ctx.getString(item)
        else -> item.toString()
    }
}
