/*
 * Builds the Retrofit instance for REST calls. createRetrofit resolves the base URL and builds an
 * OkHttp client with certificate pinning, 60-second timeouts and a fixed interceptor chain. It
 * then attaches a call adapter that decodes error bodies into RestError and a converter backed by
 * the shared json. That one json instance, configured by JsonConfigurator, is also handed to the
 * request-params and error-status interceptors and used for error decoding.
 */
package network

import voucherdetails.VoucherDetailsType
import app.session.SessionStore
import status.ConnectionStatus
import adtypes.AdLayoutType
import app.display.BankCardType
import adtypes.PriceType
import app.extras.ExtraType
import app.feature2.FeatureVisibility
import app.featureflags.SslCertificatesFlag
import app.feature.FeatureValue
import app.status.FormStatus
import app.network.InterceptorProvider
import retrofit.adapter.ErrorMappingCallAdapter
import app.http.TimeoutInterceptor
import screens.ScreenContract
import app.network.AuthInterceptor
import app.network.ErrorStatusInterceptor
import app.network.LoggingInterceptor
import app.network.RequestParamsInterceptor
import app.network.UserAgentInterceptor
import app.network.addRetryInterceptor
import app.network.model.RestError
import dialogs.DialogTexts
import app.serializers.AdLayoutTypeSerializer
import app.data.model.BigDecimalSerializer
import app.serializers.CardStateSerializer
import app.serializers.CardTypeSerializer
import app.serializers.LowercaseEnumSerializer
import app.serializers.ConnectionStatusSerializer
import app.serializers.ExtraTypeSerializer
import app.serializers.FormStatusSerializer
import app.serializers.GenderSerializer
import app.serializers.HistoryTypeSerializer
import app.serializers.ListSerializer
import app.serializers.LongSerializer
import app.serializers.PlateDataResponseSerializer
import app.serializers.PlateTypeSerializer
import app.serializers.PriceTypeSerializer
import app.serializers.VoucherDetailsTypeSerializer
import app.serializers.VoucherTypeSerializer
import app.serializers.BrariRaStateSerializer
import app.serializers.SelriRenTransactionStatusSerializer
import state.CardState
import app.cardtype.CardType
import profile.Gender
import domain.HistoryType
import app.types.PlateType
import selriren.TransactionType
import selriren.BrariRaState
import voucher.VoucherType
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Created once when the file loads and shared by every client built here, so serializer
 * registrations apply to all requests, responses and error bodies.
 */
private val json = Json(builderAction = JsonConfigurator::configure)

// Default pins, used when the SSL certificates feature flag supplies no string value.
private val certificatePinsJson = Json.encodeToString(
    listOf(
        "pDpYYU7PpYgHI8HERKFceXbHJqhxmqmPXvAhDNWkeJw=",
        "a9khLOZJxlnJyrxstg/P+seiDCm+Yf3OsrXyFocBaI0=",
        "SpW+wtLIy8mhr5pcL6bmkb1MAEjqRM3RXUvAYEEsryc=",
        "QwZBMEl1Y5TNDNMzIJ+DUWPNliyMUclR5MTuD4yRLRI=",
    ),
)

/**
 * OkHttp runs application interceptors in the order they are added, so logging runs first and
 * auth, request params, error status and user agent follow. Interceptors from the provider are
 * appended last and run innermost.
 */
private fun createHttpClient(
    authManager: SessionStore,
    baseUrl: String,
    loggingEnabled: Boolean,
    interceptorProvider: InterceptorProvider?,
    restParamsManager: DialogTexts,
    userAgentParams: Map<String, String?>,
): OkHttpClient {
    // Pin the base domain and all of its subdomains. Taken from the URL's host, so a base URL
    // with a port or without the production domain (the local stand-in) gives a valid pattern.
    val host = "*.${baseUrl.toHttpUrl().host.let { it.substring(it.indexOf("grocer").coerceAtLeast(0)) }}"
    // The flag's string must be a JSON array of base64 pins; a malformed value makes
    // decodeFromString throw and client creation fail. When the config is null or the value is not
    // a StringValue, the defaults are used, and an empty array adds no pins.
    val certificatePins =
        Json.decodeFromString<List<String>>(
            (
                FeatureVisibility.config?.getFeatureValue(SslCertificatesFlag()) as? FeatureValue.StringValue
                    ?: FeatureValue.StringValue(certificatePinsJson)
            ).value,
        )

    return OkHttpClient
        .Builder()
        .certificatePinner(
            CertificatePinner
                .Builder()
                .run {
                    // Every pin is registered for the same wildcard host, and OkHttp accepts the
                    // connection when any one of them matches the server's certificate chain.
                    certificatePins.forEach { pin ->
                        add(host, "sha256/$pin")
                    }
                    build()
                },
        ).connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(LoggingInterceptor(loggingEnabled))
        .addInterceptor(AuthInterceptor(authManager, baseUrl))
        .addInterceptor(RequestParamsInterceptor(json, restParamsManager))
        .addInterceptor(ErrorStatusInterceptor(json))
        .addInterceptor(UserAgentInterceptor(userAgentParams))
        .addRetryInterceptor()
        .retryOnConnectionFailure(false)
        .apply {
            // interceptors() is the builder's own mutable list, so adding to it keeps every
            // interceptor already set above.
            interceptorProvider?.interceptors()?.let { interceptors().addAll(it) }
        }
        .build()
}

