/*
 * Supplies Glide request builders of the GlideRequestBuilder type and keeps default request
 * options in GlideRequestOptions form. b builds each GlideRequestBuilder directly, while c, d, f
 * and g cast what the superclass returns, and j makes sure the options handed to the superclass
 * are GlideRequestOptions.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestManager a(RequestListener listener) {
        // Listeners go into the inherited collection l with no null or duplicate check here;
        // returning this lets calls be chained.
        l.add(listener);
        return this;
    }

    @Override
    public final RequestBuilder b(Class resourceClass) {
        // The inherited fields d and e fill the glide and context parameters, and this manager is
        // passed as the request manager.
        return new GlideRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    public final RequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final RequestBuilder d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public final RequestBuilder f(String string) {
        return (GlideRequestBuilder) super.f(string);
    }

    @Override
    public final RequestBuilder g(qa.f_2 model) {
        return (GlideRequestBuilder) super.g(model);
    }

    // Options of any other type are wrapped so that requests keep using GlideRequestOptions.
    @Override
    public final void j(RequestOptions toSet) {
        // An instance that already has the type is passed on as is, with no copy made.
        if (toSet instanceof GlideRequestOptions) {
            super.j(toSet);
        } else {
            super.j(new GlideRequestOptions().b(toSet));
        }
    }
}
