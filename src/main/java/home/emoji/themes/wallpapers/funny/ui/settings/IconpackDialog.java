/*
 * This dialog lists icon pack choices: system icons, built-in launcher icons, then the app label
 * of each theme in diyItems. Tapping a row stores that label as the icon package name in
 * LauncherPrefs, posts a refresh event for the appearance screen, and dismisses the dialog. The
 * confirm button only dismisses. Callers create the dialog with newInstance and show it with
 * show11, and must fill diyItems first, because the rows are built once in onViewCreated.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.ui.settings.adapter.DeskTopLayoutAdapter;

import java.util.ArrayList;

public class IconpackDialog extends ProportionDialogFragment {
    @BindView(R.id.tv_desktop_title) TextView mTitle;
    @BindView(R.id.rv_desktop_selector) RecyclerView rvSelector;

    private DeskTopLayoutAdapter adapter;
    /**
     * The list is read only when the view is created, so later additions are not shown.
     */
    ArrayList<ThemeModel> diyItems = new ArrayList<ThemeModel>();

    public static IconpackDialog newInstance(FragmentManager fm) {
        IconpackDialog dialog = new IconpackDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_desktop_layout;
    }

    public final void show11() {
        // This uses the FragmentManager stored by newInstance.
        super.showDialog(fragmentManager);
    }

    @OnClick(R.id.tv_desktop_confirm) public void confirm() {
        dismiss();
    }

    /**
     * After this call, a touch outside the dialog no longer closes it.
     */
    public final void disableCancel() {
        this.cancelableOnTouchOutside = false;
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mTitle.setText(LauncherApplication.getInstance().getString(R.string.iconpack_dialog_title));

        // The adapter starts without data; rows arrive through setNewData at the end of this
        // method.
        adapter = new DeskTopLayoutAdapter(getContext(), null, 1);
        rvSelector.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        });
        rvSelector.setAdapter(adapter);
        rvSelector.addOnItemTouchListener(new RecyclerItemTouchListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseAdapter, int position) {
                // The stored value is a display label, not a package name, which is why
                // ApplyThemeListener matches themes by app label.
                adapter.layoutName = (String) adapter.getItem(position);
                LauncherPrefs.setIconPackageName(adapter.layoutName);
                // The appearance screen is told to refresh through the event bus.
                EventBusHelper.post("EVENT_REFRESH_APPEARANCE_ACTIVITY");
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });

        ArrayList<String> layouts = new ArrayList<>();
        layouts.add(LauncherApplication.getInstance().getString(R.string.iconpack_dialog_system_icon));
        layouts.add(LauncherApplication.getInstance().getString(R.string.iconpack_dialog_hello_launcher_icon));
        for(ThemeModel theme : diyItems) {
            layouts.add(PackageUtils.getAppLabel(theme.packageName));
        }

        // With more than seven rows, meaning more than five themes, the list is capped at 312 dp
        // so it scrolls inside the dialog. For example, six themes give eight rows and trigger the
        // cap.
        if(layouts.size() > 7) {
            ViewGroup.LayoutParams layoutParams = rvSelector.getLayoutParams();
            layoutParams.height = DeviceUtils.dpToPx(312);
            rvSelector.setLayoutParams(layoutParams);
        }
        adapter.setNewData(layouts);
    }
}
