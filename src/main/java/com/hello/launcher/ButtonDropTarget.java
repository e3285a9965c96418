package com.hello.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button of the drag bar that takes the dragged item: the remove target takes it off the home
 * screen for good, the app info target opens the system's details of the item's app.
 */
public class ButtonDropTarget extends TextView implements DropTarget {
    private static final float IDLE_ALPHA = 0.7f;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(IDLE_ALPHA);
    }

    @Override
    public boolean isDropEnabled() {
        return isShown();
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        setAlpha(1f);
    }

    @Override
    public void onDragExit(DragObject dragObject) {
        setAlpha(IDLE_ALPHA);
    }

    @Override
    public void onDrop(DragObject dragObject) {
        Launcher launcher = Launcher.getLauncher(getContext());
        if (getId() == R.id.delete_target) {
            launcher.removeItem(dragObject.dragInfo);
            return;
        }
        try {
            launcher.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + dragObject.dragInfo.getTargetComponent().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no settings app shows app details here
        }
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        Launcher.getLauncher(getContext()).getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }
}