/**
 * A null baseUrl falls back to the production URL for both the client (pinning host, auth) and
 * Retrofit. Retrofit's client() only sets the call factory, so the later callFactory call replaces
 * it with TimeoutInterceptor wrapping that same client.
 */
fun createRetrofit(
    authManager: SessionStore,
    baseUrl: String?,
    loggingEnabled: Boolean,
    interceptorProvider: InterceptorProvider?,
    restParamsManager: DialogTexts,
    userAgentParams: Map<String, String?>,
): Retrofit =
    createHttpClient(
        authManager,
        baseUrl ?: "https://prodapp.grocer-app.example/",
        loggingEnabled,
        interceptorProvider,
        restParamsManager,
        userAgentParams,
    ).let { client ->
        Retrofit
            .Builder()
            .client(client)
            .baseUrl(baseUrl ?: "https://prodapp.grocer-app.example/")
            .addCallAdapterFactory(ErrorMappingCallAdapter.Factory(::decodeErrorOrNull))
            .callFactory(TimeoutInterceptor(client))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

/**
 * The call adapter passes the raw error body here. A null body gives null, and any other body goes
 * to decodeError, whose RestError is returned as a ScreenContract.
 */
private fun decodeErrorOrNull(s: String?): ScreenContract? =
    if (s == null) {
        null
    } else {
        decodeError(s)
    }

/**
 * A blank or whitespace-only body gives null. Any other text must decode as RestError, or
 * decodeFromString throws from here.
 */
private fun decodeError(s: String): RestError? = if (s.isBlank()) {
    null
} else {
    json.decodeFromString<RestError>(s)
}

private object JsonConfigurator {
    fun configure(builder: JsonBuilder) {
        // Unknown keys are skipped, so fields added by the server do not break decoding.
        builder.ignoreUnknownKeys = true
        // Lenient mode also accepts input such as unquoted keys and string values.
        builder.isLenient = true
        // Contextual serializers apply to properties marked @Contextual. Each class may be
        // registered only once, so a duplicate throws when the module is built.
        builder.serializersModule = SerializersModule {
            contextual<FormStatus>(FormStatus::class, FormStatusSerializer)
            contextual<PlateType>(PlateType::class, PlateTypeSerializer)
            contextual<BigDecimal>(BigDecimal::class, BigDecimalSerializer)
            contextual<CardState>(CardState::class, CardStateSerializer)
            contextual<CardType>(CardType::class, CardTypeSerializer)
            // This CardType differs from the one above and is the type used by
            // ChangeNorviTecStatusConfirmRequest.
            contextual(app.data.type.CardType::class, LowercaseEnumSerializer("SolneVikType", app.data.type.CardType.values()))
            contextual<Gender>(Gender::class, GenderSerializer)
            // Registering List and Long contextually affects only properties annotated
            // @Contextual; plain List and Long fields keep their default serializers.
            contextual(List::class, ListSerializer)
            contextual<HistoryType>(HistoryType::class, HistoryTypeSerializer)
            contextual<PriceType>(PriceType::class, PriceTypeSerializer)
            contextual<AdLayoutType>(AdLayoutType::class, AdLayoutTypeSerializer)
            contextual<ConnectionStatus>(ConnectionStatus::class, ConnectionStatusSerializer)
            contextual<Long>(Long::class, LongSerializer)
            contextual<VoucherDetailsType>(VoucherDetailsType::class, VoucherDetailsTypeSerializer)
            contextual<VoucherType>(VoucherType::class, VoucherTypeSerializer)
            contextual<BrariRaState>(BrariRaState::class, BrariRaStateSerializer)
            contextual<TransactionType>(
                TransactionType::class,
                SelriRenTransactionStatusSerializer,
            )
            // BankCardType is written and read by PlateDataResponseSerializer.
            contextual<BankCardType>(BankCardType::class, PlateDataResponseSerializer)
            contextual<ExtraType>(ExtraType::class, ExtraTypeSerializer)
        }
    }
}
