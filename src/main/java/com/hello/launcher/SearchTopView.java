/*
 * A search bar view for the launcher. Construction inflates the layout, shows the voice icon only
 * when a speech recognizer exists, and starts two server requests, one for plain hot words and one
 * for ask hot words; each result is stored in AppSettings, and ask words win over plain ones for
 * the shown text. Each visibility change picks a random stored word. Taps do nothing while the
 * workspace is in overview mode. The container plays a circular reveal and then opens the search
 * activity, the arrow opens desktop search with the shown text, and voice taps and long presses go
 * to the listener from setOnSearchListener.
 */
package com.hello.launcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import home.emoji.themes.wallpapers.funny.base.rating.SearchNavigator;
import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.hotwords.ContentHotWordsResponse;
import home.emoji.themes.wallpapers.funny.data.model.hotwords.HotWord;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.HotWordsResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.search.DesktopSearchActivity;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SearchTopView extends ConstraintLayout{

    @BindView(R.id.container)
    ConstraintLayout mContainer;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.iv_coice_white)
    ImageView mCoiceIv;
    /**
     * Taken from the view's context in initView; onClick and onLongClick read its workspace to
     * ignore input in overview mode, so it must be set before any tap arrives.
     */
    private Launcher mLauncher;
    /**
     * One live subscription per hot-word request; each is disposed before it is replaced and again
     * on detach, so a pending hour-long retry timer does not outlive the view.
     */
    private Disposable mHotDisposable;
    private Disposable mAskHotDisposable;
    private OnSearchListener mOnSearchListener;

    public SearchTopView(Context context) {
        super(context);
        initView();
    }

    public SearchTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_screen_top_search,this,true);
        ButterKnife.bind(this,this);
        // The impression event is logged at most once per stored flag: the flag is set right after
        // logging, so later constructions skip this block.
        if(PackageUtils.hasSpeechRecognizer(getContext()) && !StatisticsPrefs.isSearchVoiceInputShown()) {
            FirebaseTracker.getInstance().logEventWithDeviceId("search_voiceinput_show");
            StatisticsPrefs.setSearchVoiceInputShown();
        }
        // Uses the same recognizer check as above, so the icon is shown exactly when voice input
        // can be offered.
        mCoiceIv.setVisibility(PackageUtils.hasSpeechRecognizer(getContext()) ? VISIBLE : GONE);
        mLauncher = Launcher.getLauncher(getContext());
        // Runs last, after ButterKnife has bound mSearchTv, because the response handlers write
        // into that view.
        updateHotWords();
    }

    /**
     * Reveals the view as a circle from its centre, growing from radius 30 to the diagonal; a 300
     * by 100 view gives hypot(300, 100), about 316.2. The start callback is empty, so adding the
     * listener after start() loses nothing.
     */
    private void startAnimation(final View view,int time) {
        float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator mAnimator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 30,finalRadius);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(time);
        mAnimator.start();
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The context must be an Activity; the casts here sit outside the try block, so a
                // non-Activity context throws instead of being swallowed.
                Activity activity = (Activity) getContext();
                // Uses the revealed view as a shared element under the transition name
                // "editOptions" for the launch below.
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), view, "editOptions").toBundle();
                // Any failure while launching is caught and dropped, so the click event below is
                // still logged.
                try {
                    Intent intent = new Intent(activity,DesktopSearchActivity.class);
                    if (ValueChecks.isNotNull((home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher.IntentConfigurer) null)) {
                        ((home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher.IntentConfigurer) null).configure(intent);
                    }
                    // Passes the transition options when they exist, otherwise starts the activity
                    // without them; request code 0 is used in both paths.
                    if (bundle != null) {
                        activity.startActivityForResult(intent,0,bundle);
                    } else {
                        activity.startActivityForResult(intent,0);
                    }
                } catch (Throwable throwable) {
                }
                FirebaseTracker.getInstance().logEventWithDeviceId("search_widget_click");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void updateHotWords() {
        // Disposing first means a repeated call never leaves two plain hot-word requests running
        // at once.
        RxUtils.dispose(mHotDisposable);
        // Work runs on the IO scheduler and results arrive on the main thread, which the setText
        // calls below need. Because retryWhen turns each upstream error into a delayed
        // resubscription, the error consumer only sees errors that escape that chain.
        mHotDisposable = ServerClient.ServerClientHolder.INSTANCE.service
                .getHotWords()
                // on failure, try again an hour later
                .retryWhen(errors -> errors.flatMap(throwable -> Observable.timer(1, TimeUnit.HOURS)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer<HotWordsResponse>() {
                    @Override
                    public void accept(HotWordsResponse response) throws Exception {
                        super.accept(response);
                        // The non-empty check is what makes get(0) below safe.
                        if(ValueChecks.isNotNull(response) && ValueChecks.isNotEmpty(response.hotWords)) {
                            ArrayList<String> hotWords = response.hotWords;
                            // The first plain word is shown only when no ask words are
                            // stored.
                            if (!ValueChecks.isNotEmpty(AppSettings.getAskHotWords())) {
                                DebugLog.logInfo("Search == 普通热词");
                                mSearchTv.setText(hotWords.get(0));
                            }
                            // The list is stored whether or not its first word was shown, so
                            // updateLauncherHotWord can pick from it later.
                            AppSettings.setHotWords(response.hotWords);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        RxUtils.dispose(mHotDisposable);
                    }
                });

        // Independent of the plain request: either may finish first, and neither waits for the
        // other.
        RxUtils.dispose(mAskHotDisposable);
        mAskHotDisposable = ServerClient.ServerClientHolder.INSTANCE.service
                .getHotWordModel()
                // on failure, try again an hour later
                .retryWhen(errors -> errors.flatMap(throwable -> Observable.timer(1, TimeUnit.HOURS)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer<ContentHotWordsResponse>() {
                    @Override
                    public void accept(ContentHotWordsResponse response) throws Exception {
                        super.accept(response);
                        // Each level of the response is checked for null before the list is read,
                        // and an empty list leaves the stored ask words unchanged.
                        if(ValueChecks.isNotNull(response) && ValueChecks.isNotNull(response.hotWordModel) && ValueChecks.isNotEmpty(response.hotWordModel.hotWords)) {
                            ArrayList<HotWord> hotWords = response.hotWordModel.hotWords;
                            // A null first entry only skips the display; the list is still stored
                            // below.
                            if(ValueChecks.isNotNull(hotWords.get(0))) {
                                DebugLog.logInfo("Search == Ask热词");
                                // This always overwrites the text, including a plain word that was
                                // shown earlier, which is how ask words take precedence when they
                                // arrive second.
                                mSearchTv.setText(hotWords.get(0).title);
                            }
                            AppSettings.setAskHotWords(hotWords);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        RxUtils.dispose(mAskHotDisposable);
                    }
                });
    }

    /**
     * Picks a random stored word, preferring ask words. The index is in 0..size-1. For example,
     * 5 entries give 0..4. One entry gives 0.
     */
    private void updateLauncherHotWord() {
        ArrayList<String> hotWordsList = AppSettings.getHotWords();
        ArrayList<HotWord> askHotWordsList = AppSettings.getAskHotWords();
        if(ValueChecks.isNotEmpty(askHotWordsList)) {
            int random = (int) (Math.random() * askHotWordsList.size());
            // If the picked ask entry is null, the method falls through to the plain words instead
            // of trying another index; for example, Math.random() = 0.73 with 5 ask entries gives
            // index 3.
            if (ValueChecks.isNotNull(askHotWordsList.get(random))) {
                mSearchTv.setText(askHotWordsList.get(random).title);
                return;
            }
        }
        if(ValueChecks.isNotEmpty(hotWordsList)) {
            int random = (int) (Math.random() * hotWordsList.size());
            mSearchTv.setText(hotWordsList.get(random));
        }
    }

    /**
     * Fades alpha from 1 to 0 over 150 ms and then hides the view; alpha stays 0 afterwards, so
     * showAnim starts its fade from 0 to match.
     */
    public void hideAnim() {
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f);
        hideAnim.setDuration(150);
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding always passes through the setVisibility override, unlike showing.
                setVisibility(INVISIBLE);
            }
        });
        hideAnim.start();
    }

    @OnClick({R.id.container,R.id.iv_goto,R.id.iv_coice_white})
    public void onClick(View view) {
        // Every tap is ignored while the workspace is in overview mode.
        if (mLauncher.getWorkspace().isInOverviewMode()) {
            return;
        }
        switch (view.getId()) {
            case R.id.container:
                // The search activity opens only when this 100 ms reveal ends.
                startAnimation(mContainer,100);
                break;
            case R.id.iv_goto:
                // Sends whatever text is shown, which may be a hot word picked by the handlers or
                // by updateLauncherHotWord.
                SearchNavigator.openDesktopSearch((Activity)getContext(),mSearchTv.getText().toString());
                FirebaseTracker.getInstance().logEventWithDeviceId("search_desktopword_click");
                break;
            case R.id.iv_coice_white:
                // Without a listener the tap does nothing and no event is logged.
                if(ValueChecks.isNotNull(mOnSearchListener)) {
                    mOnSearchListener.onWakeupVoice();
                    FirebaseTracker.getInstance().logEventWithDeviceId("search_voiceinput_click");
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends both requests along with any pending hour-long retry timers before the view leaves
        // the window.
        RxUtils.dispose(mHotDisposable);
        RxUtils.dispose(mAskHotDisposable);
        super.onDetachedFromWindow();
    }

    @OnLongClick({R.id.container})
    public boolean onLongClick(View view) {
        if (mLauncher.getWorkspace().isInOverviewMode()) {
            // Returns true even when the press is ignored, so the long press counts as consumed
            // and no click follows it.
            return true;
        }
        switch (view.getId()) {
            case R.id.container:
                if(ValueChecks.isNotNull(mOnSearchListener)) {
                    mOnSearchListener.onLongClick();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The shown word is re-picked at random on every visibility change of this view or an
        // ancestor, so it can differ each time the bar reappears.
        updateLauncherHotWord();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility changes also re-pick the word, covering cases where the window is
        // hidden or shown without the view itself changing.
        updateLauncherHotWord();
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    /**
     * INVISIBLE and GONE are always applied. VISIBLE is applied only when LauncherPrefs allows the
     * launcher search; otherwise the call is ignored and the view stays as it was.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            super.setVisibility(visibility);
        } else {
            // only becomes visible when the launcher search setting allows it
            if(LauncherPrefs.isCheckShowLauncherSearch()) {
                super.setVisibility(visibility);
            }
        }
    }

    /**
     * Sets visibility when the fade starts so the alpha rise from 0 to 1 can be seen; if the
     * preference blocks showing, the alpha still animates but the view stays hidden.
     */
    public void showAnim() {
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f);
        showAnim.setDuration(150);
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }
        });
        showAnim.start();
    }

    /**
     * Callbacks for the voice icon tap and the container long press; both are skipped when no
     * listener has been set.
     */
    public interface OnSearchListener {

        void onWakeupVoice();

        void onLongClick();

    }

}
