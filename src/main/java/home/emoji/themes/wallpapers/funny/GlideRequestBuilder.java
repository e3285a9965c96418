package home.emoji.themes.wallpapers.funny;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.c.m;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * Request builder whose option setters return this builder type so calls can be chained.
 */
public final class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    GlideRequestBuilder(@NonNull com.bumptech.glide.e_2 glide, @NonNull l requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * These overrides route the base a(...) calls to the typed methods below.
     */
    @Override
    @CheckResult
    @NonNull
    public final k a(@Nullable com.bumptech.glide.g.d_2 listener) {
        return setRequestListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public final k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    /**
     * If a() is already a GlideRequestOptions, it is updated in place of b. Otherwise a new
     * GlideRequestOptions has applyOptions(b) applied before the placeholder is set. Either way
     * the result is stored in b.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resId) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).placeholderRes(resId);
        } else {
            b = new GlideRequestOptions().applyOptions(b).placeholderRes(resId);
        }
        return this;
    }

    /**
     * Same pattern as placeholderRes.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> setTransform(@NonNull m<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).setTransform(transformation);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTransform(transformation);
        }
        return this;
    }

    /**
     * Same pattern as placeholderRes.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> errorRes(@DrawableRes int resId) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).errorRes(resId);
        } else {
            b = new GlideRequestOptions().applyOptions(b).errorRes(resId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> setRequestListener(
            @Nullable com.bumptech.glide.g.d_2<TranscodeType> listener) {
        // The cast throws ClassCastException unless super.a returns a GlideRequestBuilder.
        return (GlideRequestBuilder) super.a(listener);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> loadResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestBuilder) super.b();
    }
}
