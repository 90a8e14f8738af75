package app.webpage.mapper

import app.feature3.WebPageState
import app.webpage2.ComponentScope

/** What the web page's state tells its parent: [output] is the event to send up, if any. */
class WebPageResult(val output: ComponentScope.Event?)

/**
 * The page's store sets isFailure only on Back (the executor's Back message), so a page that was
 * backed out of is finished; any other state sends nothing.
 */
fun toResult(state: WebPageState): WebPageResult =
    WebPageResult(
        output = if (state.webPageRequestState.isFailure) ComponentScope.Event.Finished else null
    )
