package view.ext

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hands [block] the whole text after each change. */
class OnTextChangedWatcher(private val block: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        block(s?.toString().orEmpty())
    }

    override fun afterTextChanged(s: Editable?) {}
}
