/*
 * Declares the older version's server endpoints as a Retrofit interface. Each method only builds a
 * Call, which sends nothing until it is executed or enqueued, and Gson reads the reply body into
 * the datasource class named in its type. Most requests are multipart forms whose field names come
 * from the @Part strings, so renaming a Kotlin parameter changes nothing on the wire, while
 * editing an annotation string does. The paths have no leading slash, so Retrofit resolves them
 * under the base URL's path. Several flows run in steps: an '/otp' request, then an order or
 * confirm request that carries a 'ver_code' part.
 */
package uz.anglesey_food.korzinka.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import uz.anglesey_food.korzinka.datasource.BlockCardResponse
import uz.anglesey_food.korzinka.datasource.CardBalanceRepository
import uz.anglesey_food.korzinka.datasource.CardHistory
import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.datasource.CatalogRepository
import uz.anglesey_food.korzinka.datasource.ChangePhoneGetOtpResponse
import uz.anglesey_food.korzinka.datasource.ChangePhoneWithoutCardResponse
import uz.anglesey_food.korzinka.datasource.CreateOrderResponse
import uz.anglesey_food.korzinka.datasource.MobileVersion
import uz.anglesey_food.korzinka.datasource.NewOrderCardInfo
import uz.anglesey_food.korzinka.datasource.NewsRepository
import uz.anglesey_food.korzinka.datasource.OrderListResponse
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaBarcodeInfo
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumberInfo
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.datasource.ResClientDirectory

/**
 * The older version's server calls ([uz.anglesey_food.korzinka.App.api]), written from what
 * [NetworkApi] and its callbacks send and read: form parts in, the datasource classes out (Gson).
 */
interface Api {

    @GET("api/v1/mobile/version")
    fun version(): Call<MobileVersion>

    @GET("api/v1/client/directory")
    fun getClientDirectory(): Call<ResClientDirectory>

    /**
     * Both values go as separate form parts and the reply is the generic Repository; only the
     * later confirm request returns a CardToken.
     */
    @Multipart
    @POST("api/v1/card/add")
    fun addCard(
        @Part("phone") phone: RequestBody,
        @Part("card_number") cardNumber: RequestBody
    ): Call<Repository>

    /**
     * Part names differ from parameter names: cardCode is sent as 'code_card' and otpCode as
     * 'ver_code', with the Firebase token in the same form.
     */
    @Multipart
    @POST("api/v1/card/confirm")
    fun telroLioConfirm(
        @Part("phone") phone: RequestBody,
        @Part("code_card") cardCode: RequestBody,
        @Part("ver_code") otpCode: RequestBody,
        @Part("firebase_token") firebaseToken: RequestBody
    ): Call<CardToken>

    /**
     * Phone, card code and token all travel as form parts, not as headers or query parameters.
     */
    @Multipart
    @POST("api/v1/card/history")
    fun historyCard(
        @Part("phone") phoneNum: RequestBody,
        @Part("code_card") cardCode: RequestBody,
        @Part("token") token: RequestBody
    ): Call<CardHistory>

    @Multipart
    @POST("api/v1/card/history/all")
    fun cardHistory(@Part tokens: List<MultipartBody.Part>): Call<CardHistory>

    @Multipart
    @POST("api/v1/card/delete")
    fun deleteCard(@Part("token") token: RequestBody): Call<Repository>

    /**
     * The 'type' part is sent exactly as given; nothing here limits its values.
     */
    @Multipart
    @POST("api/v1/card/status/otp")
    fun toggleCardStatusGetOtp(
        @Part("code_card") cardCode: RequestBody,
        @Part("type") type: RequestBody
    ): Call<Repository>

    /**
     * Sends the same 'type' as the OTP request, plus ver_code, phone and the Firebase token.
     */
    @Multipart
    @POST("api/v1/card/status/order")
    fun addToggleCardStatusOrder(
        @Part("ver_code") otpCode: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("code_card") cardCode: RequestBody,
        @Part("firebase_token") firebaseToken: RequestBody,
        @Part("type") type: RequestBody
    ): Call<BlockCardResponse>

    @Multipart
    @POST("api/v1/card/new/otp")
    fun generateOtpCodeCreateCard(
        @Part("birthday") birthday: RequestBody,
        @Part("phone") phone: RequestBody
    ): Call<Repository>

    /**
     * A null RequestBody is left out of the form by Retrofit, so home_phone, additional_phone,
     * family_members, email and notify_method are optional, while every other part is always sent.
     */
    @Multipart
    @POST("api/v1/card/new/order")
    fun createRequestNewCard(
        @Part("ver_code") otpCode: RequestBody,
        @Part("mob_phone") mobilePhone: RequestBody,
        @Part("home_phone") homePhone: RequestBody?,
        @Part("phone") phone: RequestBody,
        @Part("additional_phone") additionalPhone: RequestBody?,
        @Part("gender") gender: RequestBody,
        @Part("birthday") dateOfBirth: RequestBody,
        @Part("firstname") userName: RequestBody,
        @Part("lastname") surName: RequestBody,
        @Part("middlename") middleName: RequestBody,
        @Part("family_status") familyStatus: RequestBody,
        @Part("occupation") occupation: RequestBody,
        @Part("family_members") numberMember: RequestBody?,
        @Part("email") emailAddress: RequestBody?,
        @Part("notify_method") notifyMethodId: RequestBody?,
        @Part("firebase_token") firebaseToken: RequestBody
    ): Call<NewOrderCardInfo>

