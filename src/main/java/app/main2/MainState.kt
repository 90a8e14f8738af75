package app.main2

/** The main store's state: its executor sends no messages, so it holds nothing. */
class MainState
