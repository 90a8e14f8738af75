/*
 * One-shot screen effects: open a news item, with details when known, or navigate home.
 */
package app.news2

import app.news.details2.NewsDetailsData
import state.StateHolder

sealed interface NewsEffect: StateHolder {
    class  OpenNewsEffect(val newsId: String, val newsDetails: NewsDetailsData?) :
        NewsEffect

    object NavigateHomeEffect : NewsEffect
}
