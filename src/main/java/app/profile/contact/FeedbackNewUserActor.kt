/*
 * Handles the feedback form's intents. Field edits become reducer messages, and closing publishes
 * a Close label. Submitting compresses the payload's images and sends them with the form and
 * payload text as one multipart request. A loading message goes out before the network work, then
 * a success or failure message, a banner, and on success a Done label.
 */
package app.profile.contact

import imagecompress.ImageProcessor
import api.FeedbackRestClient
import banner.MessageBannerManager
import app.message2.BannerResult
import app.presentation.FeedPostData
import app.profile.contact.ProfileDetail.EmailDetail
import app.profile.contact.ProfileDetail.NameDetail
import app.profile.contact.ProfileDetail.SurnameDetail
import app.profile.contact.ProfileField.ClearField
import app.profile.contact.ProfileField.EmailField
import app.profile.contact.ProfileField.NameField
import app.profile.contact.ProfileField.NoneField
import app.profile.contact.ProfileField.SurnameField
import support.LanguageSourceSupport
import uz.korzinka.go.R
import support.PhoneNumberSourceSupport
import executor.BaseExecutor
import core.resources.ResourceManager
import result.Result
import dispatchers.DispatcherProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackNewUserActor constructor(
    private val coroutineDispatchers: DispatcherProvider,
    private val feedbackRestClient: FeedbackRestClient,
    private val imageCompressor: ImageProcessor,
    private val languageSourceSupport: LanguageSourceSupport,
    private val messageBannerManager: MessageBannerManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    private val resourceManager: ResourceManager,
    private val payload: FeedPostData
) : BaseExecutor<ProfileField, Nothing, FeedbackNewUserState, ProfileDetail, ProfileState>() {

    /**
     * Names and email come from the state snapshot taken when the intent arrived; all other text
     * comes from the injected payload.
     */
    private fun sendFeedback(state: FeedbackNewUserState) {
        scope.launch {
            // This is dispatched before the IO work so the reducer sets isLoad, which makes
            // isValid false while the request runs.
            dispatch(ProfileDetail.ClearDetail)
            val feedbackResult = withContext(coroutineDispatchers.io) {
                // Regular images come before competitor images, so they get the lower part
                // numbers. An IOException from compression ends the block early with a Failure,
                // and no request is made.
                val compressedImage: List<String> = try { imageCompressor.compressAll(payload.images + payload.competitorImages) } catch (e: IOException) { return@withContext Result.Failure(e) }
                val imageBuilder: MutableList<MultipartBody.Part> = mutableListOf()
                compressedImage.forEachIndexed { index, item ->
                    val file = File(item)
                    val requestFile = file.asRequestBody("image/*".toMediaType())
                    // Part names start at one: with two compressed files the parts are image1 and
                    // image2.
                    imageBuilder += MultipartBody.Part.createFormData("image${index + 1}", file.name, requestFile)
                }
                // The value of this call becomes the value of the withContext block. Category and
                // note stay null when the payload has none, because of the safe calls.
                feedbackRestClient.sendFeedback(
                    phoneNumber = phoneNumberSourceSupport.getPhoneNumber().textBody,
                    name = state.name.textBody,
                    surname = state.surname.textBody,
                    email = state.email.textBody,
                    message = payload.message.textBody,
                    feedType = payload.feedType.textBody,
                    project = payload.project.textBody,
                    category = payload.category?.textBody,
                    note = payload.note?.textBody,
                    lang = languageSourceSupport.getLocale().language.textBody,
                    attach = imageBuilder
                )
            }
            // The result is either the client's result or the Failure returned early from
            // compression.
            when (feedbackResult) {
                is Result.Success -> {
                    dispatch(ProfileDetail.SubmitDetail)
                    // The banner text is read on the main dispatcher, and show is then called with
                    // the built result.
                    messageBannerManager.show(
                        withContext(coroutineDispatchers.main) {
                            BannerResult.Success(
                                description = resourceManager.getString(R.string.thanks_else),
                                text = resourceManager.getString(R.string.very_good)
                            )
                        }
                    )
                     // Done is published only after the success message and the banner, so
                     // listeners see the finished state first.
                     publish(ProfileState.Done)
                }
                is Result.Failure -> {
                    // This sets isFailure and clears isLoad, so the form becomes valid again and
                    // can be resent.
                    dispatch(ProfileDetail.NoneDetail)
                    messageBannerManager.show(
                        BannerResult.Failure(feedbackResult.value)
                    )
                }
            }
        }
    }

    // Plain text value sent as a multipart form part
    private val String.textBody
        get() = this.toRequestBody(MultipartBody.FORM)

    /**
     * ClearField sends the current state, not the state at a later time, so edits made while
     * sending are not included.
     */
    override fun executeIntent(intent: ProfileField, getState: () -> FeedbackNewUserState) {
        when (intent) {
            is EmailField -> dispatch(EmailDetail(intent.email))
            is NameField -> dispatch(NameDetail(intent.name))
            is SurnameField -> dispatch(SurnameDetail(intent.surname))
            is NoneField -> publish(ProfileState.Close)
            is ClearField -> sendFeedback(getState())
        }
    }
}
