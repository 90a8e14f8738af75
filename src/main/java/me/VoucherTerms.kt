/*
 * Holds voucher terms, whose text, text_color and url keys are all required once terms is present.
 */
package me

import network.ResponseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VoucherTerms(
    @SerialName("text_color")
    val textColor: String,
    val text: String,
    val url: String
) : ResponseModel
