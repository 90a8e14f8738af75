package app.loyalty.addcard

import app.connector.ConnectorState

/**
 * The add-card flow's input to its card data screen: [process] hands a scanned card number on as a
 * [CardAddRib.CardNumberInput.CardNumberEntered], which the screen's connector hands to its store.
 */
class AddNorviTecInputProducer : ConnectorState() {

    fun process(cardNumber: String) {
        emit(CardAddRib.CardNumberInput.CardNumberEntered(cardNumber))
    }
}
