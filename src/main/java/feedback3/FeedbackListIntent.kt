package feedback3

import feedback.FeedbackItem

/**
 * These are the events FeedbackListMainStore accepts. Object cases carry no data. Class cases
 * carry the item, page or images they refer to.
 */
sealed interface FeedbackListIntent {
    /**
     * Обновить страницу.
     */
    object Refresh: FeedbackListIntent

    /**
     * Загрузить следующую страницу.
     */
    object LoadNextPage: FeedbackListIntent

    /**
     * Повторить запрос.
     */
    object Retry: FeedbackListIntent

    /**
     * Нажатие на фидбек.
     */
    class ItemClick(val item: FeedbackItem): FeedbackListIntent

    /**
     * Выбрана страница.
     */
    class PageSelected(val page: Int, val isLast: Boolean): FeedbackListIntent

    /**
     * Изображения загружены.
     */
    class ImagesLoaded(val index: Int, val images: List<String>): FeedbackListIntent

    /**
     * Вернуться на главный экран.
     */
    object Back: FeedbackListIntent

    /**
     * Закрыть экран.
     */
    object Dismiss: FeedbackListIntent

    /**
     * Закрыть экран.
     */
    object Close: FeedbackListIntent
}
