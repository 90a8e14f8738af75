package banner

import app.message2.BannerResult

/** Shows a success or failure message banner over the current screen. */
interface MessageBannerManager {
    fun show(result: BannerResult)
}
