/*
 * Lets the user crop a downloaded wallpaper before it is applied. initPresenter reads the source
 * path from the intent. initView points uCrop's GestureCropImageView at that file and at a file of
 * the same name in the crop directory, and the radio group switches the crop frame between two
 * aspect ratios. Confirm shows the progress view, crops and saves the image, then hands the saved
 * path to WallpaperCropSubscriber on an io thread, with results delivered on the main thread to
 * WallpaperCropResultConsumer. While the progress view is visible, the back key is ignored.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.FileUtils2;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * 壁纸裁切界面
 */

public class WallpaperCropActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bottom_select_rg)
    RadioGroup mSelectGroup;
    @BindView(R.id.rb_wallpaper_scroll)
    RadioButton mScrollRadio;
    @BindView(R.id.rb_wallpaper_fixed)
    RadioButton mFixedRadio;
    @BindView(R.id.ucrop)
    UCropView mCropView;
    @BindView(R.id.tv_wallpaper_progress)
    TextView mWallpaperProTv;
    @BindView(R.id.dialog_wallpager_progress)
    View mProgressDialog;

    /**
     * Maps a mode to a width/height ratio: index 0 gives 9:8 (1.125) for the scrolling mode, and
     * any other index gives 9:16 (0.5625); a zero side returns 0 instead of dividing.
     */
    private static float getAspectRatio(int index) {

        AspectRatio aspectRatio;
        if (index == 0) {
            aspectRatio = new AspectRatio(null, 9, 8);
        } else if (index == 1) {
            aspectRatio = new AspectRatio(null, 9, 16);
        } else {
            aspectRatio = new AspectRatio(null, 9, 16);
        }

        //用参数构建长宽比对象AspectRatio
        float ratioX = aspectRatio.getAspectRatioX();
        float ratioY = aspectRatio.getAspectRatioY();
        if (ratioX != 0 && ratioY != 0) {
            return ratioX / ratioY;
        }
        return 0;
    }

    /**
     * Absolute path of the image to crop, read from the intent; null when there is no intent.
     */
    String wallpaperUrl;

    private GestureCropImageView cropImageView;

    private OverlayView overlayView;

    private void setRadioIcon(int resid, RadioButton radio) {

        Drawable scrollRadioDrawable = getResources().getDrawable(resid);
        // 30 dp in pixels; at density 2.0 the icon is 60 by 60.
        int width = (int) (30 * DensityUtils.getDensity());
        scrollRadioDrawable.setBounds(0, 0, width, width);//必须设置图片大小，否则不显示
        radio.setCompoundDrawables(null, scrollRadioDrawable, null, null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_crop;
    }

    @Override
    public void initPresenter() {
        if (ValueChecks.isNotNull(getIntent())) {
            wallpaperUrl = getIntent().getStringExtra("EXTRA_WALLPAGER_URL");
        }
    }

    @Override
    public void initView() {

        //  初始化头部
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        cropImageView = mCropView.getCropImageView();
        overlayView = mCropView.getOverlayView();

        try {
            WallpaperDownloader.getInstance();
            String input = wallpaperUrl;
            // Creates the crop directory on first use so uCrop can write its output there.
            if (!FileUtils2.fileExists(WallpaperDownloader.getCropDir())) {
                FileUtils2.ensureDirectory(WallpaperDownloader.getCropDir());
            }
            // The output keeps the file name and swaps the wallpaper directory for the crop
            // directory, so wallpaperDir/a.jpg becomes cropDir/a.jpg.
            String output = input.replace(WallpaperDownloader.getWallpaperDir(),
                    WallpaperDownloader.getCropDir());
            Uri uri = Uri.parse("file://" + wallpaperUrl);
            Uri out = Uri.parse("file://" + output);
            cropImageView.setImageUri(uri, out);
        } catch (Exception e) {
            // Any exception while setting up the paths or the image is only logged, and setup
            // carries on.
            DebugLog.logInfo(e);
        }
        cropImageView.setMaxScaleMultiplier(3.0F);
        // 不支持旋转
        cropImageView.setRotateEnabled(false);

        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {

            }

            @Override
            public void onScale(float currentScale) {

            }

            @Override
            public void onLoadComplete() {

            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                // A load failure closes the screen with no exit animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        setRadioIcon(R.drawable.wallpapers_fixed_selector, mFixedRadio);
        setRadioIcon(R.drawable.wallpapers_scroll_selector, mScrollRadio);

        mSelectGroup.setOnCheckedChangeListener(this);
        // 默认选中
        mSelectGroup.check(R.id.rb_wallpaper_scroll);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        // 裁图过程中， 禁用返回键
        if (ValueChecks.isNotNull(mProgressDialog) && mProgressDialog.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_wallpaper_scroll:
                try {
                    // Resets zoom to the minimum scale before the frame changes; any exception is
                    // swallowed so that the ratio is still applied.
                    cropImageView.zoomOutImage(cropImageView.getMinScale());
                } catch (Exception e) {
                }

                cropImageView.setTargetAspectRatio(getAspectRatio(0));
                break;
            case R.id.rb_wallpaper_fixed:

                cropImageView.setTargetAspectRatio(getAspectRatio(1));
                break;
        }
    }

    @OnClick(R.id.tv_wallpaper_preview_confirm)
    public void onClickConfirm() {
        mWallpaperProTv.setText(LauncherApplication.getInstance().getString(R.string.wallpaper_progress_setting_loading));
        mProgressDialog.setVisibility(View.VISIBLE);

        // Saves in uCrop's default format at quality 90; on failure the progress view is hidden
        // and a toast is shown, while on success the view is left to the code that handles the
        // result.
        cropImageView.cropAndSaveImage(UCropFragment.DEFAULT_COMPRESS_FORMAT, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                DebugLog.logInfo(className, resultUri.getEncodedPath());

                // The saved path is processed on an io thread and the outcome is handled on the
                // main thread, which keeps file work off the UI thread.
                Observable.create(new WallpaperCropSubscriber(WallpaperCropActivity.this, resultUri.getEncodedPath()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WallpaperCropResultConsumer(WallpaperCropActivity.this));
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                DebugLog.logError(className, String.valueOf(t));
                mProgressDialog.setVisibility(View.GONE);
                Toast.makeText(WallpaperCropActivity.this, R.string.common_setup_failure, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, so it is blocked during
                // cropping just like the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
