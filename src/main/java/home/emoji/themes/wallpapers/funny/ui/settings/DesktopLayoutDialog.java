/*
 * Dialog that lists desktop grid sizes and remembers the one the user taps. onViewCreated builds
 * the labels and the adapter. A tap stores the label in the adapter, posts
 * EVENT_REFRESH_APPEARANCE_ACTIVITY so AppearanceActivity's onReceive can refresh its label, and
 * then dismisses. getSelectedLayout returns the stored label, or the saved preference if the view
 * has not been created yet.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.ui.settings.adapter.DeskTopLayoutAdapter;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.List;

public class DesktopLayoutDialog extends ProportionDialogFragment {

  @BindView(R.id.rv_desktop_selector)
  RecyclerView rvSelector;

  private DeskTopLayoutAdapter layoutAdapter;
  private List<String> gridLabels;

  /**
   * Inclusive bounds for both numbers in a label; 4 to 6 gives 3 × 3 = 9 labels.
   */
  private int minSpan = 4;
  private int maxSpan = 6;

  public static DesktopLayoutDialog newInstance(FragmentManager fragmentManager) {
    DesktopLayoutDialog dialog = new DesktopLayoutDialog();
    dialog.setFragmentManager(fragmentManager);
    return dialog;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.dialog_desktop_layout;
  }

  /**
   * Relies on the fragment manager stored by newInstance.
   */
  public final void showWithTracking() {
    showDialog(fragmentManager);
    FirebaseTracker.getInstance().logEvent("desktopsetting_page_show");
  }

  @OnClick(R.id.tv_desktop_confirm)
  public void confirm() {
    dismiss();
  }

  public final String getSelectedLayout() {
    // The adapter is null until onViewCreated runs, so the preference is returned until then.
    return (ValueChecks.isNotNull(layoutAdapter)) ? layoutAdapter.layoutName : LauncherPrefs
        .getDesktopLayoutType();
  }

  /**
   * Turns off only the outside-touch cancel; confirm and item taps still dismiss.
   */
  public final void disableCancel() {
    this.cancelableOnTouchOutside = false;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Rebuilt each time the view is created. The outer value comes first in the label: i = 4 and j
    // = 5 give "4 x 5", and the list runs "4 x 4", "4 x 5", "4 x 6", "5 x 4" and so on up to "6 x
    // 6".
    gridLabels = new ArrayList<String>();

    for (int i = minSpan; i <= maxSpan; i++) {
      for (int j = minSpan; j <= maxSpan; j++) {
        gridLabels.add(i + " x " + j);
      }
    }

    // A new adapter is made on every view creation, so getSelectedLayout then reads whatever
    // layoutName the new adapter starts with.
    layoutAdapter = new DeskTopLayoutAdapter(getContext(), gridLabels, 0);
    // Vertical scrolling is turned off, so labels beyond the list's visible height cannot be
    // scrolled into view.
    rvSelector.setLayoutManager(new LinearLayoutManager(getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    rvSelector.setAdapter(layoutAdapter);
    rvSelector.addOnItemTouchListener(new RecyclerItemTouchListener() {
      @Override
      public void onItemClick(BaseRecyclerAdapter adapter, int position) {
        // The label is stored before the event is posted, so a handler that calls
        // getSelectedLayout already reads the new value.
        layoutAdapter.layoutName = (String) layoutAdapter.getItem(position);
        EventBusHelper.post("EVENT_REFRESH_APPEARANCE_ACTIVITY");
        layoutAdapter.notifyDataSetChanged();
        dismiss();
      }
    });
  }
}
