/*
 * Keeps a spinner's chosen option, saving its code in a Bundle and restoring it by matching that
 * code against the items.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.os.Bundle
import android.text.TextUtils

class SpinnerValue(
    private val key: String,
    val items: List<SpinnerOption>,
    var value: SpinnerOption? = null
) {
    
    fun saveInstanceState(bundle: Bundle) {
        bundle.putString("variable:" + key, value?.code ?: "")
    }
    
    fun onRestoreInstanceState(bundle: Bundle?) {
        val code = bundle?.getString("variable:" + key, "") ?: ""
        if (!TextUtils.isEmpty(code)) {
            // A code with no matching item sets value to null; an empty code leaves value
            // unchanged.
            value = items.find { it.code == code }
        }
    }
}
