package app.payconfirm

/** The SelriRen payment confirmation store's state: it holds nothing, its output is its labels. */
class PayConfirmState
