package home.emoji.themes.wallpapers.funny;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.c.m;

/**
 * Each base override forwards to a named method. That method calls the superclass version and
 * casts the result to this class, so chained calls keep this type.
 */
public final class GlideRequestOptions extends com.bumptech.glide.g.e_2 implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.g.e_2 a(@DrawableRes int resId) {
        return placeholderRes(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.g.e_2 a(@NonNull m transformation) {
        return setTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.g.e_2 a(@NonNull com.bumptech.glide.g.e_2 other) {
        return applyOptions(other);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.g.e_2 b(@DrawableRes int resId) {
        return errorRes(resId);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions setTransform(@NonNull m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull com.bumptech.glide.g.e_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    /**
     * The cast throws ClassCastException unless super.a() returns a GlideRequestOptions instance.
     */
    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholderRes(@DrawableRes int resId) {
        return (GlideRequestOptions) super.a(resId);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions errorRes(@DrawableRes int resId) {
        return (GlideRequestOptions) super.b(resId);
    }
}
