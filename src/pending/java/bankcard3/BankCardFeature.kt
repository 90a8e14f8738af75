package bankcard3

import addbankcard2.AddBankCardFeatureDeps
import app.router.binding.ListChildComponent
import bankcard.BankCardFeatureDeps
import rib.RibHost

/**
 * Расширения фичи
 */
interface BankCardFeature : AddBankCardDeps, BankCardFeatureDeps, AddBankCardFeatureDeps {

    override fun getDependencies(): ListChildComponent

    override fun getCardTypes(): Set<@JvmWildcard AddBankCardCardTypeProvider>

    /**
     * Takes the same two inputs as the companion create below.
     */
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
