/*
 * Tints the whole animation one color: the "**" key path matches every layer and its content, and
 * each gets a color-filter callback for the given color.
 */
package view.ext

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath

fun LottieAnimationView.setKeyPathColor(color: Int) {
    val colorFilter = SimpleColorFilter(color)
    val keyPath = KeyPath("**")
    val callback = LottieValueCallback<android.graphics.ColorFilter>(colorFilter)
    addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
}
