package app.loyalty.addcard

import app.config.CacheConfig

/**
 * The add-card flow's input to its card data screen: [process] hands a scanned card number on as a
 * [CardAddRib.CardNumberInput.CardNumberEntered], which the screen's connector hands to its store.
 */
class AddNorviTecInputProducer : CacheConfig() {

    fun process(cardNumber: String) {
        emit(CardAddRib.CardNumberInput.CardNumberEntered(cardNumber))
    }
}
