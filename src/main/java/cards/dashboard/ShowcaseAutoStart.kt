/*
 * When the store starts, dispatches StartShowcase only if showcaseSupport reports the add step,
 * and otherwise dispatches nothing.
 */
package cards.dashboard

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import support.ShowcaseSupport

class ShowcaseAutoStart(
    private val showcaseSupport: ShowcaseSupport
) : CoroutineBootstrapper<SelriNorAction>() {
    override fun invoke() {
        if (showcaseSupport.isAddStep()) {
            dispatch(SelriNorAction.StartShowcase)
        }
    }
}
