package uz.anglesey_food.korzinka.mold

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.WeakHashMap

/**
 * The older version's screen helpers, written from their callers: content fragments go through
 * the MoldActivity, results are handed back through its popResult, and each activity keeps a
 * small store of data objects shared by its screens.
 */
object MoldUtil {

    private val data = WeakHashMap<Activity, MutableMap<Class<*>, Any>>()

    /** Shows [fragment] over the current content; back returns to it. */
    fun addContent(activity: Activity?, fragment: MoldFragment) {
        (activity as? MoldActivity)?.replaceContent(fragment, true)
    }

    /** Makes [fragment] the only content; the screens before it are dropped. */
    fun replaceContent(activity: Activity?, fragment: MoldFragment) {
        (activity as? MoldActivity)?.replaceContent(fragment, false)
    }

    /** Closes the current screen and hands [result] to the one below it. */
    fun popResult(activity: Activity?, result: Any?) {
        val moldActivity = activity as? MoldActivity ?: return
        moldActivity.popResult = result
        moldActivity.supportFragmentManager.popBackStack()
    }

    fun <T : Any> getData(activity: Activity, type: Class<T>): T? =
        synchronized(data) { type.cast(data[activity]?.get(type)) }

    fun <T : Any> putData(activity: Activity, type: Class<T>, value: T) {
        synchronized(data) { data.getOrPut(activity) { mutableMapOf() }[type] = value }
    }

    fun showInfo(activity: Activity?, message: String, buttonText: String? = "", btnClick: (() -> Unit)? = null) {
        (activity as? MoldActivity)?.showInfo(message = message, buttonText = buttonText, btnClick = btnClick)
    }

    fun showInfo(activity: Activity?, resId: Int, message: String, buttonText: String? = "", btnClick: (() -> Unit)? = null) {
        (activity as? MoldActivity)?.showInfo(resId, message, buttonText, btnClick)
    }

    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The field takes no typing; a tap on it runs [onClick] (it opens a choice screen). */
    fun makeEditTextClick(editText: EditText?, onClick: () -> Unit) {
        editText ?: return
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isCursorVisible = false
        editText.setOnClickListener { onClick() }
    }

    /**
     * Makes the form field [editTextId] of [fragment] a drop-down: a tap opens a SelectDialog of
     * [value]'s options, and the chosen one becomes its value and the field's text.
     */
    fun makeSelectDialog(fragment: androidx.fragment.app.Fragment, editTextId: Int, value: uz.anglesey_food.korzinka.ui.cards.SpinnerValue) {
        val editText = fragment.view?.findViewById<EditText>(editTextId) ?: return
        value.value?.let { editText.setText(it.label) }
        makeEditTextClick(editText) {
            val builder = SelectDialog.Builder(fragment.requireActivity())
            value.items.forEach { option ->
                builder.option(option.label, uz.mold.dialog.Command {
                    value.value = option
                    editText.setText(option.label)
                })
            }
            builder.show()
        }
    }
}
