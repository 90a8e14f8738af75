package uz.korzinka.go.feature.qr.feature.main.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The QR panel's button shown in place of a card when none is chosen (QrScreenBinding's primary
 * and secondary QR buttons); the panel sets its click listener.
 */
class QrEmptyButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
