package uz.anglesey_food.korzinka.room

import uz.anglesey_food.korzinka.room.entity.CardDb

/** The user's cards as the database keeps them from the server's replies. */
class MyCardsResponse(val cards: List<CardDb>)
