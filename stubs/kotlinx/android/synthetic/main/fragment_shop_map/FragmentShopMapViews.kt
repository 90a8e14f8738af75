// Stand-in for the synthetic view properties that the Kotlin Android Extensions compiler plugin
// (no longer served) generated from the layout fragment_shop_map: each view of that layout by
// its id, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_shop_map

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import uz.anglesey_food.korzinka.R

/**
 * Each property looks its view up afresh, and throws through requireView when the fragment has no
 * view. The plugin's generated properties cached their lookups and gave null in that case instead.
 */
private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

val Fragment.ll_shop_map_info: LinearLayout get() = view(R.id.ll_shop_map_info)
val Fragment.et_search: EditText get() = view(R.id.et_search)
val Fragment.search_error_text: TextView get() = view(R.id.search_error_text)
val Fragment.ll_shop_info: LinearLayout get() = view(R.id.ll_shop_info)
val Fragment.ll_shop_filter: LinearLayout get() = view(R.id.ll_shop_filter)
val Fragment.fab_map_user_location: FloatingActionButton get() = view(R.id.fab_map_user_location)
val Fragment.shopsList: RecyclerView get() = view(R.id.shopsList)
val Fragment.iv_close: ImageView get() = view(R.id.iv_close)
val Fragment.btn_get_navigation: TextView get() = view(R.id.btn_get_navigation)
val Fragment.tv_address: TextView get() = view(R.id.tv_address)
val Fragment.ll_filter_region: LinearLayout get() = view(R.id.ll_filter_region)
val Fragment.ll_filter_brand: LinearLayout get() = view(R.id.ll_filter_brand)
val Fragment.ll_call: LinearLayout get() = view(R.id.ll_call)
val Fragment.buttonsLayout: LinearLayout get() = view(R.id.buttonsLayout)
val Fragment.tv_filter_region: TextView get() = view(R.id.tv_filter_region)
val Fragment.tv_filter_project: TextView get() = view(R.id.tv_filter_project)
val Fragment.iv_bar_icon: ImageView get() = view(R.id.iv_bar_icon)
val Fragment.clearSearchEditText: ImageView get() = view(R.id.clearSearchEditText)
val Fragment.cancelSearch: TextView get() = view(R.id.cancelSearch)
