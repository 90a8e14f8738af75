package app.render

/** A bonus expiration row (date and amount), as the loyalty card's renderer carries it. */
typealias BonusPoint = NorviTecViewRenderer.ExpirationPoint
