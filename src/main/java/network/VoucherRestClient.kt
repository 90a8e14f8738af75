package network

import me.GetVoucherDetailsRequest
import me.GetVoucherDetailsResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/** Vouchers: a voucher's details. */
interface VoucherRestClient {

    @POST("api/v3/voucher/details")
    suspend fun getVoucherDetails(@Body request: GetVoucherDetailsRequest): Result<GetVoucherDetailsResponse>
}
