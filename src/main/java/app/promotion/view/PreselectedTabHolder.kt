package app.promotion.view

/**
 * Holds the preselected tab.
 */
class PreselectedTabHolder(val preselectedTab: Tab)
