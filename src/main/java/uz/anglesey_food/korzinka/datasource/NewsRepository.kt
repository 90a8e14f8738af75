package uz.anglesey_food.korzinka.datasource

/** The server's answer to the news call: one page of news. */
class NewsRepository(
    code: String,
    status: String,
    message: String?,
    val data: NewsData?
) : Repository(code, status, message)
