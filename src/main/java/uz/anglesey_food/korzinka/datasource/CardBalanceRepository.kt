package uz.anglesey_food.korzinka.datasource

/** The server's answer to the card balance history call: the balance changes of one card. */
class CardBalanceRepository(
    code: String,
    status: String,
    message: String?,
    val data: List<CardBalance>?
) : Repository(code, status, message)
