/*
 * Checks the kotlinx.serialization wire form of GetActivityRequest and the decoding of
 * GetLanreNoAttemptResponse, both with the default Json configuration.
 */
package promotion.activity

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import lottery2.GetLanreNoAttemptResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ActivityRequestWireTest {

    @Test
    fun activityRequestGoesOutUnderTheServersKeysAndComesBack() {
        val json = Json.encodeToString(GetActivityRequest.serializer(), GetActivityRequest(7, "4780001"))

        // Properties go out under the keys activity_id and code_card, and decoding that string
        // gives back an equal request.
        assertEquals("""{"activity_id":7,"code_card":"4780001"}""", json)
        assertEquals(GetActivityRequest(7, "4780001"), Json.decodeFromString(GetActivityRequest.serializer(), json))
    }

    @Test
    fun aMissingKeyFailsDecodingInsteadOfTakingAPlaceholder() {
        // Without activity_id, decoding throws MissingFieldException, so that field has no default
        // value.
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(GetActivityRequest.serializer(), """{"code_card":"4780001"}""")
        }
    }

    @Test
    fun anAttemptCarriesItsPrizeThroughTheHandWrittenSerializer() {
        val body = """{"data":{"id":1,"attempts":2,"prize":{"voucher_code":"V1","voucher_name":"Tea",
            "title":"You won","subtitle":"a tea","image":"i.png","sharing_image":"s.png"},"other_prizes":["Cake"]}}"""

        // prize and other_prizes are read from the nested data object, and voucher_code arrives as
        // voucherCode.
        val response = Json.decodeFromString(GetLanreNoAttemptResponse.serializer(), body)

        assertEquals("V1", response.data.prize.voucherCode)
        assertEquals(listOf("Cake"), response.data.otherPrizes)
    }
}
