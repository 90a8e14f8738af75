package uz.anglesey_food.korzinka.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The info banner's container in the older version's main layout. */
class MyLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
