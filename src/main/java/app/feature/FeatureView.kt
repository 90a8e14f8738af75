package app.feature

import android.view.View
import app.feature2.FeatureVisibility

fun View.applyFeature(feature: Feature) {
    // Visibility rules live in FeatureVisibility; this view is the target.
    FeatureVisibility.applyToFeaturePoint(feature, this)
}
