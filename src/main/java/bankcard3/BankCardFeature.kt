/*
 * Merges three dependency interfaces with accessors for child components and card-type plugins;
 * the companion builds an instance through BankCardComponent's factory from a RibHost and
 * AddBankCardDeps.
 */
package bankcard3

import addbankcard2.AddBankTelroLioCodeInputDeps
import app.base.PluginComponent
import app.router.binding.ListChildComponent
import bankcard.feature.AddBankCardDependencies
import rib.RibHost

/**
 * Расширения фичи
 */
interface BankCardFeature : AddBankCardDeps, AddBankCardDependencies, AddBankTelroLioCodeInputDeps {

    fun getDependencies(): ListChildComponent

    fun getCardTypes(): Set<@JvmWildcard PluginComponent>

    fun interface Factory {

        fun create(
            buildContext: RibHost,
            addBankCardDeps: AddBankCardDeps
        ): BankCardFeature
    }

    companion object {

        /**
         * Создание экземляра фичи
         */
        fun create(
            buildContext: RibHost,
            addBankCardDeps: AddBankCardDeps
        ): BankCardFeature {
            return BankCardComponent
                .factory()
                .create(buildContext, addBankCardDeps)
        }
    }
}
