package feature.bankcard.add

/** The add bank card flow store's state: it holds nothing, the flow's steps are its labels. */
class CardStateReducer
