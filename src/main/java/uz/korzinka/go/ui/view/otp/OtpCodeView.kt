/*
 * Single-field code entry: a borderless text input layout wraps a private numeric edit text that
 * draws each typed digit centred in its own slot above a tinted underline, one slot per configured
 * code length. Styled attributes are read once at construction to build that child. The text,
 * listener and focus methods act on the layout's edit text.
 */
package uz.korzinka.go.ui.view.otp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.R
import view.ext.OnTextChangedWatcher

class OtpCodeView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle) {

	private var codeLength = 6

	init {
		// Zero stroke widths hide the layout's own box outline, so only the drawn underlines show.
		setBoxStrokeWidth(0)
		setBoxStrokeWidthFocused(0)
		isFocusableInTouchMode = true

		applyAttributes(context, attrs)
	}


	private fun applyAttributes(context: Context, attrs: AttributeSet?) {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.OtpCodeView, 0, R.style.OtpViewStyle)

		// Read before the child is built because it sets both the length filter and the number of
		// drawn slots.
		codeLength = ta.getInteger(R.styleable.OtpCodeView_codeLength, 6)
		
		val unlockedBgId = ta.getResourceId(R.styleable.OtpCodeView_backgroundDrawable, 0)
		val unlockedBg = if (unlockedBgId != 0) ContextCompat.getColor(context, unlockedBgId) else Color.WHITE
		val fontId = ta.getResourceId(R.styleable.OtpCodeView_fontFamily, 0)
		val typeface = if (fontId != 0) ResourcesCompat.getFont(context, fontId) else null
		
		// The colour is read as a resource id, so a literal colour value in the attribute falls
		// back to black.
		val textColor = ta.getResourceId(R.styleable.OtpCodeView_android_textColor, 0)
		val textColorRes = if (textColor != 0) ContextCompat.getColor(context, textColor) else Color.BLACK

		val dimenDefault = ta.resources.getDimension(R.dimen.otp_text_size)
		val textSize = ta.getDimension(R.styleable.OtpCodeView_android_textSize, dimenDefault)
		
		addView(OtpDigitView(unlockedBg, context, textColorRes, textSize, typeface, codeLength))
	}

	fun disableInput() {
		isEnabled = false
	}

	fun enableInput() {
		isEnabled = true
	}

	fun addCodeChangedListener(block: (String) -> Unit) {
		editText?.addTextChangedListener(OnTextChangedWatcher(block))
	}

	override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
		val view = editText
		// Moves the cursor to the end before focusing, so new digits append rather than insert.
		view?.text?.length?.let {
			view.setSelection(it)
		}

		return view?.requestFocus() ?: false
	}

	fun setOtpCode(code: String?) {
		// Null clears the field; longer input is cut by the child's length filter.
		editText?.setText(code.orEmpty())
	}

	/**
	 * Draws its own digits in place of normal text, so the caret is hidden and the default
	 * background removed.
	 */
	private class OtpDigitView(
		@ColorInt tintColor: Int,
		context: Context,
		textColor: Int,
		textSize: Float,
		typeface: Typeface?,
		private val maxLength: Int
	) : TextInputEditText(context) {

		private val digitWidth = resources.getDimensionPixelSize(R.dimen.width_otp_digit_view)
		private val digitHeight = resources.getDimensionPixelSize(R.dimen.height_otp_digit_view)
		private val paint = Paint().apply {
			isAntiAlias = true
			color = textColor
			textAlign = Paint.Align.CENTER
			this.typeface = typeface ?: Typeface.DEFAULT_BOLD
			this.textSize = textSize
		}
		/**
		 * Bounds of the glyph 0 at the configured size; only its height is used, to centre digits
		 * vertically.
		 */
		private val digitSize = measureDigitSize()
		private var underline = ContextCompat.getDrawable(context, R.drawable.code_view_underline)

		init {
			background = null
			underline?.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
			filters = arrayOf(InputFilter.LengthFilter(maxLength))
			inputType = InputType.TYPE_CLASS_NUMBER
			isCursorVisible = false
		}


		private fun measureDigitSize(): Size {
			val bounds = Rect()
			paint.getTextBounds("0", 0, 1, bounds)
			return Size(bounds.width(), bounds.height())
		}

		override fun onDraw(canvas: Canvas) {
			val input = this.text.toString()
			// Slot width is the view width divided by the code length. For example, six digits,
			// width 600 and a digit width resource of 40 give 100 px slots, and the first glyph is centred at x = 30.
			val digitWidth = width / maxLength
			var codeKeyPosition = (digitWidth - this.digitWidth) / 2
			// The baseline is half the view height plus half the glyph height, which puts the
			// glyph's middle at the view's centre; height 120 and glyph height 30 give a baseline
			// of 75.
			val codeCenterY = height / 2 + (digitSize.height / 2)
			var underLineOffset = 0

			fun drawBackground(i: Int) {
				// Each underline runs from its slot start to the slot end minus the digit width
				// resource; with 100 px slots and a 40 px resource, slot 0 spans 0 to 60 and slot
				// 1 spans 100 to 160.
				underline?.setBounds(underLineOffset, 0, (digitWidth * i + digitWidth) - this.digitWidth, height)
				underline?.draw(canvas)
			}

			fun drawCode(i: Int) {
				// Empty slots still get an underline but no glyph.
				if (i < input.length) {
					canvas.drawText(input[i].toString(), codeKeyPosition.toFloat(), codeCenterY.toFloat(), paint)
				}
			}

			for (i in 0 until this.maxLength) {
				drawBackground(i)
				drawCode(i)

				codeKeyPosition += digitWidth
				underLineOffset += digitWidth
			}

			// Keeps the hidden cursor at the end after each draw.
			setSelection(input.length)
		}

		override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
			// Width is the size from the parent spec, or the minimum width when unconstrained. Height is the digit height
			// resource, constrained by the parent.
			setMeasuredDimension(View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), View.resolveSizeAndState(digitHeight, heightMeasureSpec, 0))
		}
	}

	private companion object
}
