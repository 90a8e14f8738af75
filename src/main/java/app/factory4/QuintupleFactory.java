/*
 * Dagger factory for OtpVerificationPresenter that holds five untyped providers. Each get() call
 * reads every provider once and passes the results by position to create, which constructs a new
 * presenter. No result is kept between calls, so every get() yields a distinct presenter.
 */
package app.factory4;

import app.norvitec.verification.CardCreateOtpCodeInputComponent;
import smsretriever.Clock2;
import rib.RibHost;
import timing.ElapsedTimer;

public final class QuintupleFactory implements dagger.internal.Factory<OtpVerificationPresenter> {
    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;
    private final javax.inject.Provider fourth;
    private final javax.inject.Provider fifth;

    public QuintupleFactory(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth, javax.inject.Provider fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static QuintupleFactory of(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth, javax.inject.Provider fifth) {
        return new QuintupleFactory(first, second, third, fourth, fifth);
    }

    public static OtpVerificationPresenter create(RibHost first, ElapsedTimer second, app.cache.CacheHolder third, Clock2 fourth, CardCreateOtpCodeInputComponent fifth) {
        return new OtpVerificationPresenter(first, second, third, fourth, fifth);
    }

    @Override
    public OtpVerificationPresenter get() {
        // Providers map by position: first to RibHost, second to ElapsedTimer, third to
        // CacheHolder, fourth to Clock2, fifth to CardCreateOtpCodeInputComponent. The casts make
        // a provider bound to the wrong type fail at this call.
        return create((RibHost) first.get(), (ElapsedTimer) second.get(), (app.cache.CacheHolder) third.get(), (Clock2) fourth.get(), (CardCreateOtpCodeInputComponent) fifth.get());
    }
}
