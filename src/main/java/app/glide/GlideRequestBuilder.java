/*
 * Narrows Glide's chained request-builder calls so each one hands back this GlideRequestBuilder
 * type rather than the base RequestBuilder or BaseRequestOptions. Most overrides delegate to the
 * inherited method of the same name and cast the result, so a call chain started from
 * GlideRequestManager.b stays on this class. C, M, N, b, e_5 and m take other routes, described at
 * each. A cast throws ClassCastException if a superclass call returns an object of another class.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import ma.l_2;

import ta.k_2;

public final class GlideRequestBuilder<TranscodeType>
        extends RequestBuilder {
    /**
     * Passes all four arguments straight to RequestBuilder; the class declares no state of its
     * own.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager,
            Class transcodedClass,
                               Context context) {
        super(glide, requestManager, transcodedClass, context);
    }

    @Override
    public final BaseRequestOptions C(ta.f_2 transformation) {
        // Calls the inherited B with true as the second argument, then narrows the result.
        return (GlideRequestBuilder) B(transformation, true);
    }

    @Override
    public final BaseRequestOptions E() {
        return (GlideRequestBuilder) super.E();
    }

    @Override
    public final RequestBuilder F(RequestListener listener) {
        return (GlideRequestBuilder) super.F(listener);
    }

    @Override
    public final RequestBuilder G_2(BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder) super.G_2(requestOptions);
    }

    @Override
    public final RequestBuilder L(RequestListener listener) {
        return (GlideRequestBuilder) super.L(listener);
    }

    @Override
    public final RequestBuilder M(Object model) {
        // M and N both route through the inherited O, so an Object model and a String model reach
        // the same path.
        return (GlideRequestBuilder) O(model);
    }

    @Override
    public final RequestBuilder N(String string) {
        return (GlideRequestBuilder) O(string);
    }

    /**
     * clone narrows super.clone(), and e_5 below returns this method's result, so both give a
     * GlideRequestBuilder.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions b(BaseRequestOptions requestOptions) {
        // b delegates to the superclass G_2 rather than super.b, so for the same options it gives
        // the same result as G_2 above.
        return (GlideRequestBuilder) super.G_2(requestOptions);
    }

    @Override
    public final BaseRequestOptions e_5() {
        return clone();
    }

    @Override
    public final BaseRequestOptions g(Class resourceClass) {
        return (GlideRequestBuilder) super.g(resourceClass);
    }

    @Override
    public final BaseRequestOptions h(l_2 strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public final BaseRequestOptions i(k_2 strategy) {
        return (GlideRequestBuilder) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final BaseRequestOptions k(DecodeFormat format) {
        return (GlideRequestBuilder) super.k(format);
    }

    @Override
    public final BaseRequestOptions m() {
        // Sets the inherited flag w directly instead of delegating, and returns this same instance
        // rather than a new one.
        w = true;
        return this;
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        // Width and height go to the superclass unchanged; no range check happens here.
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public final BaseRequestOptions s(int value) {
        return (GlideRequestBuilder) super.s(value);
    }

    @Override
    public final BaseRequestOptions t(Drawable drawable) {
        return (GlideRequestBuilder) super.t(drawable);
    }

    @Override
    public final BaseRequestOptions u() {
        return (GlideRequestBuilder) super.u();
    }

    @Override
    public final BaseRequestOptions x(Option option, Object value) {
        return (GlideRequestBuilder) super.x(option, value);
    }

    @Override
    public final BaseRequestOptions y(fb.b_2 signature) {
        return (GlideRequestBuilder) super.y(signature);
    }

    @Override
    public final BaseRequestOptions z(boolean skip) {
        return (GlideRequestBuilder) super.z(skip);
    }
}
