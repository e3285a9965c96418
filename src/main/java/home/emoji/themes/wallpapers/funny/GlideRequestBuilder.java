/*
 * Subclasses Glide's RequestBuilder so that chained calls return GlideRequestBuilder instead of
 * the base type, and so that placeholder, error and transform options are kept as
 * GlideRequestOptions. Overridden base methods forward to differently named typed methods, which
 * call the base implementation and cast its result; the cast holds because those base methods
 * return the same builder. The option setters write the updated options back into the inherited
 * requestOptions field and return this, so callers keep chaining on one builder instance.
 */
package home.emoji.themes.wallpapers.funny;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, and the class is final, so builders are only created by code in this
     * package; all four arguments go straight to RequestBuilder.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * These overrides route the base listener and load calls to the typed methods below.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return setRequestListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    /**
     * If getMutableOptions() is already a GlideRequestOptions, it is updated in place of
     * requestOptions. Otherwise a new GlideRequestOptions has applyOptions(requestOptions) applied
     * before the placeholder is set. Either way the result is stored in requestOptions.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholderRes(resId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).placeholderRes(resId);
        }
        return this;
    }

    /**
     * Same pattern as placeholder.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTransform(transformation);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTransform(transformation);
        }
        return this;
    }

    /**
     * Same pattern as placeholder.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> error(@DrawableRes int resId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).errorRes(resId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).errorRes(resId);
        }
        return this;
    }

    /**
     * Named apart from listener so the override above can call it without calling itself; the
     * super call reaches RequestBuilder.listener directly.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> setRequestListener(
            @Nullable RequestListener<TranscodeType> listener) {
        // RequestBuilder.listener returns this builder, so the cast holds.
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * Mirrors setRequestListener: the base load is reached through super, so the load override
     * does not recurse.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> loadResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Narrows clone's return type; the base clone copies this builder, so the copy's runtime class
     * is GlideRequestBuilder and the cast succeeds.
     */
    @Override
    @CheckResult
    public final GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
