package cards.dashboard

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import showcase.ShowcaseSupport

class ShowcaseAutoStart(
    private val showcaseSupport: ShowcaseSupport
) : CoroutineBootstrapper<SelriNorAction>() {
    /**
     * Called once when the store is created; dispatches StartShowcase only if shouldShowShowcase
     * returns true.
     */
    override fun invoke() {
        if (showcaseSupport.shouldShowShowcase()) {
            dispatch(SelriNorAction.StartShowcase)
        }
    }
}
