package app.factory4;

import app.norvitec.verification.CardCreateOtpCodeInputComponent;
import smsretriever.Clock2;
import rib.RibHost;
import timing.ElapsedTimer;

/**
 * Builds an OtpVerificationPresenter from five providers, bound by position to create()'s
 * parameters.
 */
public final class QuintupleFactory implements k7.c_2 {
    private final B7.a_2 first;
    private final B7.a_2 second;
    private final B7.a_2 third;
    private final B7.a_2 fourth;
    private final B7.a_2 fifth;

    public QuintupleFactory(B7.a_2 first, B7.a_2 second, B7.a_2 third, B7.a_2 fourth, B7.a_2 fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static QuintupleFactory of(B7.a_2 first, B7.a_2 second, B7.a_2 third, B7.a_2 fourth, B7.a_2 fifth) {
        return new QuintupleFactory(first, second, third, fourth, fifth);
    }

    public static OtpVerificationPresenter create(RibHost first, ElapsedTimer second, app.cache.CacheHolder third, Clock2 fourth, CardCreateOtpCodeInputComponent fifth) {
        return new OtpVerificationPresenter(first, second, third, fourth, fifth);
    }

    @Override
    public OtpVerificationPresenter get() {
        // Each call makes a new presenter and asks all five providers in order. A provider in the
        // wrong slot fails with ClassCastException.
        return create((RibHost) first.get(), (ElapsedTimer) second.get(), (app.cache.CacheHolder) third.get(), (Clock2) fourth.get(), (CardCreateOtpCodeInputComponent) fifth.get());
    }
}
