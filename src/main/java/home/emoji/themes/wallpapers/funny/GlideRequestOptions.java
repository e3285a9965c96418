/*
 * Subclasses Glide's RequestOptions so that placeholder, error, transform, apply and clone yield
 * GlideRequestOptions, which lets GlideRequestBuilder keep its options in this type. Overridden
 * base methods delegate to typed methods that call the base implementation through super and cast
 * the result back.
 */
package home.emoji.themes.wallpapers.funny;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * placeholder leads to placeholderRes, which calls super.placeholder rather than this
     * override, so the pair does not loop; transform, apply and error follow the same shape.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions placeholder(@DrawableRes int resId) {
        return placeholderRes(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return setTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions apply(@NonNull RequestOptions other) {
        return applyOptions(other);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions error(@DrawableRes int resId) {
        return errorRes(resId);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions setTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Copies the settings held in other onto this object; GlideRequestBuilder uses it to carry
     * existing options into a new GlideRequestOptions before adding one more.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * RequestOptions.clone copies this object, so the copy is a GlideRequestOptions too.
     */
    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholderRes(@DrawableRes int resId) {
        return (GlideRequestOptions) super.placeholder(resId);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions errorRes(@DrawableRes int resId) {
        return (GlideRequestOptions) super.error(resId);
    }
}
