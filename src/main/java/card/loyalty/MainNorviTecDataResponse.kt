package card.loyalty

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import network.ResponseModel
import state.CardState

// Актуальные параметры лоялти карты
@Serializable
data class MainNorviTecDataResponse(

    // Баланс лоялти счета
    @SerialName("end_balance")
    @Contextual
    val endBalance: BigDecimal = BigDecimal.ZERO,

    // Номер карты
    @SerialName("code_card")
    val codeCard: String,

    // Статус лоялти карты
    val status: CardState,

    // Данные для формирования QR кода
    @SerialName("qr_id")
    val qrId: String = "",
    val token: String,
    val x: String = "",
    val y: String = "",
    val z: String = "",

    // Сумма начисленных бонусов
    @Contextual
    val accrued: BigDecimal = BigDecimal.ZERO,

    // Оборот по карте за месяц
    @SerialName("turnover_month")
    @Contextual
    val turnoverMonth: BigDecimal = BigDecimal.ZERO,

    // Оборот по карте за квартал
    @SerialName("turnover_quarter")
    @Contextual
    val turnoverQuarter: BigDecimal = BigDecimal.ZERO,

    // Сумма повышающего ежемесячного бонуса
    @SerialName("upt_monthly_bonus")
    @Contextual
    val uptMonthlyBonus: BigDecimal = BigDecimal.ZERO,

    // Сумма повышающего квартального бонуса
    @SerialName("upt_quarter_bonus")
    @Contextual
    val uptQuarterBonus: BigDecimal = BigDecimal.ZERO,

    // Сгорающие баллы
    val expirationPoints: AmountsDto? = null,

    // Именинник
    @SerialName("birthday_status")
    val birthdayStatus: Boolean? = null,

) : ResponseModel {

    /**
     * Declared so that code outside the class can add extensions on
     * MainNorviTecDataResponse.Companion, since a companion object cannot be added from outside.
     * The serialization plugin also generates serializer() on this object.
     */
    companion object

}