    /**
     * Same path as orderStatus, but as a body-less GET; Retrofit tells the two apart by HTTP
     * method.
     */
    @GET("api/v1/order/status")
    fun checkStatusOrder(): Call<OrderListResponse>

    @Multipart
    @POST("api/v1/order/status")
    fun orderStatus(@Part tokens: List<MultipartBody.Part>): Call<OrderListResponse>

    /**
     * Unlike recoveryCardUserDataVerification, this request also sends ver_code.
     */
    @Multipart
    @POST("api/v1/card/recovery/phone")
    fun recoveryCardViaPhone(
        @Part("firstname") userName: RequestBody,
        @Part("lastname") surName: RequestBody,
        @Part("middlename") middleName: RequestBody,
        @Part("phone") mobilePhone: RequestBody,
        @Part("birthday") dateOfBirth: RequestBody,
        @Part("ver_code") verCode: RequestBody
    ): Call<RecoveryCardViaNumberInfo>

    /**
     * Sends the same five fields as recoveryCardViaPhone, without ver_code, and expects the same
     * reply type.
     */
    @Multipart
    @POST("api/v1/card/recovery/verify")
    fun recoveryCardUserDataVerification(
        @Part("firstname") userName: RequestBody,
        @Part("lastname") surName: RequestBody,
        @Part("middlename") middleName: RequestBody,
        @Part("phone") mobilePhone: RequestBody,
        @Part("birthday") dateOfBirth: RequestBody
    ): Call<RecoveryCardViaNumberInfo>

    /**
     * Identifies the card by card_number instead of phone, and reads its own reply type.
     */
    @Multipart
    @POST("api/v1/card/recovery/barcode")
    fun recoveryCardViaBarcode(
        @Part("firstname") userName: RequestBody,
        @Part("lastname") surName: RequestBody,
        @Part("middlename") middleName: RequestBody,
        @Part("card_number") cardNumber: RequestBody,
        @Part("birthday") dateOfBirth: RequestBody
    ): Call<RecoveryCardViaBarcodeInfo>

    /**
     * The part is named 'id'; the parameter's underscore is not sent.
     */
    @Multipart
    @POST("api/v1/catalog")
    fun catalog(@Part("id") _id: RequestBody): Call<CatalogRepository>

    /**
     * All eight fields are required parts, and the ids go as text like every other part.
     */
    @Multipart
    @POST("api/v1/feedback")
    fun addFeed(
        @Part("mob_phone") mobPhone: RequestBody,
        @Part("firstname") firstname: RequestBody,
        @Part("lastname") lastname: RequestBody,
        @Part("email") email: RequestBody,
        @Part("message") message: RequestBody,
        @Part("feed_type_id") feedTypeId: RequestBody,
        @Part("project_id") projectId: RequestBody,
        @Part("shop_id") shopId: RequestBody
    ): Call<Repository>

    /**
     * The per-card overload: phone, card code and token for one card.
     */
    @Multipart
    @POST("api/v1/card/balance/history")
    fun cardBalanceHistory(
        @Part("phone") phoneNum: RequestBody,
        @Part("code_card") cardCode: RequestBody,
        @Part("token") token: RequestBody
    ): Call<CardBalanceRepository>

    /**
     * The overload taking ready-made parts, built the same way as for cardHistory.
     */
    @Multipart
    @POST("api/v1/card/balance/history/all")
    fun cardBalanceHistory(@Part tokens: List<MultipartBody.Part>): Call<CardBalanceRepository>

    /**
     * A null page drops the query parameter, so the request goes to 'api/v1/news' with no
     * '?page='.
     */
    @GET("api/v1/news")
    fun getNews(@Query("page") page: String?): Call<NewsRepository>

    /**
     * Sends only the card code and the new number; the old number is not part of this request.
     */
    @Multipart
    @POST("api/v1/card/phone/otp")
    fun changePhoneWithCardGetOtp(
        @Part("code_card") cardCode: RequestBody,
        @Part("new_phone") newPhoneNumber: RequestBody
    ): Call<ChangePhoneGetOtpResponse>

    /**
     * Needs both old_phone and new_phone plus the code; the parameter named token is sent as
     * 'firebase_token'.
     */
    @Multipart
    @POST("api/v1/card/phone/order")
    fun addChangePhoneOrder(
        @Part("ver_code") otpCode: RequestBody,
        @Part("code_card") cardCode: RequestBody,
        @Part("old_phone") oldPhone: RequestBody,
        @Part("new_phone") newPhone: RequestBody,
        @Part("firebase_token") token: RequestBody
    ): Call<CreateOrderResponse>

    /**
     * Identifies the user by personal data, card_number and last_purchase_sum; no code or token
     * part is sent.
     */
    @Multipart
    @POST("api/v1/card/phone/without-card")
    fun changePhoneWithoutCard(
        @Part("firstname") name: RequestBody,
        @Part("lastname") surname: RequestBody,
        @Part("middlename") patronymic: RequestBody,
        @Part("birthday") dateOfBirth: RequestBody,
        @Part("card_number") cardBarcode: RequestBody,
        @Part("last_purchase_sum") lastPurchaseSum: RequestBody
    ): Call<ChangePhoneWithoutCardResponse>

    /**
     * Unlike the with-card OTP request, this one sends old_phone as well as new_phone.
     */
    @Multipart
    @POST("api/v1/card/phone/without-card/otp")
    fun changePhoneWithoutCardGetOtp(
        @Part("code_card") cardCode: RequestBody,
        @Part("old_phone") oldPhone: RequestBody,
        @Part("new_phone") newPhone: RequestBody
    ): Call<ChangePhoneGetOtpResponse>
}
