package voucherdetails.mapping

import state.StateSource
import news.NewsResponse
import news3.NewsListItemRenderer as NewsItem

/**
 * A missing sapId becomes an empty string; body fills two fields.
 */
fun NewsResponse.toDetailsProvider(): StateSource<NewsItem> = object : StateSource<NewsItem> { override fun value() = NewsItem(sapId.orEmpty(), body, createdAt, body, head, image, imageThumb, title) }
