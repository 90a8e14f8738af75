/*
 * Runs the side effects for the receipt screen. On Init or Retry it fetches the receipt PDF, saves
 * it through the activity plugin and reports progress as messages to the reducer. On user intents
 * it publishes labels, opens the saved file or copies it to downloads. Download and OpenPdf read
 * the path from state, which is only filled after a successful fetch.
 */
package loyal.card.history

import android.os.Build
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import app.model3.TextSource
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import gallenex.LegalDocument
import loyal.card.history.NorviTecHistoryIntent.Back
import loyal.card.history.NorviTecHistoryIntent.Download
import loyal.card.history.NorviTecHistoryIntent.OpenPdf
import loyal.card.history.NorviTecHistoryIntent.Retry
import loyal.card.history.NorviTecHistoryIntent.Save
import loyal.card.history.NorviTecHistoryMessage.FailureMessage
import loyal.card.history.NorviTecHistoryMessage.LoadingMessage
import loyal.card.history.NorviTecHistoryMessage.ReceiptPathMessage
import loyal.card.history.NorviTecHistoryMessage.SuccessMessage
import app.activity.ActivityPlugin
import rest.LoyalCardRestClient
import result.Result
import strings.Strings

class NorviTecHistoryDetailedReceiptExecutor(
    private val activityStarter: ActivityLauncher,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: LoyalCardRestClient,
    private val payload: LegalDocument,
    private val pdfManager: ActivityPlugin,
    private val messageBannerManager: MessageBannerManager,
    private val permissionRequester: PermissionRequester,
    private val resourceManager: ResourceManager,
    private val ribIdentifier: TextSource
) : CoroutineExecutor<NorviTecHistoryIntent, NorviTecHistoryAction, NorviTecHistoryDetailedReceiptState, NorviTecHistoryMessage, NorviTecHistoryLabel>() {

    override fun executeAction(
        action: NorviTecHistoryAction
    ) {
        // Only Init starts the first fetch, using the date held in state, which may be a restored
        // one.
        if (action is NorviTecHistoryAction.Init)
            fetchReceiptPdf(state().date)
    }

    override fun executeIntent(
        intent: NorviTecHistoryIntent
    ) {
        when (intent) {
            is Back -> publish(NorviTecHistoryLabel.Back)
            is Download -> {
                val state = state()
                when {
                    // From API level 29 (Android 10) on, the file is saved without checking any
                    // storage permission.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> savePdfToDownloads(state.path, state.date)
                    else -> {
                        val permission = PermissionType.WRITE_EXTERNAL_STORAGE
                        val permissionCheck = permissionRequester.createPermissionRequest(ribIdentifier.text, permission)

                        // A granted permission saves the file, a needed rationale shows the system
                        // request with request code 1, and a denial publishes a label. When none
                        // of these checks holds, nothing happens.
                        when {
                            permissionCheck.isGranted(permission) -> this.savePdfToDownloads(state.path, state.date)

                            permissionCheck.isRationaleNeeded(permission) -> permissionRequester.requestPermissions(
                                ribIdentifier.text,
                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE,
                                permission
                            )

                            permissionCheck.isDenied(permission) -> publish(NorviTecHistoryLabel.PermissionDenied)
                        }
                    }
                }

            }
            is Save -> savePdfToDownloads(state().path, state().date)
            is Retry -> fetchReceiptPdf(state().date)
            is OpenPdf -> activityStarter.launch(ActivityType.DocumentType(path = state().path))
        }
    }

    private fun fetchReceiptPdf(date: String) {
        scope.launch {
            dispatch(LoadingMessage)
            // Only the REST call runs on the io dispatcher; the save and the dispatches run on the
            // scope's own dispatcher.
            val requestResult = withContext(coroutineDispatchers.io) { norviTecRestClient.getReceipt(payload.id) }
            // For a date value of abc, the file is named detail_receipt_abc. On failure the
            // coroutine returns before path or success is dispatched, so the previous path stays
            // in state.
            val path = "detail_receipt_$date".let { fileName ->
                when (requestResult) {
                    is Result.Success -> pdfManager.savePdf(requestResult.value, fileName)
                    is Result.Failure -> {
                        dispatch(FailureMessage)
                        return@launch
                    }
                }
            }

            // The path is dispatched before success, so the state already holds the file by the
            // time it turns successful.
            dispatch(ReceiptPathMessage(path))
            dispatch(SuccessMessage)
        }
    }

    private fun savePdfToDownloads(path: String, date: String) {
        scope.launch {
            "detail_receipt_$date".let {
                // The file name is rebuilt from the date in the same way as in fetchReceiptPdf,
                // and the banner is shown after saveToDownloads returns.
                pdfManager.saveToDownloads(path, it)
                val bannerResult = withContext(coroutineDispatchers.io) {
                    BannerResult.Success("Download/GroceryApp/$it", resourceManager.getString(Strings.fileDownloaded))
                }
                messageBannerManager.show(bannerResult)
            }
        }
    }

    private companion object {
        private const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1
    }
}
