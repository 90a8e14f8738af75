package app.news2

/** What the news list's store starts with. */
sealed interface NewsAction {
    object FetchNews : NewsAction
}
