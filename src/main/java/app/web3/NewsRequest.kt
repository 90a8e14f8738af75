/*
 * Pairs a news item id with optional NewsDetailsData as its source.
 */
package app.web3

import app.news.details2.NewsDetailsData

class NewsRequest(
    val newsId: String,
    val source: NewsDetailsData?,
)
