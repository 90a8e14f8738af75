/*
 * Wraps the backend calls the app makes for cards, orders, card recovery, feedback, news and
 * phone-number changes. Most functions turn plain arguments into multipart text parts, call an
 * endpoint on App.api, and hand the fragment, the activity and the caller's fail and done lambdas
 * to a dedicated callback, job or fetch helper, which delivers the result. Most of them first
 * require the fragment's host to be a MainActivity and show its progress dialog before the request
 * goes out. Calls that send the Firebase push token read it from Pref; when it is empty they ask
 * the activity to fetch one and return without sending anything. The object keeps no fields;
 * shared state lives in Pref, CachePref and the Room database passed in.
 */
package uz.anglesey_food.korzinka.network

import android.text.TextUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.BlockCardResponse
import uz.anglesey_food.korzinka.datasource.CardBalance
import uz.anglesey_food.korzinka.datasource.CardHistory
import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.datasource.Catalog
import uz.anglesey_food.korzinka.datasource.ChangePhoneGetOtpResponse
import uz.anglesey_food.korzinka.datasource.ChangePhoneWithoutCardData
import uz.anglesey_food.korzinka.datasource.CreateOrderResponse
import uz.anglesey_food.korzinka.datasource.FeedInfo
import uz.anglesey_food.korzinka.datasource.NewCard
import uz.anglesey_food.korzinka.datasource.NewOrderCardInfo
import uz.anglesey_food.korzinka.datasource.NewsData
import uz.anglesey_food.korzinka.datasource.OrderDataItem
import uz.anglesey_food.korzinka.datasource.RecoveryCard
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaBarcodeInfo
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardToggleStatusRequestType
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneGetOtpObj
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneUserDetailObj
import uz.mold.job.JobApi

/**
 * Functions that show the progress dialog must be called from the main thread, because Android
 * dialogs can only be shown there.
 */
object NetworkApi {

    /**
     * Sends no request data and shows no dialog. The three outcome lambdas go to
     * RequestVersionCallback together with the fragment, so any loading UI is up to the caller.
     */
    fun requestVersion(
        fragment: MoldFragment,
        versionNotMatch: () -> Unit,
        versionMatch: () -> Unit,
        requestFail: () -> Unit
    ) {
        App.api.version()
            .enqueue(RequestVersionCallback(requestFail, fragment, versionNotMatch, versionMatch, fragment))
    }

    /**
     * Like requestVersion, this has no request parts and no dialog. Success and failure are
     * reported only through the lambdas given to ClientDirectoryCallback.
     */
    fun requestClientDirectory(
        fragment: MoldFragment,
        onSuccess: () -> Unit,
        requestFail: () -> Unit
    ) {
        App.api.getClientDirectory()
            .enqueue(ClientDirectoryCallback(fragment, requestFail, onSuccess, fragment))
    }

