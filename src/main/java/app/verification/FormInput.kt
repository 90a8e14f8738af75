package app.verification

import app.card.model.AldaTiaUserData

/** The recovery code page's input: the person and card that the code is asked for. */
class FormInput(val data: AldaTiaUserData)
