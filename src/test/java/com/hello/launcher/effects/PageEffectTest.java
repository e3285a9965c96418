/*
 * Robolectric test of page transition effects. It inflates the effect sheet, lays out its list so
 * the items get view holders, and clicks the cube-out entry. It then checks the workspace's effect
 * and the rotation of the two pages halfway through a scroll. It also checks that a new launcher
 * starts with the same effect, and that switching to no effect lays the pages flat again.
 */
package com.hello.launcher.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.R;
import com.hello.launcher.Workspace;

import home.emoji.themes.wallpapers.funny.effect.EffectBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageEffectTest {

    @Test
    public void pickingAnEffectChangesHowThePagesMove() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        Workspace workspace = launcher.getWorkspace();
        // A fresh launcher starts with no effect.
        assertNull(workspace.getEffectAnimation());

        EffectBottomSheet sheet = (EffectBottomSheet) launcher.getLayoutInflater()
                .inflate(R.layout.effect_screen, launcher.getDragLayer(), false);
        sheet.populateAndShow(null);
        RecyclerView list = sheet.findViewById(R.id.recycler_view_effect);
        // A wide exact width and an at-most height let the list lay out its items, so
        // findViewHolderForAdapterPosition finds the wanted one.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        assertEquals(9, list.getAdapter().getItemCount());
        // An effect's adapter position is its getEffectType value.
        list.findViewHolderForAdapterPosition(BaseEffectAnimation.Effect.CUBEOUT.getEffectType())
                .itemView.findViewById(R.id.ll_effect_click).performClick();

        assertTrue(workspace.getEffectAnimation() instanceof CubeOut);
        // half way to the second page, both pages turn like the faces of a cube
        workspace.scrollTo(workspace.getWidth() / 2, 0);
        assertEquals(-45f, workspace.getPageAt(0).getRotationY(), 0.01f);
        assertEquals(45f, workspace.getPageAt(1).getRotationY(), 0.01f);

        // the effect is kept: the next home screen moves its pages the same way
        HelloLauncherActivity next = Robolectric.setupActivity(HelloLauncherActivity.class);
        assertTrue(next.getWorkspace().getEffectAnimation() instanceof CubeOut);

        // back to none: the pages are put back flat
        BaseEffectAnimation.setEffectAnimation(workspace, BaseEffectAnimation.Effect.NO_EFFECT);
        assertEquals(0f, workspace.getPageAt(1).getRotationY(), 0.01f);
    }
}