    /**
     * Sends the phone and card numbers as two text parts. Both raw strings are also passed to the
     * callback, so they stay available while the response is handled.
     */
    fun requestAddCard(
        fragment: MoldFragment,
        phoneNumber: String,
        cardNumber: String,
        fail: (Throwable) -> Unit,
        done: (Repository) -> Unit
    ) {
        // A detached fragment (activity null) makes this return without calling fail or done. A
        // non-null host that is not a MainActivity makes the cast throw ClassCastException.
        val activity = fragment.activity as MainActivity? ?: return
        // Nothing in this function dismisses the dialog again; the callback gets the activity, so
        // closing it is left to the callback.
        activity.progressDialog
            ?.show()

        val call = App.api.addCard(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), phoneNumber),

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), cardNumber)
        )

        call.enqueue(
            NetworkApiRequestAddCard1(
                activity, fragment, phoneNumber, cardNumber, fail, done, fragment
            )
        )
    }

    /**
     * Confirms a card with an OTP by sending its phone, card code, the code and the push token.
     * The CardToken given to done comes from TelroLioConfirmCallback.
     */
    fun requestTelroLioConfirm(
        fragment: MoldFragment, card: CardDb, otpCode: String,
        fail: (Throwable) -> Unit, done: (CardToken) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog
            ?.show()

        // The token is read once, so the empty check and the "empty_token" mapping below act on
        // the same value.
        val firebaseToken = Pref.firebaseToken

        // firebase token haqiqatan bo'sh bo'lsa
        if (TextUtils.isEmpty(firebaseToken)) {
            // With no token, a fetch starts first. The action and the failure handler both receive
            // every original argument, so the confirmation can be issued again, and the progress
            // dialog stays on screen meanwhile.
            activity.callFirebaseToken(
                TelroLioConfirmAction(fragment, card, otpCode, fail, done)
                ,TelroLioConfirmFailHandler(
                    activity, fragment,
                    card,
                    otpCode,
                    fail,
                    done
                )
            )
            // Nothing is sent on this path; the request can only go out through the action passed
            // to callFirebaseToken.
            return
        }

        // firebase token "empty_token" bo'sa
        val token = if ("empty_token" == firebaseToken) "" else firebaseToken

        // Part order is phone, card code, OTP, token. A stored "empty_token" arrives here as "",
        // so the server gets an empty token part rather than the marker text.
        val call = App.api.telroLioConfirm(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.phoneNum),

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.cardCode),

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), otpCode),

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), token)
        )

        call.enqueue(
            TelroLioConfirmCallback(
                activity, fragment, card, otpCode, fail, done, fragment
            )
        )
    }

    /**
     * Shows no progress dialog and accepts any activity type. The work runs on an IO scope created
     * here, so it is not tied to the fragment's lifecycle, and nothing in this function cancels
     * it.
     */
    fun requestHistoryCard(
        fragment: MoldFragment,
        card: CardDb?,
        roomDbInstance: MyRoomDb,
        fail: (Throwable) -> Unit,
        done: (CardHistory) -> Unit
    ) {
        // The activity is captured before launching, so the helper can still reach it even if the
        // fragment detaches while the coroutine runs.
        val activity = fragment.activity ?: return
        // The new Job makes this coroutine independent of any other scope. Its failure cancels
        // nothing else, and the scope is not stored, so it cannot be cancelled from outside.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            // Without a card, the history of every stored card is fetched.
            card ?: return@launch fetchCardHistory(null, roomDbInstance, fail, done, activity, fragment)
            val call = App.api.historyCard(
                phoneNum = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.phoneNum),

                cardCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.cardCode),

                token = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.token),

                )

            // With a card, fetchCardHistory gets that card and the database, and delivers through
            // fail or done.
            fetchCardHistory(card, roomDbInstance, fail, done, activity, fragment)
        }
    }

    /**
     * Only the card token is sent. The whole CardDb goes to the callback, so the callback still
     * has the card after the request finishes.
     */
    fun requestDeleteCard(
        fragment: MoldFragment,
        card: CardDb,
        fail: (Throwable) -> Unit,
        done: (Repository) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog
            ?.show()

        val call = App.api.deleteCard(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.token)
        )

        call.enqueue(
            DeleteCardCallback(fragment, activity, fragment, card, fail, done)
        )
    }

    /**
     * Asks for an OTP before a card status change. The type is sent as its toString lowercased;
     * for example, a value printing as "Block" is sent as "block".
     */
    fun toggleCardStatusGetOtp(
        fragment: MoldFragment,
        card: CardDb,
        type: CardToggleStatusRequestType,
        fail: (Throwable) -> Unit,
        done: (Repository) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog
            ?.show()

        val call = App.api.toggleCardStatusGetOtp(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.cardCode),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), type.toString().lowercase(Locale.getDefault()))
        )

        call.enqueue(
            ToggleCardStatusGetOtpCallback(
                activity,
                fragment,
                card,
                type,
                fail,
                done,
                fragment
            )
        )
    }

    /**
     * Submits the OTP together with the card's phone and code, the push token and the lowercased
     * type. done receives a BlockCardResponse from the callback.
     */
    fun requestAddToggleCardStatusOrder(
        fragment: MoldFragment,
        card: CardDb,
        otpCode: String,
        type: CardToggleStatusRequestType,
        fail: (Throwable) -> Unit,
        done: (BlockCardResponse) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog
            ?.show()

        // firebase token haqiqatan bo'sh bo'lsa
        if (TextUtils.isEmpty(Pref.firebaseToken)) {
            // After a successful fetch the whole function runs again. That shows the dialog again
            // and rereads Pref.firebaseToken; if the token is still empty, another fetch starts.
            activity.callFirebaseToken(
                { requestAddToggleCardStatusOrder(fragment, card, otpCode, type, fail, done) },
                {
                    // Storing the marker lets the next call skip the fetch and send an empty
                    // token, so one failed fetch does not block every later attempt.
                    Pref.firebaseToken = "empty_token"
                    // Closed here because no request callback runs on this path.
                    activity.progressDialog?.dismiss()
                    // fail gets the fetch error itself, not a network error from the endpoint.
                    fail(it)
                }
            )
            return
        }

        // Part order is OTP, phone, card code, token, type. Locale.ROOT keeps the lowercasing the
        // same on every device; under a Turkish default locale, "I" would otherwise become a
        // dotless "ı".
        val call = App.api.addToggleCardStatusOrder(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), otpCode),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.phoneNum),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.cardCode),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), Pref.firebaseToken.let { if ("empty_token" == it) "" else it }),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), type.toString().lowercase(Locale.ROOT))
        )

        call.enqueue(
            AddToggleCardStatusOrderCallback(
                activity,
                fragment,
                card,
                otpCode,
                type,
                fail,
                done,
                fragment
            )
        )
    }

    /**
     * Yangi karta zakaz qilish uchun avval [birthday] va [phoneNumber] lar berilib,
     * otp code generate qilinadi
     */
    fun generateOtpCodeCreateOrRecoveryCard(
        fragment: MoldFragment,
        birthday: String,
        phoneNumber: String,
        fail: (Throwable) -> Unit,
        done: (Repository) -> Unit
    ) {
        // Same host rules as the other functions: a detached fragment returns silently, and the
        // dialog is shown before enqueueing.
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog?.show()

        // Birthday comes first, then phone. Both raw strings also go to the callback, which
        // produces the Repository passed to done.
        val call = App.api.generateOtpCodeCreateCard(

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), birthday),

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), phoneNumber)
        )
        call.enqueue(
            NetworkApiGenerateOtpCodeCreateOrRecoveryCard1(
                activity, fragment, birthday, phoneNumber, fail, done, fragment
            )
        )
    }


    /**
     *  Yangi karta buyurtma qilish. So'rov bilan birga firebase token ham yuboriladi
     */
    fun createRequestNewCard(
        fragment: MoldFragment,
        card: NewCard,
        otpCode: String,
        fail: (Throwable) -> Unit,
        done: (NewOrderCardInfo) -> Unit

    ) {
        // A detached fragment returns silently. The dialog stays on screen through a token fetch
        // if one is needed.
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog
            ?.show()

        // Read once, so the empty check and the marker mapping see the same value.
        val firebaseToken = Pref.firebaseToken

        // firebase token haqiqatan bo'sh bo'lsa
        if (TextUtils.isEmpty(firebaseToken)) {
            // With no token, a fetch runs first. Both handlers get the NewCard, the OTP and the
            // lambdas, so the order can be submitted again once a token exists.
            activity.callFirebaseToken(
                CreateRequestNewCardWithCode(fragment, card, otpCode, fail, done)
                ,NetworkApiCreateRequestNewCard2(
                    activity, fragment, card, otpCode, fail, done
                )
            )
            // Nothing is sent here; the order is only placed through the action given above.
            return
        }

        // firebase token "empty_token" bo'sa
        val token = if ("empty_token" == firebaseToken) "" else firebaseToken

        // The optional fields (home phone, additional phone, member count, email, notify method)
        // become null parts when TextUtils.isEmpty finds them null or "", so the !! after each
        // check is reached only for non-null values. occupation has no such check, so a null
        // occupation throws NullPointerException before the request is built.
        val call = App.api.createRequestNewCard(

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), otpCode)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.mobilePhone)
            ,(if (TextUtils.isEmpty(card.homePhone)) null
                else RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.homePhone!!))
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.mobilePhone)
            ,(if (TextUtils.isEmpty(card.additionalPhone)) null
                else RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.additionalPhone!!))

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.gender)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.dateOfBirth)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.userName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.surName)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.middleName)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.familyStatus)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.occupation!!)

            ,(if (TextUtils.isEmpty(card.numberMember)) null
                else RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.numberMember!!))

            ,(if (TextUtils.isEmpty(card.emailAddress)) null
                else RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.emailAddress!!))

            ,(if (TextUtils.isEmpty(card.notifyMethodId)) null
                else RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.notifyMethodId!!))

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), token)
        )
        // The callback gets the NewCard and OTP along with the lambdas and produces the
        // NewOrderCardInfo given to done.
        call.enqueue(
            NetworkApiCreateRequestNewCard3(
                activity,
                fragment,
                card,
                otpCode,
                fail,
                done,
                fragment
            )
        )
    }

    /**
     * Works inside the caller's uiScope, so cancelling that scope also cancels this work. No
     * request parts are sent.
     */
    fun requestOrderStatus(
        fragment: MoldFragment,
        uiScope: CoroutineScope,
        roomDbInstance: MyRoomDb,
        fail: (Throwable) -> Unit,
        done: (List<OrderDataItem>) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return
        // The dialog is shown inside the coroutine, so it appears only once the coroutine starts
        // on uiScope's dispatcher.
        uiScope.launch {
            val call = App.api.checkStatusOrder()
                .also {
                    activity.progressDialog
                        ?.show()
                }

            // fetchOrderStatus gets the database, activity, fragment and scope, and delivers the
            // order list through fail or done.
            fetchOrderStatus(roomDbInstance, activity, fragment, uiScope, fail, done)
        }
    }

    /**
     * Sends five identity fields plus the verification code. done receives a
     * List<RecoveryCardViaNumber>, the same type confirmRecoveryViaPhone takes as its items.
     */
    fun recoveryCardViaPhone(
        fragment: MoldFragment, recoveryCard: RecoveryCard,
        verCode: String, fail: (Throwable) -> Unit, done: (List<RecoveryCardViaNumber>) -> Unit
    ) {
        // A detached fragment returns silently; a non-MainActivity host makes the cast throw.
        val activity = fragment.activity as MainActivity? ?: return

        activity.progressDialog
            ?.show()

        // Part order is first name, surname, middle name, mobile phone, birth date, code.
        val call = App.api.recoveryCardViaPhone(

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.userName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.surName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.middleName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.mobilePhone)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.dateOfBirth)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), verCode)
        )

        call.enqueue(
            NetworkApiRecoveryCardViaPhone1(
                activity, fragment,
                recoveryCard, verCode, fail, done, fragment
            )
        )
    }

    /**
     * Sends the same five identity fields as recoveryCardViaPhone but no code. done takes no
     * arguments, so success carries no data back.
     */
    fun recoveryCardUserDataVerification(
        fragment: MoldFragment, recoveryCard: RecoveryCard,
        fail: (Throwable) -> Unit, done: () -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return

        activity.progressDialog
            ?.show()

        // Field order matches recoveryCardViaPhone, minus the trailing code.
        val call = App.api.recoveryCardUserDataVerification(

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.userName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.surName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.middleName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.mobilePhone)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.dateOfBirth)
        )

        call.enqueue(
            NetworkApiRecoveryCardUserDataVerification1(
                activity, fragment,
                recoveryCard, fail, done, fragment
            )
        )
    }

    /**
     * Sends the card number where the phone-based calls send the mobile phone. The callback
     * produces the RecoveryCardViaBarcodeInfo passed to done.
     */
    fun recoveryGetOtpViaBarcode(
        fragment: MoldFragment, recoveryCard: RecoveryCard,
        fail: (Throwable) -> Unit, done: (RecoveryCardViaBarcodeInfo) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return

        activity.progressDialog
            ?.show()

        // Part order is first name, surname, middle name, card number, birth date.
        val call = App.api.recoveryCardViaBarcode(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.userName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.surName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.middleName)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.cardNumber)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), recoveryCard.dateOfBirth)
        )

        call.enqueue(
            NetworkApiRecoveryGetOtpViaBarcode1(
                activity, fragment,
                recoveryCard, fail, done, fragment
            )
        )
    }

    /**
     * Telefon orqali karta tiklashni tasdiqlash
     */
    fun confirmRecoveryViaPhone(
        fragment: MoldFragment, items: List<RecoveryCardViaNumber>,
        fail: (Throwable) -> Unit, done: () -> Unit, roomDbInstance: MyRoomDb
    ) {

        // The roomDbInstance parameter comes last here, unlike the history and order functions. It
        // is passed through to the job and to both token handlers.
        val activity = fragment.activity as MainActivity? ?: return

        // Shown before the token check, so it stays on screen during a token fetch too.
        activity.progressDialog?.show()
        val firebaseToken = Pref.firebaseToken

        // firebase token haqiqatan bo'sh bo'lsa
        if (TextUtils.isEmpty(firebaseToken)) {
            // Both handlers receive the items, the lambdas and the database, so the confirmation
            // can run again after the fetch.
            activity.callFirebaseToken(
                ConfirmRecoveryViaPhoneWithCode(fragment, items, fail, done, roomDbInstance),

                ConfirmRecoveryViaPhoneOnError(
                    activity, fragment, items, fail, done, roomDbInstance
                )
            )
            return
        }

        // firebase token "empty_token" bo'sa
        val token = if ("empty_token" == firebaseToken) "" else firebaseToken

        // Runs as a JobApi job instead of an enqueued call. done and fail are chained on the
        // object that execute returns, and the fail handler gets every original argument.
        JobApi.execute(ConfirmRecoveryJob(items, token, roomDbInstance, activity))
            .done(ConfirmRecoveryDone(activity, done))
            .fail(ConfirmRecoveryFail(activity, fragment, items, fail, done, roomDbInstance))

    }

    /**
     * Always requests the catalog with id "1". The callback gets the activity and both lambdas.
     */
    fun requestCatalog(
        fragment: MoldFragment,
        fail: (Throwable) -> Unit, done: (Catalog) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return

        if (CachePref.hasCatalog) {
            activity.progressDialog
                ?.show()
        }

        App.api.catalog(
            _id = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "1")
        )
            .enqueue(
                CatalogCallback(
                    activity, fail, done, fragment, fragment
                )
            )
    }

    // Sharhlar
    fun requestSendFeed(
        fragment: MoldFragment, feedInfo: FeedInfo,
        fail: (Throwable) -> Unit, done: (Repository) -> Unit
    ) {
        // Same host rules as the other functions. The dialog is shown before the feedback is sent.
        val activity = fragment.activity as MainActivity? ?: return

        activity.progressDialog
            ?.show()

        // FeedInfo fields are sent in this order: mobile phone, first name, last name, email,
        // message, feed type id, project id, shop id.
        val call = App.api.addFeed(

            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.mob_phone)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.firstname)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.lastname)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.email)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.message)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.feed_type_id)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.project_id)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), feedInfo.shop_id)
        )

        call.enqueue(
            RequestSendFeedCallback(
                activity, fragment,
                feedInfo, fail, done, fragment
            )
        )
    }

    /**
     *  Mobile Application uchun Card balansini tarihi
     */
    fun requestCardBalanceHistory(
        fragment: MoldFragment, card: CardDb?,
        uiScope: CoroutineScope, roomDbInstance: MyRoomDb,
        fail: (Throwable) -> Unit, done: (List<CardBalance>) -> Unit
    ) {
        // Accepts any activity type and shows no dialog.
        val activity = fragment.activity ?: return

        // Work is tied to the caller's uiScope.
        uiScope.launch {
            // A null card ends the coroutine at once, so neither fail nor done is called and the
            // caller never hears back.
            card ?: return@launch
            val call = App.api.cardBalanceHistory(

                phoneNum = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.phoneNum)

                ,cardCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.cardCode)

                ,token = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), card.token)
            )

            // loadCardBalanceHistory gets the database and card, and delivers the balance list
            // through fail or done.
            loadCardBalanceHistory(roomDbInstance, card, activity, fail, done, fragment)
        }
    }

