/*
 * RibBuilder whose buildWithoutData builds the component with a null model.
 */
package app.rib2

import com.arkivanov.decompose.ComponentContext

abstract class ContextRibBuilder: RibBuilder() {

    fun buildWithoutData(componentContext: ComponentContext) = build(componentContext, null)
}
