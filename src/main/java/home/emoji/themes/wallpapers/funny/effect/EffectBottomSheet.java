/*
 * A launcher bottom sheet that shows the effect list horizontally and applies a chosen effect at
 * once. populateAndShow wires the RecyclerView and adapter and turns effect-preview mode on. Each
 * selection persists the type, installs the matching animation on the workspace, re-highlights the
 * list and asks the launcher for a preview. Closing or detaching turns preview mode off again.
 */
package home.emoji.themes.wallpapers.funny.effect;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.google.android.apps.nexuslauncher.SpacesItemDecoration;
import com.hello.launcher.ItemInfo;
import com.hello.launcher.effects.BaseEffectAnimation;
import com.hello.launcher.widget.WidgetsBottomSheet;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

public class EffectBottomSheet extends WidgetsBottomSheet implements EffectAdapter.EffectSelectListener {

    private Context context;
    private RecyclerView recyclerView;
    private EffectAdapter adapter;

    public EffectBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectBottomSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onWidgetsBound() { /* do nothing */ }

    @Override
    public void populateAndShow(ItemInfo itemInfo) {
        super.populateAndShow(itemInfo);
        // The RecyclerView comes from the inflated layout, so it can only be looked up after the
        // superclass has populated the sheet.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_effect);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // 8 dp converted to pixels: at a density of 2.0 the gap is 16 px.
        int space = (int) (8 * DensityUtils.getDensity());
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        adapter = new EffectAdapter(context);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        setIsInEffectPreview(true);
    }

    @Override
    public void onEffectSelected(int stayIndex) {
        // Saved before the refresh, because onBindViewHolder reads the stored type to choose the
        // highlighted row.
        AppSettings.setEffectType(context, stayIndex);
        BaseEffectAnimation.Effect effect = BaseEffectAnimation.Effect.getEffectForType(stayIndex);
        // mLauncher is inherited from the superclass and set up there.
        BaseEffectAnimation.setEffectAnimation(mLauncher.getWorkspace(), effect);
        adapter.notifyDataSetChanged();
        mLauncher.showEffectPreview();
    }

    @Override
    protected void handleClose(boolean animate) {
        // Preview mode is cleared both here and on detach, so it does not stay on whichever way
        // the sheet goes away.
        setIsInEffectPreview(false);
        super.handleClose(animate);
    }

    @Override
    public void onDetachedFromWindow() {
        setIsInEffectPreview(false);
        super.onDetachedFromWindow();
    }
}
