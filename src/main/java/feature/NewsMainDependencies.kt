package feature

import app.news.details.NewsDetailsDeps
import news.list.NewsListDeps

/**
 * What the news graph ([feature.news.NewsMainComponent]) takes from the graph of the rib that
 * opens it: what its two children, the news list and the news details, take.
 */
interface NewsMainDependencies : NewsDetailsDeps, NewsListDeps
