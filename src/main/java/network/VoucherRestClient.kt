package network

import me.GetVoucherDetailsRequest
import me.GetVoucherDetailsResponse
import voucher6.VoucherCheckRequest
import voucher6.VoucherCheckResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/** Vouchers: a voucher's details, and the check of a voucher by its code. */
interface VoucherRestClient {

    @POST("api/v3/voucher/details")
    suspend fun getVoucherDetails(@Body request: GetVoucherDetailsRequest): Result<GetVoucherDetailsResponse>

    @POST("api/v3/voucher/check")
    suspend fun checkVoucher(@Body request: VoucherCheckRequest): Result<VoucherCheckResponse>
}
