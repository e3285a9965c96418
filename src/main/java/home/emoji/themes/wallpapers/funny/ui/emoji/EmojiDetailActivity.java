/*
 * Shows the detail page for the one emoji sort passed in the intent. initPresenter reads the
 * model, initView fills a header and a footer around a four-column grid, and initData asks the
 * presenter for that sort's emojis, which come back through showEmojiList. A share button sends
 * text that names the sort, and finish posts an add event when emojiAdded is set, so EmojiActivity
 * rebuilds its tabs.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseMvpActivity;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.network.response.EmojiResponse;
import home.emoji.themes.wallpapers.funny.ui.emoji.adapter.EmojiListAdapter;
import home.emoji.themes.wallpapers.funny.ui.emoji.adapter.SpacingItemDecoration;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.EmojiListContract;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.EmojiListPagePresenter;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ShareIntents;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class EmojiDetailActivity extends BaseMvpActivity implements EmojiListContract.EmojiListView {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rv_emoji_list)
    RecyclerView mRvEmojiList;
    private EmojiListAdapter listAdapter;
    private View headerView;
    private View footerView;
    private String title;
    private String content;
    /**
     * Stays 0 when no model was passed, and is the id sent to loadPage.
     */
    private int emojiId;
    ImageView pictureView;
    TextView titleView;
    TextView contentView;
    TextView artistView;
    Button addButton;
    EmojiSortModel emojiModel;
    boolean emojiAdded = false;
    private String shareText = "I really like XXX's emoji😃, it's funny, you can find it here ➡ http://link.example/emoji";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_detail;
    }

    @Override
    public void showEmojiList(EmojiResponse emojiResponse) {
        // Replaces the whole list with the loaded emojis; the header and footer are kept by the
        // adapter.
        listAdapter.setNewData(emojiResponse.emojis);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        Intent intent = getIntent();
        // A missing extra leaves emojiModel null, and initView then shows an empty title and
        // content and fills no header fields.
        if (intent.getSerializableExtra("EXTRA_TO_EMOJI_DETAIL_MODEL") != null) {
            emojiModel = (EmojiSortModel) intent.getSerializableExtra("EXTRA_TO_EMOJI_DETAIL_MODEL");
        }
    }

    @Override
    protected void initView() {
        title = emojiModel == null ? "" : emojiModel.getTitle();
        content = emojiModel == null ? "" : emojiModel.description;
        // U+2028 is the Unicode line separator; removing it keeps the toolbar title and header
        // text from breaking onto extra lines.
        if (title.contains("\u2028")) {
            title = title.replace("\u2028", "");
        }
        if (content.contains("\u2028")) {
            content = content.replace("\u2028", "");
        }
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        // Inflated without a parent because the adapter adds them to the list itself as header and
        // footer rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.emoji_detail_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.emoji_detail_foot, null);
        pictureView = headerView.findViewById(R.id.iv_emoji_detail_picture);
        titleView = headerView.findViewById(R.id.tv_emoji_title);
        contentView = headerView.findViewById(R.id.tv_emoji_content);
        addButton = headerView.findViewById(R.id.btn_add_to_home);
        artistView = footerView.findViewById(R.id.tv_emoji_artist);
        // Four columns with 10 dp spacing; nested scrolling is off so the grid scrolls as one
        // piece with its header and footer.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRvEmojiList.setLayoutManager(manager);
        mRvEmojiList.setHasFixedSize(true);
        mRvEmojiList.setNestedScrollingEnabled(false);
        mRvEmojiList.addItemDecoration(new SpacingItemDecoration(DeviceUtils.dpToPx(10)));
        listAdapter = new EmojiListAdapter(this);
        if (emojiModel != null) {
            emojiId = emojiModel.emojiSortId;
            // sortOrder 0 makes the add button active, 1 shows it in the added style with no click
            // listener, and any other value leaves the layout's default button.
            switch (emojiModel.sortOrder) {
                case 0:
                    addButton.setOnClickListener(new AddEmojiClickListener(this));
                    break;
                case 1:
                    addButton.setBackground(LauncherApplication.getInstance().getResources().getDrawable(R.drawable.add_btn_bg));
                    addButton.setText(LauncherApplication.getInstance().getString(R.string.emoji_added));
                    break;
            }
            ((WallpaperRequestManager) Glide.with(this)).loadString(emojiModel.headerImageUrl == null ? "" : emojiModel.headerImageUrl).into(pictureView);
            titleView.setText(title);
            contentView.setText(content);
            artistView.setText(LauncherApplication.getInstance().getString(R.string.emoji_artist) + (emojiModel.author == null ? "" : emojiModel.author));
        }
        listAdapter.addHeaderView(headerView);
        // attach the footer below the list items
        BaseRecyclerAdapter footerAdapter = listAdapter;
        // The footer container is created once and kept in containerLayout, so later calls reuse
        // it rather than building another.
        footerAdapter.hasMore = false;
        // Reuses an existing container instead of creating another, then appends the footer view
        // at the end (index -1).
        if (footerAdapter.footerLayout == null) {
            if (footerAdapter.containerLayout == null) {
                footerAdapter.footerLayout = new LinearLayout(footerView.getContext());
                footerAdapter.footerLayout.setOrientation(LinearLayout.VERTICAL);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the list's
                // width and fits its content's height.
                footerAdapter.footerLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                footerAdapter.containerLayout = footerAdapter.footerLayout;
            } else {
                footerAdapter.footerLayout = footerAdapter.containerLayout;
            }
        }
        footerAdapter.footerLayout.getChildCount();
        footerAdapter.footerLayout.addView(footerView, -1);
        footerAdapter.notifyItemChanged(footerAdapter.getItemCount());
        mRvEmojiList.setAdapter(listAdapter);
        mRvEmojiList.addOnItemTouchListener(new RecyclerItemTouchListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int position) {

            }
        });
        shareText = shareText.replace("XXX", title);
        FirebaseTracker.getInstance().logEvent("emoji_description_show");
    }

    /**
     * Loads the emojis for emojiId, which initView copies from the model; the result comes back
     * through showEmojiList.
     */
    @Override
    protected void initData() {
        ((EmojiListContract.EmojiListPageContract) presenter).loadPage(emojiId);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void finish() {
        // EmojiActivity handles this event in onReceive by rebuilding its tabs, so the new sort
        // appears there when this page closes.
        if (emojiAdded) {
            EventBusHelper.post("EVENT_EMOJI_ADD");
        }
        super.finish();
    }

    @OnClick({R.id.iv_emoji_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Shares the text built in initView, so the message names this sort's title.
            case R.id.iv_emoji_share:
                startActivity(ShareIntents.createShareIntent(this, "", shareText));
                FirebaseTracker.getInstance().logEvent("emoji_sharetab_click");
                break;
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new EmojiListPagePresenter();
    }
}
