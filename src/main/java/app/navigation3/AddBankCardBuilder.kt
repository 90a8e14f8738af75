package app.navigation3

import app.rib2.ContextRibBuilder
import bankcard.feature.AddBankCardDependencies
import bankcard.feature.AddBankCardComponent as AddBankCardFeatureComponent
import rib.RibHost

/**
 * Билдер для [AddBankCardComponent].
 *
 * Создаёт корневой компонент экрана "Добавление банковской карты"
 * и подключает к нему плагины через [attachPlugins].
 *
 * @param deps зависимости, необходимые для [AddBankCardComponent]
 */
class AddBankCardBuilder(
    private val deps: AddBankCardDependencies,
) : ContextRibBuilder() {
    override fun createRib(
        buildContext: RibHost
    ): AddBankCardComponent {
        // The feature component supplies both the store and the tags that attachPlugins needs.
        val component = AddBankCardFeatureComponent(buildContext, deps)
        // The value returned by attachPlugins is the component handed to callers, not the feature
        // component itself.
        return attachPlugins(component.store, component.tags) as AddBankCardComponent
    }
}
