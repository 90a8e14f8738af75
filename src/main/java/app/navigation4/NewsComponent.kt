/*
 * Declares the contract for the news host, which exposes a navigation stack whose entries pair a
 * router configuration with a child holding either a list component or a web content component.
 */
package app.navigation4

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import news4.NewsComponent as ListNewsComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.web3.WebContentComponent

interface NewsComponent : LifecycleComponent, Connectable {
    val stack: Value<ChildStack<NewsMainRouter.Configuration, Child>>

    sealed interface ChildConfig : StateHolder {
        object Initial : ChildConfig
    }

    /**
     * Both subclasses override rib with a non-null component, so the null default is not what
     * callers read through these two children.
     */
    sealed class Child(open val rib: LifecycleComponent? = null) {
        class DetailsChild(
            override val rib: WebContentComponent
        ) : Child()

        class ListChild(
            override val rib: ListNewsComponent
        ) : Child()
    }
}
