package deal

/** The model the "more" menu is built with (its host's build context carries it). */
class MenuMoreInput(val feedbackBadgeVisible: Boolean)
