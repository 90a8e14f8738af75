package rest

import app.network.model2.RefusePaperReceiptRequest
import card.delete.DeleteNorviTecRequest
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/** Settings of the user's loyalty cards: paper receipts, removing a card. */
internal interface LoyalCardRestClient {

    @POST("api/v3/card/loyal/refuse-paper")
    suspend fun refusePaperReceipt(@Body request: RefusePaperReceiptRequest): Result<Unit>

    @POST("api/v3/card/loyal/delete")
    suspend fun delete(@Body body: DeleteNorviTecRequest): Result<Unit>
}
