package addbankcard

/**
 * Messages of the add bank card store, from its executor to [CheckoutReducer]: the payment request
 * started, failed or was loaded, and the payment session's client id and page url.
 */
internal sealed interface LoyaltyIntent {
    object Loading : LoyaltyIntent
    object Failed : LoyaltyIntent
    object Loaded : LoyaltyIntent
    class Data(val clientId: String?, val url: String?) : LoyaltyIntent
}
