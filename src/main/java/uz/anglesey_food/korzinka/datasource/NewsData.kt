/*
 * One page of news: paging values as strings, plus a nullable, mutable list of items.
 */
package uz.anglesey_food.korzinka.datasource

class NewsData(
        val current_page: String,
        val total: String,
        val next_page_url: String,
        val data: MutableList<NewsItem>?
)
