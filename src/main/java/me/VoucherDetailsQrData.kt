/*
 * Holds a voucher's QR text, read from a required text key.
 */
package me

import kotlinx.serialization.Serializable

@Serializable
class VoucherDetailsQrData(val text: String)
