package app.rib2

import com.arkivanov.decompose.ComponentContext as c_2

abstract class ContextRibBuilder: RibBuilder() {

    /**
     * The model is null, so builders that cast the model to a non-null type will throw.
     */
    fun buildWithoutData(componentContext: c_2) = build(componentContext, null)
}
