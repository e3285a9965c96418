/*
 * Launcher widget view that shows a label with the emoji icon above it. While
 * AppSettings.isEmojiAnim() is false, a looping GIF is also laid over that icon. The constructor
 * starts the GIF load into emojiTarget and calls updateView, which draws the static icon
 * transparent in that state. Detaching clears the Glide target, and reattaching may reload it. A
 * click opens the emoji screen, calls setEmojiAnim, redraws the icon, and hides and frees the GIF.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hello.launcher.BubbleTextView;
import com.hello.launcher.DeviceProfile;
import com.hello.launcher.Launcher;
import com.hello.launcher.graphics.LauncherIcons;
import com.hello.launcher.util.Themes;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.appwidget.view.BaseCustomView;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.icons.mask.IconMaskRenderer;
import home.emoji.themes.wallpapers.funny.ui.settings.grid.GridSizes;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class EmojiWidgetView extends BaseCustomView implements View.OnClickListener {

    private GifDrawable gifDrawable;
    private Launcher launcher;
    private BubbleTextView textView;
    private View contentView;
    private ImageView animView;
    /**
     * Stays null when the animation was off at construction, so the attach and detach hooks then
     * do nothing.
     */
    private SimpleTarget<Drawable> emojiTarget;

    public EmojiWidgetView(Context context) {
        super(context);
        launcher = Launcher.getLauncher(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_emoji_layout, this, false);
        textView = contentView.findViewById(R.id.widget_emoji_text);
        animView = contentView.findViewById(R.id.iv_emoji_anim);

        // Loading through the application context ties the request to the app's lifecycle, so only
        // the clear in onDetachedFromWindow ends it.
        if (!AppSettings.isEmojiAnim()) {
            animView.setVisibility(View.VISIBLE);
            WallpaperRequestManager glideApp = (WallpaperRequestManager) Glide.with(LauncherApplication.getInstance());
            emojiTarget = glideApp.loadResource(R.drawable.gif_emoji).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    Drawable drawable = (Drawable) resource;

                    if (drawable instanceof GifDrawable) {
                        try {
                            gifDrawable = (GifDrawable) drawable;
                            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);

                            DeviceProfile grid = launcher.getDeviceProfile();
                            int pad = 3;
                            float pp = DeviceUtils.dpToPx(pad);
                            float scale = LauncherPrefs.getIconSize(false) / (float) 100;
                            int topMargin = GridSizes.getDefaultIconSize();
                            // animView's parent must be a FrameLayout. A failed cast, or any other
                            // error here, is only logged, and the GIF is then not displayed.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animView.getLayoutParams();
                            // The GIF fills the scaled icon minus 3 dp on each side, and each
                            // product is truncated on its own. For example, with iconSizePx 144,
                            // an icon size setting of 80 and 3 dp as 9 px, the width is 115 - 14 =
                            // 101 px.
                            lp.width = (int) (grid.iconSizePx * scale) - (int) (pp * 2 * scale);
                            lp.height = (int) (grid.iconSizePx * scale) - (int) (pp * 2 * scale);
                            // Pushes the GIF down by the same default-icon-size top padding that
                            // updateView gives the label, plus the scaled inset.
                            lp.topMargin = (int) (pp * scale) + topMargin;
                            animView.setLayoutParams(lp);
                            animView.setImageDrawable(drawable);
                            gifDrawable.start();
                        } catch (Exception e) {
                            DebugLog.logInfo(e);
                        }
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    animView.setImageDrawable(null);
                    gifDrawable = null;
                }
            });
        }
        contentView.setOnClickListener(this);
        updateView();
        addView(contentView);
    }

    private void updateView() {
        DeviceProfile grid = launcher.getDeviceProfile();
        // The icon source is chosen in this order: the theme's icon pack when a custom pack is on,
        // else the default icon cut to the chosen shape, else the default icon as it is.
        Drawable icon = getResources().getDrawable(R.mipmap.ic_emoji);
        ThemeModel packageName = AppSettings.getThemePackage();
        if (LauncherPrefs.isCustomIconPack()) {
            icon = AppIcons.loadIcon(launcher, packageName, R.mipmap.ic_emoji, "ic_emoji", "drawable");
        } else if (LauncherPrefs.isIconShapeTypeSet()) {
            Bitmap bitmap = IconMaskRenderer.composeIcon(launcher, icon);
            icon = IconMaskRenderer.wrapBitmap(bitmap);
        }
        Bitmap newIcon = LauncherIcons.createScaledBitmapWithoutShadow(icon, launcher, 0);
        Drawable dr = IconMaskRenderer.wrapBitmap(newIcon);
        float scale = LauncherPrefs.getIconSize(false) / (float) 100;
        // The icon is sized to the launcher icon size times the icon size setting; for example,
        // 144 px at a setting of 80 gives a 115 px square.
        dr.setBounds(0, 0, (int) (grid.iconSizePx * scale), (int) (grid.iconSizePx * scale));
        // While the GIF plays, the static icon is fully transparent but still reserves its space
        // above the label.
        if (AppSettings.isEmojiAnim()) {
            dr.setAlpha(255);
        } else {
            dr.setAlpha(0);
        }
        textView.setCompoundDrawablePadding(grid.iconDrawablePaddingPx + (int) scale);
        textView.setCompoundDrawables(null, dr, null, null);

        scale = LauncherPrefs.getIconLabelSize(false) / (float) 100;
        // getTextSize returns pixels while setTextSize(float) takes sp, hence the pxToSp step. For
        // example, a current size worth 14 sp and a label setting of 120 set 16.8 sp.
        scale *= DeviceUtils.pxToSp((int) textView.getTextSize());
        int color;
        // An empty label colour setting falls back to the theme's workspace text colour; otherwise
        // the stored string is parsed, which throws for a malformed value.
        if (ValueChecks.isEmpty(LauncherPrefs.getIconLabelColor()))
            color = Themes.getAttrColor(launcher, R.attr.workspaceTextColor);
        else
            color = Color.parseColor(LauncherPrefs.getIconLabelColor());
        textView.setTextSize(scale);
        textView.setTextColor(color);
        int topMargin = GridSizes.getDefaultIconSize();
        textView.setPadding(0, topMargin, 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null request means onDetachedFromWindow cleared the target. The GIF is then reloaded
        // into the same target, but only if the animation is still wanted.
        if (emojiTarget != null && emojiTarget.getRequest() == null && !AppSettings.isEmojiAnim()) {
            WallpaperRequestManager glideApp = (WallpaperRequestManager) Glide.with(LauncherApplication.getInstance());
            glideApp.loadResource(R.drawable.gif_emoji).into(emojiTarget);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (emojiTarget != null) {
            // Cancels the load and triggers onLoadCleared, which drops the image and gifDrawable.
            Glide.with(LauncherApplication.getInstance()).clear(emojiTarget);
        }
    }

    @Override
    public void onClick(View v) {
        Navigator.openEmoji(launcher);
        // The setting changes before updateView, so the redraw picks up the new icon alpha.
        AppSettings.setEmojiAnim();
        updateView();
        if (animView.getVisibility() == View.VISIBLE)
            animView.setVisibility(View.GONE);
        // The GIF is stopped before it is recycled. The field is then set to null so that a second
        // click skips this block.
        if (ValueChecks.isValid(gifDrawable)) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }
}
