/*
 * Edit text that keeps a list of its text watchers that are TextWatcherDelegate instances. On the
 * paste menu action, it performs the normal paste and then reports whether any of those watchers
 * that is a ClipDataFilter accepts the current clip.
 */
package uz.korzinka.go.ui.view.input.internal

import android.content.ClipboardManager
import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.core.content.getSystemService
import clipboard.ClipDataFilter
import clipboard.TextWatcherDelegate
import com.google.android.material.textfield.TextInputEditText

class InternalTextInputEditText(
	context: Context,
	attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

	private val clipboardManager = context.getSystemService<ClipboardManager>()
	/**
	 * Filled by addTextChangedListener and addDelegate; paste checks each entry for
	 * ClipDataFilter.
	 */
	private val delegates = mutableListOf<Any?>()

	override fun addTextChangedListener(watcher: TextWatcher?) {
		super.addTextChangedListener(watcher)
		if (watcher is TextWatcherDelegate) {
			addDelegate(watcher)
		}
	}

	fun addDelegate(delegate: TextWatcherDelegate) {
		delegates.add(delegate)
	}

	override fun onTextContextMenuItem(id: Int): Boolean {
		if (id == android.R.id.paste) {
			// With no primary clip nothing is pasted and false is returned.
			val data = clipboardManager?.primaryClip ?: return false
			super.onTextContextMenuItem(id)
			val filters = delegates
				.mapNotNull { it as? ClipDataFilter }
				.takeIf { it.isNotEmpty() }
				?: return false

			filters.forEach { filter ->
				if (filter.accepts(data)) {
					return true
				}
			}

			return false
		}

		return super.onTextContextMenuItem(id)
	}
}
