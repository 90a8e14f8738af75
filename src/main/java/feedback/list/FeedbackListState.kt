package feedback.list

/**
 * The feedback list store's state. Its executor dispatches no messages, so the store keeps the
 * initial value.
 */
class FeedbackListState
