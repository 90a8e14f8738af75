/*
 * PIN entry row: a horizontal layout of dot views, one per digit, that acts as its own text
 * editor. The soft keyboard connects through a non-editor input connection, so typed text arrives
 * as key events. The key listener installed on attach turns digits and delete into edits of a
 * private pin string. Each edit passes the pin and a completion flag to the change callback, then
 * syncs the dots, which show presence only, not the digit.
 */
package uz.korzinka.go.ui.view.pin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import ui.R

class PinCodeView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

	/**
	 * Blocks typing, deleting and clearing, but not setPinCode.
	 */
	var inputDisabled = false
	private var onPinChanged: ((pin: String, completed: Boolean) -> Unit)? = null
	private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	/**
	 * Re-read from the children on each access, so it reflects the dots after a rebuild.
	 */
	private val pinViews: Sequence<PinDotView>
		get() = children.filterIsInstance<PinDotView>()

	private var pinLength = 4
	private var pin = ""

	init {
		orientation = HORIZONTAL
		
		if (attrs != null) {
			applyAttributes(context, attrs)
		}
	}



	private fun appendDigit(c: Char) {
		if (inputDisabled) return
		if (pin.length == pinLength) return

		pin += c
		onPinChanged?.invoke(pin, pin.length == pinLength)
		updateViews()
	}

	private fun appendDigits(s: String) {
		if (inputDisabled) return
		if (pin.length == pinLength) return

		if (!s.all { it.isDigit() }) return

		// Appends then clips: with length 4, pin "12" and text "345" the result is "1234". Text
		// containing any non-digit is dropped whole.
		pin += s
		pin = pin.take(pinLength)
		onPinChanged?.invoke(pin, pin.length == pinLength)
		updateViews()
	}

	private fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		val handled: Boolean

		// ime input
		if (event.action == KeyEvent.ACTION_MULTIPLE && event.keyCode == KeyEvent.KEYCODE_UNKNOWN) {
			appendDigits(event.characters)
			handled = true
		} else {
			if (event.action == KeyEvent.ACTION_DOWN) {
				if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
					// Maps the key code to its digit character through the key character map.
					appendDigit(event.keyCharacterMap.getNumber(keyCode))
					handled = true
				} else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
					deleteLastDigit()
					handled = true
				} else {
					handled = false
				}
			} else {
				handled = false
			}
		}

		return handled
	}

	private fun applyAttributes(context: Context, attrs: AttributeSet) {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.PinCodeView, 0, R.style.PinCodeViewStyle)
		// Only reached when an AttributeSet exists; a view built in code keeps length 4 and has no
		// dots.
		pinLength = ta.getInteger(R.styleable.PinCodeView_pinLength, 4)
		val backgroundColorId = ta.getResourceId(R.styleable.PinCodeView_pinBackgroundColor, 0)
		val backgroundColor = if (backgroundColorId != 0) ContextCompat.getColor(context, backgroundColorId) else Color.WHITE
		val dotColorId = ta.getResourceId(R.styleable.PinCodeView_pinDotColor, 0)
		val dotColor = if (dotColorId != 0) ContextCompat.getColor(context, dotColorId) else Color.BLACK

		rebuildPinViews(backgroundColor, pinLength, dotColor)
		updateViews()

		if (isInEditMode) {
			// The layout preview fills the pin with the slot indices, "0123" for length 4, after
			// the dots were already synced.
			repeat(pinLength) {
				pin += it
			}
		}
	}

	private fun rebuildPinViews(
		@ColorInt backgroundTint: Int,
		pinLength: Int,
		@ColorInt dotColor: Int
	) {
		removeAllViews()
		val pinViewMargin = resources.getDimensionPixelSize(R.dimen.margin_pin_view)
		repeat(pinLength) {
			val view = PinDotView(backgroundTint, context, dotColor)
			addView(view)
			// addView has given the child default LinearLayout params, so the cast holds. Every
			// dot, the last included, gets the end margin.
			val params = view.layoutParams as LayoutParams
			params.marginEnd = pinViewMargin
			view.layoutParams = params
		}
	}

	private fun deleteLastDigit() {
		if (inputDisabled) return
		if (pin.isEmpty()) return

		pin = pin.substring(0, pin.length - 1)
		onPinChanged?.invoke(pin, pin.length == pinLength)
		updateViews()
	}

	private fun updateViews() {
		val s = pinViews.map { it.digit }.joinToString("")
		// A dot with no digit joins as the text null. For pin "12" over four dots the string is
		// "12nullnull", so the loop runs; it is skipped only when all dots already hold the pin's
		// characters.
		if (pin != s) {
			pinViews.forEachIndexed { i, pinDotView ->
				pinDotView.digit = pin.getOrNull(i)
			}
		}
	}

	override fun onCheckIsTextEditor(): Boolean = true
	
	override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
			outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
			outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE

		// Numeric keyboard with a done action; false marks the connection as not a full editor.
		return BaseInputConnection(this, false)
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Installed through super because this class's setOnKeyListener ignores outside listeners,
		// leaving handleKeyDown as the only key listener.
		super.setOnKeyListener { _, keyCode, event ->
			handleKeyDown(keyCode, event)
		}
	}

	override fun setOnKeyListener(l: OnKeyListener?) {
		// do nothing
	}

	override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
		// Hides the soft keyboard when the row loses focus.
		if (gainFocus.not() && inputMethodManager.isActive) {
			inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
		}
	}

	fun clearPin() {
		if (inputDisabled) return

		pin = ""
		onPinChanged?.invoke(pin, pin.length == pinLength)
		updateViews()
	}

	fun setPinCode(pinCode: String?) {
		if (pin == pinCode) return
		// Null becomes empty and the length is not clipped, so a five-character code with length 4
		// reports not completed.
		pin = pinCode.orEmpty()
		onPinChanged?.invoke(pin, pin.length == pinLength)
		updateViews()
	}

	private class PinDotView(
		@ColorInt backgroundTin: Int,
		context: Context,
		@ColorInt dotColor: Int,
	) : View(context) {

		private val dotWidth = resources.getDimensionPixelSize(R.dimen.width_pin_dot_view)
		private val dotHeight = resources.getDimensionPixelSize(R.dimen.height_pin_dot_view)
		private val paint = Paint().apply {
			isAntiAlias = true
			textAlign = Paint.Align.CENTER
			typeface = typeface ?: Typeface.DEFAULT_BOLD
			textSize = textSize
		}
		/**
		 * The tinted dot drawable, rendered to a bitmap once; it is null when the drawable is
		 * missing, and then nothing is drawn.
		 */
		private val dotBitmap: Bitmap?

		init {
			background = ContextCompat
				.getDrawable(context, R.drawable.bg_pin_dot_view)
				?.apply {
					colorFilter = PorterDuffColorFilter(backgroundTin, PorterDuff.Mode.SRC_ATOP)
				}


			dotBitmap = ContextCompat
				.getDrawable(context, R.drawable.pin_dot_view_dot)
				?.apply {
					colorFilter = PorterDuffColorFilter(dotColor, PorterDuff.Mode.SRC_ATOP)
				}?.toBitmap()
		}

		var digit: Char? = null
			set(value) {
				// Redraws only when the value changes.
				if (field != value) {
					field = value
					invalidate()
				}
			}

		override fun onDraw(canvas: Canvas) {
			// Only the presence of a digit matters: any digit draws the same centred dot.
			digit ?: return
			val bitmap = dotBitmap ?: return
			canvas.drawBitmap(
				bitmap,
				(this.width / 2 - (bitmap.width / 2)).toFloat(),
				(this.height / 2 - (bitmap.height / 2)).toFloat(),
				paint
			)
		}

		override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
			setMeasuredDimension(
				resolveSizeAndState(dotWidth, widthMeasureSpec, 0),
				resolveSizeAndState(dotHeight, heightMeasureSpec, 0)
			)
		}
	}

	companion object

}
