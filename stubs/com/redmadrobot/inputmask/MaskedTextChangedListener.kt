// Replacement for the input-mask library's text watcher (com.redmadrobot:input-mask-android is not
// served): only what the app calls. A format such as "+[000] [00] [000]-[00]-[00]" has value
// slots in brackets ([0] digit, [9] optional digit, [A] letter, [a] optional letter, [_] letter or
// digit, [-] optional letter or digit, [...] / […] repeats the slot before it), fixed characters in
// braces (shown and extracted) and free characters elsewhere (shown, not extracted). Typed text is
// fitted to the format: characters that fit no slot are dropped, free characters are put in as the
// text goes past them, and the value listener hears whether all mandatory slots are filled, the
// extracted value, the formatted text and the placeholder of what is still missing.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    primaryFormat: String,
    field: EditText,
    var autocomplete: Boolean = true,
    var listener: TextWatcher? = null,
    var valueListener: ValueListener? = null,
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(
            maskFilled: Boolean,
            extractedValue: String,
            formattedValue: String,
            tailPlaceholder: String,
        )
    }

    private val mask = Mask(primaryFormat)
    private val field = WeakReference(field)
    private var afterText = ""
    private var caretPosition = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        val isDeletion = before > 0 && count == 0
        val caret = if (isDeletion) cursorPosition else cursorPosition + count
        val result = mask.apply(text.toString(), caret, autocomplete = !isDeletion && autocomplete)
        afterText = result.formatted
        caretPosition = result.caret
        valueListener?.onTextChanged(result.complete, result.extracted, afterText, result.tailPlaceholder)
        listener?.onTextChanged(text, cursorPosition, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        val view = field.get()
        view?.removeTextChangedListener(this)
        if (edit != null && edit.toString() != afterText) edit.replace(0, edit.length, afterText)
        if (view != null) view.setSelection(caretPosition.coerceIn(0, view.length()))
        view?.addTextChangedListener(this)
        listener?.afterTextChanged(edit)
    }

    /** On focus, autocomplete puts in the free characters that follow the text. */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!autocomplete || !hasFocus) return
        val editText = field.get() ?: return
        val text = editText.text?.toString().orEmpty()
        val result = mask.apply(text, text.length, autocomplete = true)
        afterText = result.formatted
        caretPosition = result.caret
        editText.setText(afterText)
        editText.setSelection(caretPosition.coerceIn(0, editText.length()))
        valueListener?.onTextChanged(result.complete, result.extracted, afterText, result.tailPlaceholder)
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            valueListener: ValueListener? = null,
        ): MaskedTextChangedListener =
            installOn(editText, primaryFormat, autocomplete = true, valueListener = valueListener)

        fun installOn(
            editText: EditText,
            primaryFormat: String,
            autocomplete: Boolean = true,
            listener: TextWatcher? = null,
            valueListener: ValueListener? = null,
        ): MaskedTextChangedListener {
            val masked = MaskedTextChangedListener(primaryFormat, editText, autocomplete, listener, valueListener)
            editText.addTextChangedListener(masked)
            editText.onFocusChangeListener = masked
            return masked
        }
    }
}

/** One parsed format: [apply] fits a text to it. */
class Mask(format: String) {

    class Result(
        val formatted: String,
        val caret: Int,
        val extracted: String,
        val complete: Boolean,
        val tailPlaceholder: String,
    )

    private sealed class Slot {
        class Value(val accepts: (Char) -> Boolean, val optional: Boolean, val placeholder: Char) : Slot()
        class Repeat(val accepts: (Char) -> Boolean, val placeholder: Char) : Slot()
        class Fixed(val char: Char) : Slot()
        class Free(val char: Char) : Slot()
    }

    private val slots: List<Slot> = parse(format)

    fun apply(text: String, caret: Int, autocomplete: Boolean): Result {
        val out = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var newCaret = -1
        var index = 0
        fun passCaret() {
            if (newCaret < 0 && i >= caret) newCaret = out.length
        }
        while (index < slots.size) {
            val slot = slots[index]
            when (slot) {
                is Slot.Free, is Slot.Fixed -> {
                    val c = if (slot is Slot.Free) slot.char else (slot as Slot.Fixed).char
                    if (i < text.length) {
                        if (text[i] == c) i++
                    } else if (!(autocomplete && caret >= text.length)) {
                        break
                    }
                    out.append(c)
                    if (slot is Slot.Fixed) extracted.append(c)
                    index++
                }
                is Slot.Value, is Slot.Repeat -> {
                    val accepts = if (slot is Slot.Value) slot.accepts else (slot as Slot.Repeat).accepts
                    while (i < text.length && !accepts(text[i])) {
                        i++
                    }
                    if (i >= text.length) break
                    out.append(text[i])
                    extracted.append(text[i])
                    i++
                    passCaret()
                    if (slot !is Slot.Repeat) index++
                }
            }
            passCaret()
        }
        val complete = slots.drop(index).all { it !is Slot.Value || it.optional }
        val tail = StringBuilder()
        for (slot in slots.drop(index)) {
            when (slot) {
                is Slot.Value -> tail.append(slot.placeholder)
                is Slot.Fixed -> tail.append(slot.char)
                is Slot.Free -> tail.append(slot.char)
                is Slot.Repeat -> {}
            }
        }
        if (newCaret < 0 || caret >= text.length) newCaret = out.length
        return Result(out.toString(), newCaret, extracted.toString(), complete, tail.toString())
    }

    private companion object {
        /**
         * Malformed formats, such as nested or unclosed brackets, are taken as they come here,
         * unlike the input-mask library, whose Mask throws a FormatError for them.
         */
        fun parse(format: String): List<Slot> {
            val slots = mutableListOf<Slot>()
            var inValue = false
            var inFixed = false
            for (c in format) {
                when {
                    c == '[' && !inFixed -> inValue = true
                    c == ']' && inValue -> inValue = false
                    c == '{' && !inValue -> inFixed = true
                    c == '}' && inFixed -> inFixed = false
                    inFixed -> slots += Slot.Fixed(c)
                    inValue -> slots += when (c) {
                        '0' -> Slot.Value(Char::isDigit, false, '0')
                        '9' -> Slot.Value(Char::isDigit, true, '0')
                        'A' -> Slot.Value(Char::isLetter, false, 'a')
                        'a' -> Slot.Value(Char::isLetter, true, 'a')
                        '_' -> Slot.Value(Char::isLetterOrDigit, false, '-')
                        '-' -> Slot.Value(Char::isLetterOrDigit, true, '-')
                        '…', '.' -> {
                            val last = slots.lastOrNull() as? Slot.Value
                            if (last == null) continue
                            Slot.Repeat(last.accepts, last.placeholder)
                        }
                        else -> Slot.Free(c)
                    }
                    else -> slots += Slot.Free(c)
                }
            }
            return slots
        }
    }
}
