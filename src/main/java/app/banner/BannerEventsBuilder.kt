package app.banner

import app.dependencies.ActivityDependencies
import app.messagebanner.MessageBannerComponent
import app.rib2.ContextRibBuilder
import messagebanner.MessageBannerRib
import rib.RibHost

/** Builds the message banner rib that shows over every screen of the activity. */
class BannerEventsBuilder(
    private val deps: ActivityDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): MessageBannerRib =
        MessageBannerComponent
            .createMessageBannerComponent(buildContext, deps)
            .bannerState
}
