package app.feature2

import app.config.Cache
import app.feature.Feature
import app.feature.FeatureValue
import android.view.MenuItem
import android.view.View
import kotlin.jvm.functions.Function0

/**
 * Объект управления видимостью элементов на экране в зависимости от включённости флагов.
 */
object FeatureVisibility {
    /**
     * Public to read but set only through configure. Until then every point is treated as
     * disabled.
     */
    var config: Cache? = null
        private set

    fun configure(config: Cache) {
        this.config = config
    }

    // Без конфигурации или без значения флага фича считается выключенной
    fun isFeatureEnabled(feature: Feature): Boolean = config?.getFeatureValue(feature)?.let {
        // Only boolean flags can drive a feature point. Any other FeatureValue type throws, while
        // a missing config or missing value quietly yields false.
        when (it) {
            is FeatureValue.BooleanValue -> it.value
            else -> throw IllegalArgumentException("You must set predicate explicitly when using ${it::class.java.canonicalName}.")
        }
    }
        ?: false

    private fun Function0<Unit>.invokeIfEnabled(feature: Feature) {
        if (isFeatureEnabled(feature)) {
            this()
        }
    }

    private fun MenuItem.applyToMenuItem(feature: Feature) {
        isVisible = isFeatureEnabled(feature)
    }

    private fun View.applyToView(feature: Feature) {
        // GONE rather than INVISIBLE, so a disabled view also takes no layout space.
        visibility = if (isFeatureEnabled(feature)) View.VISIBLE else View.GONE
    }

    /**
     * Применить флаг к точке, которая управляется фича-флагом.
     *
     * Например, к кнопке, пункту меню, или функции-блоку, обёрнутому в лямбду
     */
    fun applyToFeaturePoint(feature: Feature, point: Any) = when (point) {
        is View -> point.applyToView(feature)

        is MenuItem -> point.applyToMenuItem(feature)

        is Function0<*> -> (point as Function0<Unit>).invokeIfEnabled(feature)

        else -> throw IllegalArgumentException("It's not a feature point: $point")
    }
}
