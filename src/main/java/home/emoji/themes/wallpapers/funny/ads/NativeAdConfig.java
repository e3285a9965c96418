/*
 * Carries the layout and view resource ids that a native ad controller uses to render an ad. The
 * ids are copied once from a Builder whose package-private fields are set directly by code in the
 * same package. The byte constructor ignores its argument and delegates; NativeAdsManager builds
 * configs through it.
 */
package home.emoji.themes.wallpapers.funny.ads;

public final class NativeAdConfig {
  public int actionId;
  private int adChoicesId;
  public int contentId;
  public int coverId;
  public int coverImageId;
  public int iconId;
  public int layoutId;
  private int priceId;
  private int ratingId;
  public int titleId;

  private NativeAdConfig(Builder builder) {
    this.layoutId = builder.layoutId;
    this.titleId = builder.titleId;
    this.coverId = builder.coverId;
    this.contentId = builder.contentId;
    this.adChoicesId = builder.adChoicesId;
    this.actionId = builder.actionId;
    this.ratingId = builder.ratingId;
    this.priceId = builder.priceId;
    this.coverImageId = builder.coverImageId;
    this.iconId = builder.iconId;
  }

  /* synthetic */ NativeAdConfig(Builder builder, byte b) {
    this(builder);
  }

  public static final class Builder {
    int actionId;
    int adChoicesId;
    int contentId;
    int coverId;
    int coverImageId;
    int iconId;
    int layoutId;
    int priceId;
    int ratingId;
    int titleId;
  }
}
