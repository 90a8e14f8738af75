/*
 * Shows a one-column list of three notification languages (uz, ru, en), marks the one passed in,
 * and hands the tapped one back. newInstance stores the current choice as Gson JSON in the
 * fragment arguments, and the lazy select field parses it back when the list is first built in
 * onActivityCreated. MyAdapter compares each row's id with that choice to set the check icon and
 * the title colour, and each row's click listener passes its NotifyLang to MoldUtil.popResult.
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

class NotifyLangFragment:MoldFragment() {

    companion object{
        private const val NOTIFY_METHOD = "arg:notify_lang"
        /**
         * Gson writes a null lang as the JSON literal null, which select later parses back to
         * null, so the list then opens with no row checked.
         */
        fun newInstance(lang: NotifyLang?):NotifyLangFragment{
            val fragment = NotifyLangFragment()
            fragment.arguments = Bundle().apply {
                putString(NOTIFY_METHOD,Gson().toJson(lang))
            }
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.notify_lang,container,false)
    }

    /**
     * Lazy, so the arguments are read once, on first use in onActivityCreated, after newInstance
     * has set them; without those arguments requireArguments throws.
     */
    private val select by lazy { Gson().fromJson(requireArguments().getString(NOTIFY_METHOD),NotifyLang::class.java) }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.iv_backstack)
            ?.setOnClickListener {
                activity?.onBackPressed()
            }
        // Both apply blocks run only if the view and the RecyclerView are found, and a span count
        // of 1 makes the grid a single column.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = GridLayoutManager(requireActivity(),1)
        }?.apply {
            adapter = MyAdapter(requireActivity(), arrayOf(
                NotifyLang("uz", getString(R.string.lang_uz)),
                NotifyLang("ru", getString(R.string.lang_ru)),
                NotifyLang("en", getString(R.string.lang_en))
            ).toList(),select)
        }
    }

    class MyAdapter(val activity: Activity,
                    val items:List<NotifyLang>,
                    val select:NotifyLang?): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is inflated with a null parent, so the layout params on the item's root in
            // XML are not applied.
            return object :RecyclerView.ViewHolder(View.inflate(parent.context,R.layout.notify_method_item,null)){}
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Example: with select id ru, the ru row shows iv_select and uses text_color, while uz
            // and en hide the icon and use text_color_not_select.
            val notifyMethod = items[position]
            with(holder.itemView){
                findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = notifyMethod.name
                findViewById<View>(R.id.iv_select).visibility =
                    if(notifyMethod.id == select?.id) View.VISIBLE else View.GONE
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
