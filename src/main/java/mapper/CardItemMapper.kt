package mapper

import app.card5.BankCardEntity
import app.card5.BrariRa
import app.card5.NorviTecEntity
import model.CardModel

/** A stored card as the card order list holds it, read through [item]. */
class CardItem(val item: CardModel)

/** A bank card goes by its card number. */
fun BankCardEntity.toCardItem(): CardItem = CardItem(CardModel(cardId = bankCardPanNumber, title = title, type = CardModel.Type.BANK))

/** A loyalty card goes by its card number. */
fun NorviTecEntity.toCardItem(): CardItem = CardItem(CardModel(cardId = cardPanNumber, title = title, type = CardModel.Type.NORVI_TEC))

/** A SelriRen card goes by its phone number. */
fun BrariRa.toCardItem(): CardItem = CardItem(CardModel(cardId = phoneNumber, title = phoneNumber, type = CardModel.Type.BRARI_RA))
