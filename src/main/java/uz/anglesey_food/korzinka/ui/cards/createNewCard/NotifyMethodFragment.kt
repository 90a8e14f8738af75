/*
 * Shows a one-column list of four notification methods (ids "0" to "3": SMS, email, phone,
 * notifications off), marks the one passed in, and hands the tapped one back. newInstance stores
 * the current choice as Gson JSON in the fragment arguments, and the lazy select field parses it
 * back when the list is built in onActivityCreated. MyAdapter compares each row's id with that
 * choice to set the check icon and the title colour, and each row's click listener passes its
 * NotifyMethod to MoldUtil.popResult.
 */
package uz.anglesey_food.korzinka.ui.cards.createNewCard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil

class NotifyMethodFragment:MoldFragment() {

    companion object{
        private const val NOTIFY_METHOD = "arg:notify_method"
        /**
         * Gson writes a null method as the JSON literal null, and select parses that back to null,
         * so no row is checked.
         */
        fun newInstance(method: NotifyMethod?):NotifyMethodFragment{
            val fragment = NotifyMethodFragment()
            fragment.arguments = Bundle().apply {
                putString(NOTIFY_METHOD,Gson().toJson(method))
            }
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.notify_method,container,false)
    }

    /**
     * Lazy, so the arguments are read once, on first use in onActivityCreated, after newInstance
     * has set them; without those arguments requireArguments throws.
     */
    private val select by lazy { Gson().fromJson(requireArguments().getString(NOTIFY_METHOD),NotifyMethod::class.java) }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.iv_backstack)
            ?.setOnClickListener {
                activity?.onBackPressed()
            }
        // Nothing is set up unless both the view and the RecyclerView are found; a span count of 1
        // gives a single column.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = GridLayoutManager(requireActivity(),1)
        }?.apply {
            adapter = MyAdapter(requireActivity(), arrayOf(
                NotifyMethod("0", getString(R.string.create_card_via_sms)),
                NotifyMethod("1", getString(R.string.create_card_via_email)),
                NotifyMethod("2", getString(R.string.create_card_via_phone)),
                NotifyMethod("3", getString(R.string.create_card_via_disable_notify))
            ).toList(),select)
        }
    }

    class MyAdapter(val activity: Activity,
                    val items:List<NotifyMethod>,
                    val select:NotifyMethod?):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is inflated with a null parent, so the layout params on the item's root in
            // XML are not applied.
            return object :RecyclerView.ViewHolder(View.inflate(parent.context,R.layout.notify_method_item,null)){}
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Example: with select id "1", only the email row shows iv_select and uses text_color,
            // while the other three use text_color_not_select.
            val notifyMethod = items[position]
            with(holder.itemView){
                findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = notifyMethod.name
                findViewById<View>(R.id.iv_select).visibility = if(notifyMethod.id == select?.id) View.VISIBLE else View.GONE
                // With nothing selected, every item gets the selected text colour
                findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).setTextColor(
                    if(notifyMethod.id == select?.id ?: notifyMethod.id) activity.resources.getColor(R.color.text_color)
                    else activity.resources.getColor(R.color.text_color_not_select))
                setOnClickListener {
                    MoldUtil.popResult(activity, notifyMethod)
                }
            }
        }

    }
}
