/*
 * Wraps the voucher details under a required top-level data key.
 */
package me

import kotlinx.serialization.Serializable

@Serializable
class GetVoucherDetailsResponse(val data: GetVoucherDetailsDataResponse)