//News
    fun requestGetNews(
        fragment: MoldFragment,
        page: String?, fail: (Throwable) -> Unit, done: (NewsData) -> Unit
    ) {
        val activity = fragment.activity ?: return

        // page may be null and is passed as is, not wrapped in a RequestBody like the multipart
        // calls. No dialog is shown for news.
        val call = App.api.getNews(

            page = page
        )

        call.enqueue(
            GetNewsCallback(fragment, activity, fail, done, fragment)
        )
    }

//Change phone number
    fun requestChangePhoneWithCardGetOtp(
        fragment: MoldFragment,
        fail: (Throwable) -> Unit, done: (ChangePhoneGetOtpResponse) -> Unit,
        codeCard: String, newPhoneNum: String
    ) {
        // No progress dialog is shown here or in requestAddChangePhoneOrder, so any loading UI is
        // the caller's job.
        val activity = fragment.activity as MainActivity? ?: return

        // Named arguments map codeCard to cardCode and newPhoneNum to newPhoneNumber; the callback
        // produces the ChangePhoneGetOtpResponse.
        val call = App.api.changePhoneWithCardGetOtp(

            cardCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), codeCard)

            ,newPhoneNumber = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), newPhoneNum)
        )

        call.enqueue(
            ChangePhoneWithCardGetOtpCallback(fragment, activity, fail, done, fragment)
        )
    }

    fun requestAddChangePhoneOrder(
        fragment: MoldFragment,
        fail: (Throwable) -> Unit, done: (CreateOrderResponse) -> Unit,
        otpCode: String, myObj: ChangePhoneGetOtpObj
    ) {
        // Unlike most token-sending calls, this shows no dialog before the token check.
        val activity = fragment.activity as MainActivity? ?: return

        // Read once for both the empty check and the marker mapping.
        val firebaseToken = Pref.firebaseToken

        // firebase token haqiqatan bo'sh bo'lsa
        if (TextUtils.isEmpty(firebaseToken)) {
            // With no token, a fetch runs first. Both handlers get the OTP and myObj, so the order
            // can be placed after a token is fetched.
            activity.callFirebaseToken(
                NetworkApiRequestAddChangePhoneOrder1(fragment, fail, done, otpCode, myObj),

                NetworkApiRequestAddChangePhoneOrder2(
                    activity, fragment, fail, done, otpCode, myObj
                )
            )
            return
        }

        // firebase token "empty_token" bo'sa
        val token = if ("empty_token" == firebaseToken) "" else firebaseToken

        // Sends the OTP, card code, old and new phone from myObj, and the token. A stored
        // "empty_token" is sent as "".
        val call = App.api.addChangePhoneOrder(

            otpCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), otpCode)
            ,cardCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), myObj.cardCode)

            ,oldPhone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), myObj.oldPhone)
            ,newPhone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), myObj.newPhone)

            ,token = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), token)
        )

        call.enqueue(
            AddChangePhoneOrderCallback(
                activity, fail, done,
                fragment, fragment
            )
        )
    }

    /**
     * Sends six identity details, including the card barcode and the last purchase sum as text.
     * The callback gets the same object and produces the ChangePhoneWithoutCardData.
     */
    fun changePhoneWithoutCard(
        fragment: MoldFragment, changePhoneUserDetailObj: ChangePhoneUserDetailObj,
        fail: (Throwable) -> Unit, done: (ChangePhoneWithoutCardData) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return

        activity.progressDialog
            ?.show()

        val call = App.api.changePhoneWithoutCard(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), changePhoneUserDetailObj.name)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), changePhoneUserDetailObj.surname)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), changePhoneUserDetailObj.patronymic)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), changePhoneUserDetailObj.dateOfBirth)

            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), changePhoneUserDetailObj.cardBarcode)
            ,RequestBody.create("multipart/form-data".toMediaTypeOrNull(), changePhoneUserDetailObj.lastPurchaseSum)
        )

        call.enqueue(
            ChangePhoneWithoutCardCallback(
                activity, fragment,
                changePhoneUserDetailObj, fail, done, fragment
            )
        )
    }

    /**
     * Asks for an OTP using the card code, old phone and new phone from myObj, with the dialog
     * shown first.
     */
    fun changePhoneWithoutCardGetOtp(

        fragment: MoldFragment, myObj: ChangePhoneGetOtpObj,
        fail: (Throwable) -> Unit, done: (ChangePhoneGetOtpResponse) -> Unit
    ) {
        val activity = fragment.activity as MainActivity? ?: return

        activity.progressDialog
            ?.show()

        val call = App.api.changePhoneWithoutCardGetOtp(

            cardCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), myObj.cardCode)
            ,oldPhone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), myObj.oldPhone)

            ,newPhone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), myObj.newPhone)
        )

        // myObj goes to the callback as well, so its values are still there after the response
        // arrives.
        call.enqueue(
            ChangePhoneWithoutCardGetOtpCallback(

                activity, fragment, myObj,
                fail, done, fragment
            )
        )
    }


}
