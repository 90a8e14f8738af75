package app.feedback.detail

import app.connector.ConnectorState

/**
 * The main store's input to the feedback screen: [selectAmount] asks it to open feedback
 * [amountIndex] ([isSelected]: the page it is on is the last one), as a [FeedbackDetail.DetailInput]
 * that the screen's connector hands to its store.
 */
class FeedbackListInput : ConnectorState() {

    fun selectAmount(amountIndex: Int, isSelected: Boolean) {
        emit(FeedbackDetail.DetailInput.ImageInput(index = amountIndex, selected = isSelected))
    }
}
