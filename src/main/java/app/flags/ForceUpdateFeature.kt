package app.flags

import app.feature.Feature

/** Remote flag whose string value is the lowest app version that force update asks for. */
class ForceUpdateFeature : Feature {
    override val id: String = "forceUpdate"
}
