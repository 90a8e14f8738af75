package app.navigation4

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import newslist.NewsListComponent
import router.Router
import app.web3.WebContentComponent

interface NewsComponent : LifecycleComponent, Connectable {
    val stack: Router<NewsMainRouter.Configuration>

    sealed interface ChildConfig : StateHolder {
        object Initial : ChildConfig
    }

    /**
     * The base rib defaults to null. Each subclass overrides it with a non-null component of its
     * own type.
     */
    sealed class Child(open val rib: LifecycleComponent? = null) {
        class DetailsChild(
            override val rib: WebContentComponent
        ) : Child()

        class ListChild(
            override val rib: NewsListComponent
        ) : Child()
    }
}
