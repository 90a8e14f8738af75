package app.icons

import uz.korzinka.go.R

/** The news button's icons: with unread news and with none. */
object NewsIcons {
    const val ic_news_unread = R.drawable.ic_news_unread
    const val ic_news_read = R.drawable.ic_news_read
}
