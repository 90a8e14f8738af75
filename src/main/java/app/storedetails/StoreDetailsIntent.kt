/*
 * Three store details actions; only CallIntent carries data: a phone number.
 */
package app.storedetails

sealed interface StoreDetailsIntent {

    object BackIntent : StoreDetailsIntent

    class CallIntent(
        val phoneNumber: String
    ) : StoreDetailsIntent

    object ShowMapIntent : StoreDetailsIntent
}
