package app.flags

import app.feature.Feature

/** Remote flag whose string value is the lowest app version that soft update asks for. */
class SoftUpdateFeature : Feature {
    override val id: String = "softUpdate"
}
