/*
 * Request options whose chained calls hand back a GlideRequestOptions, matching what
 * GlideRequestBuilder does for builders. Most overrides delegate to the superclass method and cast
 * the result; C instead calls the inherited B with true, and m sets w and returns this. b and s
 * declare GlideRequestOptions as their return type, so callers such as GlideRequestManager.j get
 * the narrowed type without a cast.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import ma.l_2;

import ta.k_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends RequestOptions {

    @Override
    public final BaseRequestOptions C(ta.f_2 transformation) {
        return (GlideRequestOptions) B(transformation, true);
    }

    @Override
    public final BaseRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public final GlideRequestOptions b(BaseRequestOptions<?> toApply) {
        // The narrowed return type lets GlideRequestManager.j pass new
        // GlideRequestOptions().b(toSet) straight to super.j.
        return (GlideRequestOptions) super.b(toApply);
    }

    @Override
    public final GlideRequestOptions s(int value) {
        return (GlideRequestOptions) super.s(value);
    }

    @Override
    public final BaseRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Goes through the inherited e_5 rather than super.clone, the same call the e_5 override
        // below makes, so clone and e_5 give the same kind of result.
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public final BaseRequestOptions e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public final BaseRequestOptions g(Class resourceClass) {
        return (GlideRequestOptions) super.g(resourceClass);
    }

    @Override
    public final BaseRequestOptions h(l_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public final BaseRequestOptions i(k_2 strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions m() {
        // Sets the inherited flag w in place and returns this same instance, not a copy.
        w = true;
        return this;
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        // Width and height reach the superclass unchanged; no range check is made here.
        return (GlideRequestOptions) super.r(width, height);
    }

    @Override
    public final BaseRequestOptions t(Drawable drawable) {
        return (GlideRequestOptions) super.t(drawable);
    }

    @Override
    public final BaseRequestOptions u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    public final BaseRequestOptions x(Option option, Object value) {
        return (GlideRequestOptions) super.x(option, value);
    }

    @Override
    public final BaseRequestOptions y(fb.b_2 signature) {
        return (GlideRequestOptions) super.y(signature);
    }

    @Override
    public final BaseRequestOptions z(boolean skip) {
        return (GlideRequestOptions) super.z(skip);
    }

    @Override
    public final BaseRequestOptions k(DecodeFormat format) {
        throw null;
    }
}
