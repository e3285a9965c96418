/*
 * Extends Glide's RequestManager so that each loading entry point returns a GlideRequestBuilder
 * and the stored default options are always GlideRequestOptions. The load overloads forward to
 * loadDrawable, loadResource and loadString. Those methods call the base load and downcast its
 * result. The casts rely on the base class building each request through as(), which is overridden
 * here to construct a GlideRequestBuilder. Options given as a plain RequestOptions are converted
 * before they are stored.
 */
package home.emoji.themes.wallpapers.funny;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and
 * always applies options as {@link GlideRequestOptions}.
 */
public final class WallpaperRequestManager extends RequestManager
{
  public WallpaperRequestManager(
    @NonNull Glide glide,
    @NonNull Lifecycle lifecycle,
    @NonNull RequestManagerTreeNode treeNode,
    @NonNull Context context)
  {
    super(glide, lifecycle, treeNode, context);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable)
  {
    // Returns the same builder as loadDrawable; nothing is fetched until the caller finishes that
    // builder.
    return loadDrawable(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public final <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass)
  {
    // Builders are created only here, and every downcast in this class depends on this returning a
    // GlideRequestBuilder.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId)
  {
    return loadResource(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideRequestBuilder<Drawable> load(@Nullable String path)
  {
    return loadString(path);
  }

  @Override
  protected final void setRequestOptions(@NonNull RequestOptions options)
  {
    // Options that are already GlideRequestOptions are kept as given. Any other RequestOptions is
    // copied into a new GlideRequestOptions through applyOptions, so the stored options always
    // have that subtype.
    if (options instanceof GlideRequestOptions)
    {
      super.setRequestOptions(options);
    } else
    {
      super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
    }
  }

  @CheckResult
  @NonNull
  public final GlideRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable)
  {
    return (GlideRequestBuilder<Drawable>)super.load(drawable);
  }

  @CheckResult
  @NonNull
  public final GlideRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId)
  {
    return (GlideRequestBuilder<Drawable>)super.load(resourceId);
  }

  @CheckResult
  @NonNull
  public final GlideRequestBuilder<Drawable> loadString(@Nullable String path)
  {
    return (GlideRequestBuilder<Drawable>)super.load(path);
  }

  @CheckResult
  @NonNull
  public final GlideRequestBuilder<GifDrawable> asGif()
  {
    // Returns a builder typed for GifDrawable, cast from the base result, which is also built
    // through as().
    return (GlideRequestBuilder<GifDrawable>)super.asGif();
  }
}
