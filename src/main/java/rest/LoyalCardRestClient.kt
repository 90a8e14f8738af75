/*
 * Declares Retrofit suspend calls whose relative paths resolve against the client's base URL; each
 * POST sends its request object as the body, and every call returns a Result rather than a bare
 * value.
 */
package rest

import app.network.model2.RefusePaperReceiptRequest
import card.delete.DeleteNorviTecRequest
import cardphone.ChangePhoneNumberConfirmRequest
import data.model.changephone.ChangePhoneWithoutTelroLioRequest
import okhttp3.ResponseBody
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Settings of the user's loyalty cards: paper receipts, removing a card, its phone number; a purchase's receipt (PDF). */
interface LoyalCardRestClient {

    @POST("api/v3/card/loyal/refuse-paper")
    suspend fun refusePaperReceipt(@Body request: RefusePaperReceiptRequest): Result<Unit>

    @POST("api/v3/card/loyal/delete")
    suspend fun delete(@Body body: DeleteNorviTecRequest): Result<Unit>

    @POST("api/v3/card/loyal/phone/confirm")
    suspend fun changePhoneNumberConfirm(@Body request: ChangePhoneNumberConfirmRequest): Result<Unit>

    @POST("api/v3/card/loyal/phone/without-otp")
    suspend fun changePhoneWithoutTelroLio(@Body request: ChangePhoneWithoutTelroLioRequest): Result<Unit>

    /**
     * Retrofit URL-encodes id into the {id} segment; the ResponseBody is the raw response, not
     * converted, and must be closed after it is read.
     */
    @GET("api/v3/card/loyal/history/receipt/{id}")
    suspend fun getReceipt(@Path("id") id: String): Result<ResponseBody>
}
