package app.phone

import app.model8.StoreDetailsData

/** The store details screen's payload: the store it shows. */
class StoreDetailsInput(val details: StoreDetailsData)
