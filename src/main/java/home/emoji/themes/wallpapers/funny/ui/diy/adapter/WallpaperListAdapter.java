/*
 * Lists wallpapers as thumbnails, each tagged with a "3D" or "Live" badge taken from its type.
 * Every row is created as a WallpaperViewHolder, and convert hands the item to that holder's own
 * bindData, which loads the thumbnail with Glide and sets the badge. WallpaperVideoHolder plays a
 * wallpaper's video instead: it keeps the file under the external cache directory, downloads it
 * with FileDownloader when it is absent, and starts playback through onResult once a local path is
 * known.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lormelio.videolist.widget.TextureVideoView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.StringCallback;
import home.emoji.themes.wallpapers.funny.ui.diy.download.VideoDownloadListener;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.File;

public final class WallpaperListAdapter extends BaseRecyclerAdapter {


    public WallpaperListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        // Every view type maps to the same thumbnail layout and holder.
        return new WallpaperViewHolder(inflater.inflate(R.layout.item_wallpaper_list, parent, false));
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The binding logic lives in each holder's bindData, so this adapter only dispatches.
        holder.bindData(item);
    }

    class WallpaperVideoHolder extends BaseViewHolder implements StringCallback {

        /**
         * Shared with the download: bindData stores the target file path on it, and its holder
         * field receives onResult when the file is already cached.
         */
        private VideoDownloadListener downloadHelper;

        @BindView(R.id.video_view)
        public TextureVideoView videoView;

        @BindView(R.id.tv_live_wallpaper_flag)
        TextView flagTv;

        // 1 means playback starts as soon as the video path is known
        private int playState;
        private String videoPath;


        @Override
        public void bindData(Object item) {
            super.bindData(item);

            WallpaperModel wallpaperItem = (WallpaperModel) item;
            // Resetting the play state, stopping the view and dropping the old path keeps a
            // recycled holder from playing the previous item's video.
            playState = 0;
            videoView.stop();
            videoPath = null;
            VideoDownloadListener downloadHelper = this.downloadHelper;
            String videoUrl = wallpaperItem.imageUrl;
            if (!ValueChecks.isTextEmpty(videoUrl)) {
                String cacheDir = LauncherApplication.getInstance().getExternalCacheDir() + File.separator + "viewWallpaper"
                        + File.separator;
                // The file name is the URL's MD5 followed by "4", so the same URL always maps to
                // the same cached file and a later bind reuses it.
                String fileName = FileDownloadUtils.md5(videoUrl) + "4";
                downloadHelper.videoPath = cacheDir + fileName;
                if (new File(downloadHelper.videoPath).exists()) {
                    downloadHelper.holder.onResult(downloadHelper.videoPath);
                } else {
                    // The download reports progress up to 100 times and updates its speed no more
                    // often than every 400 ms, with downloadHelper receiving the callbacks.
                    FileDownloader.getImpl().create(videoUrl).setPath(downloadHelper.videoPath).setCallbackProgressTimes(100).setMinIntervalUpdateSpeed(400).setListener(downloadHelper).start();
                }
            }
        }

        @Override
        public void onResult(String videoPath) {
            this.videoPath = videoPath;
            if (this.videoPath != null) {
                videoView.setVideoPath(this.videoPath);
                // The path is set in every case, but playback only begins here if playState is
                // already 1.
                if (playState == 1) {
                    videoView.start();
                }
            }
        }

        protected WallpaperVideoHolder() {
            super(null);
        }
    }

    class WallpaperViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        ImageView coverIv;

        @BindView(R.id.tv_live_wallpaper_flag)
        TextView flagTv;

        public WallpaperViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(Object item) {
            super.bindData(item);

            WallpaperModel wallpaperItem = (WallpaperModel) item;

            ((WallpaperRequestManager) Glide.with(WallpaperListAdapter.this.context))
                    .load(wallpaperItem.thumbUrl)
                    .placeholder(R.drawable.bg_wallpaper_default)
                    .error(R.drawable.bg_wallpaper_default)
                    .into(coverIv);

            // Type 3 shows "3D", types 2 and 4 show "Live", and any other type hides the badge;
            // the GONE branch matters because holders are reused.
            if (wallpaperItem.type == 3) {
                flagTv.setVisibility(View.VISIBLE);
                flagTv.setText("3D");
            } else if (wallpaperItem.type == 4 || wallpaperItem.type == 2) {
                flagTv.setVisibility(View.VISIBLE);
                flagTv.setText("Live");
            } else {
                flagTv.setVisibility(View.GONE);
            }
        }
    }
}
