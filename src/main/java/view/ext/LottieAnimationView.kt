package view.ext

import com.airbnb.lottie.LottieProperty as AnimationProperty
import com.airbnb.lottie.SimpleColorFilter as SolidColorFilter
import com.airbnb.lottie.value.LottieValueCallback as AnimationValueCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath as AnimationKeyPath

fun LottieAnimationView.setKeyPathColor(color: Int) {
    val colorFilter = SolidColorFilter(color)
    // "**" matches every key path, so the filter colours all layers.
    val keyPath = AnimationKeyPath("**")
    val callback = AnimationValueCallback<android.graphics.ColorFilter>(colorFilter)
    addValueCallback(keyPath, AnimationProperty.COLOR_FILTER, callback)
}
