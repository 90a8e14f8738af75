/*
 * Keeps a phone field starting with +998 and tells the listener whether the text has reached 17
 * characters, along with the digits and the text. The EditText is held weakly and set to the
 * prefix on construction. afterTextChanged rebuilds the prefix from empty, short, doubled or
 * foreign starts and drops a trailing non-digit. accepts handles a paste by keeping only its
 * digits and setting pendingReformat, which afterTextChanged clears at 17 characters while moving
 * the cursor to the end.
 */
package app.input.formatting

import android.content.ClipData
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import clipboard.ClipDataFilter
import clipboard.TextWatcherDelegate
import masks.ResultCallback
import java.lang.ref.WeakReference
import view.ext.setTextIfChanged

class UzPhoneWatcher(
    editText: EditText,
    private val listener: ResultCallback,
) : TextWatcherDelegate, ClipDataFilter {

    /**
     * Held weakly so the watcher does not keep the view alive; once the view is gone, the getter
     * returns null and cursor moves are skipped.
     */
    private val editTextRef = WeakReference(editText)
    private var pendingReformat = false

    private val editText: EditText?
        get() = editTextRef.get()

    init {
        val editable = editText.editableText
        if (editable != null && !editable.startsWith("+998"))
            editText.setTextIfChanged("+998")
    }

    private fun moveCursorToEnd(s: Editable) {
        editText?.setSelection(s.length)
    }

    override fun accepts(clip: ClipData): Boolean {
        val et = editText ?: return false
        // A clip with no first item is refused instead of throwing.
        val item = clip.runCatching { this.getItemAt(0) }.getOrNull() ?: return false
        val paste = item.coerceToText(et.context).toString()
        // Example: a pasted "+998 90 123 45 67" gives 998901234567, then 901234567.
        val digits = paste.filter { it.isDigit() }.toString()
        // The country code is added back by afterTextChanged
        val newText = digits.removePrefix("998")
        pendingReformat = true
        et.setText(newText)
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) {
            s.insert(0, "+998")
            return
        }

        // Text shorter than the prefix, such as "+99" or "998", is cleared so the prefix is rebuilt
        // whole; other short digits, such as a pasted "90", get the prefix.
        if (s.length < 4) {
            if (s.startsWith("+") || "998".endsWith(s)) {
                s.clear()
            } else {
                s.insert(0, "+998")
                editText?.setSelection(s.length)
            }
        }

        if (s.length >= 4) {
            // A doubled prefix loses its first copy.
            if (s.startsWith("+998+998")) {
                s.replace(0, 4, "")
                editText?.setSelection(s.length)
                pendingReformat = true
            }

            if (s.startsWith("998")) {
                s.replace(0, 3, "+998")
                editText?.setSelection(s.length)
            }

            if (!s.startsWith("+")) {
                s.insert(0, "+998")
                editText?.setSelection(s.length)
            }

            // Any other start after a plus, such as +7123, has its first four characters
            // overwritten, giving +9983.
            if (!s.startsWith("+998")) {
                s.replace(0, 4, "+998")
                editText?.setSelection(s.length)
            }
        }

        if (s.length == 17 && pendingReformat) {
            pendingReformat = false
            // Posted so the cursor moves only after the current edit finishes.
            editText?.post { moveCursorToEnd(s) }
        }

        if (!s.last().isDigit())
            s.delete(s.lastIndex, s.length)

        val isComplete = s.length == 17
        val digits = s.filter { it.isDigit() }.toString()
        listener.onResult(isComplete, digits, s.toString())
    }

    companion object;
}
