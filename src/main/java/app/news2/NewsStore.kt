package app.news2

import com.arkivanov.mvikotlin.core.store.Store

/** The news list's store: what it shows, and where the user goes next as [NewsEffect] labels. */
interface NewsStore : Store<NewsIntent, NewsListState, NewsEffect>
