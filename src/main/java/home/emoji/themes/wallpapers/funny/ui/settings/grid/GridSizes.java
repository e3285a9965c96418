/*
 * Holds two lookup tables keyed by the desktop layout saved in LauncherPrefs (the strings "4 x 4"
 * through "6 x 6") and by an icon size from 60 to 140 in steps of 10. getDefaultIconSize reads the
 * saved size itself and returns a pixel amount from dpToPx that shrinks as the icon grows.
 * getAdjustedIconSize takes a size from the caller and returns a remapped number in the same
 * units. Both methods read the layout on each call, share no state and need no call order. Layout
 * strings must match exactly, spaces included, and any size between the steps falls through to
 * each method's default.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.grid;

import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

public final class GridSizes {

    /**
     * 根据桌面布局和已保存的图标大小返回对应的像素值
     *
     * @return 像素值，未匹配时为 0
     */
    public static int getDefaultIconSize() {
        // equals is called on the stored value, so the layout read here must not be null, or the
        // method throws NullPointerException.
        String layout = LauncherPrefs.getDesktopLayoutType();
        int currentIconSize = LauncherPrefs.getIconSize(true);
        // Stays 0 when the layout string matches no branch or the size is not one of the nine
        // steps; for example, a saved size of 65 on "4 x 4" returns 0.
        int adjustedIconSize = 0;
        // Layouts ending in 4 ("4 x 4", "5 x 4", "6 x 4") use identical dp values: 16, 15, 14, 13,
        // 10, 8, 6, 4, 2 for sizes 60 to 140. Neighbours differ by 1 dp up to size 90, by 3 dp
        // from 90 to 100, then by 2 dp for each later step.
        if (layout.equals("4 x 4")) {
            switch (currentIconSize) {
                // The smallest icon size gives the largest amount, 16 dp for this group.
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(16);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(15);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(14);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(13);
                    break;
                // Worked case: layout "4 x 4" with a saved size of 100 returns dpToPx(10).
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(10);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                // The largest size gives the smallest amount in this group, 2 dp.
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("4 x 5")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(11);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(10);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(9);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(3);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                // The largest size on this layout still gives 1 dp, while "4 x 6", "5 x 6", "6 x
                // 5" and "6 x 6" reach 0 dp there.
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("4 x 6")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(9);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(7);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(3);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                // Size 140 here, as on "5 x 6", "6 x 5" and "6 x 6", passes 0 dp to dpToPx instead
                // of returning a literal 0.
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(0);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("5 x 4")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(16);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(15);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(14);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(13);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(10);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("5 x 5")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(11);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(10);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(9);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(3);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("5 x 6")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(9);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(5);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(3);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                // Sizes 120 and 130 both map to 1 dp here, so the result does not change between
                // those two steps.
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(0);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("6 x 4")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(16);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(15);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(14);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(13);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(10);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("6 x 5")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(11);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(10);
                    break;
                // Here size 80 gives 8 dp, where "4 x 5" and "5 x 5" give 9 dp.
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(4);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(3);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(0);
                    break;
                default:
                    break;
            }
        } else if (layout.equals("6 x 6")) {
            switch (currentIconSize) {
                case 60:
                    adjustedIconSize = DeviceUtils.dpToPx(9);
                    break;
                case 70:
                    adjustedIconSize = DeviceUtils.dpToPx(8);
                    break;
                case 80:
                    adjustedIconSize = DeviceUtils.dpToPx(6);
                    break;
                case 90:
                    adjustedIconSize = DeviceUtils.dpToPx(5);
                    break;
                case 100:
                    adjustedIconSize = DeviceUtils.dpToPx(3);
                    break;
                case 110:
                    adjustedIconSize = DeviceUtils.dpToPx(2);
                    break;
                case 120:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                case 130:
                    adjustedIconSize = DeviceUtils.dpToPx(1);
                    break;
                case 140:
                    adjustedIconSize = DeviceUtils.dpToPx(0);
                    break;
                default:
                    break;
            }
        }
        // Already in pixels, since each matched case stores the dpToPx result.
        return adjustedIconSize;
    }

    /**
     * 根据桌面布局换算图标大小
     *
     * @param iconSize 图标大小值
     * @return 换算后的图标大小，未匹配时返回原值
     */
    public static int getAdjustedIconSize(int iconSize) {
        // The same null rule as above applies: a null layout throws at the first equals call.
        String layout = LauncherPrefs.getDesktopLayoutType();
        // Starting from the argument makes unmatched input pass through: an unknown layout, or a
        // size such as 75, comes back unchanged, and so do zero and negative sizes.
        int adjustedIconSize = iconSize;
        // Each table rises with the input but spans a narrower range than 60 to 140. On "4 x 4" it
        // runs from 80 to 125, and size 110 maps to itself.
        if (layout.equals("4 x 4")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 80;
                    break;
                case 70:
                    adjustedIconSize = 85;
                    break;
                case 80:
                    adjustedIconSize = 90;
                    break;
                // This is where "4 x 4" and "5 x 4" diverge: size 90 gives 100 here but 95 there,
                // and size 100 gives 105 here but 100 there; from 110 up they agree.
                case 90:
                    adjustedIconSize = 100;
                    break;
                case 100:
                    adjustedIconSize = 105;
                    break;
                case 110:
                    adjustedIconSize = 110;
                    break;
                case 120:
                    adjustedIconSize = 115;
                    break;
                case 130:
                    adjustedIconSize = 120;
                    break;
                case 140:
                    adjustedIconSize = 125;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("4 x 5")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 80;
                    break;
                case 70:
                    adjustedIconSize = 85;
                    break;
                case 80:
                    adjustedIconSize = 90;
                    break;
                case 90:
                    adjustedIconSize = 95;
                    break;
                case 100:
                    adjustedIconSize = 100;
                    break;
                case 110:
                    adjustedIconSize = 101;
                    break;
                case 120:
                    adjustedIconSize = 102;
                    break;
                case 130:
                    adjustedIconSize = 103;
                    break;
                case 140:
                    adjustedIconSize = 104;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("4 x 6")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 70;
                    break;
                case 70:
                    adjustedIconSize = 75;
                    break;
                case 80:
                    // Worked case: on "4 x 6" a requested size of 80 returns 79, just below the
                    // input.
                    adjustedIconSize = 79;
                    break;
                case 90:
                    adjustedIconSize = 82;
                    break;
                case 100:
                    adjustedIconSize = 84;
                    break;
                case 110:
                    adjustedIconSize = 85;
                    break;
                case 120:
                    adjustedIconSize = 86;
                    break;
                case 130:
                    adjustedIconSize = 87;
                    break;
                case 140:
                    adjustedIconSize = 88;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("5 x 4")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 80;
                    break;
                case 70:
                    adjustedIconSize = 85;
                    break;
                case 80:
                    adjustedIconSize = 90;
                    break;
                case 90:
                    adjustedIconSize = 95;
                    break;
                case 100:
                    adjustedIconSize = 100;
                    break;
                case 110:
                    adjustedIconSize = 110;
                    break;
                case 120:
                    adjustedIconSize = 115;
                    break;
                case 130:
                    adjustedIconSize = 120;
                    break;
                case 140:
                    adjustedIconSize = 125;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("5 x 5")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 75;
                    break;
                case 70:
                    adjustedIconSize = 79;
                    break;
                case 80:
                    adjustedIconSize = 83;
                    break;
                case 90:
                    adjustedIconSize = 87;
                    break;
                case 100:
                    adjustedIconSize = 90;
                    break;
                case 110:
                    adjustedIconSize = 94;
                    break;
                case 120:
                    adjustedIconSize = 96;
                    break;
                case 130:
                    adjustedIconSize = 98;
                    break;
                case 140:
                    adjustedIconSize = 100;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("5 x 6")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 70;
                    break;
                case 70:
                    adjustedIconSize = 75;
                    break;
                case 80:
                    adjustedIconSize = 79;
                    break;
                case 90:
                    adjustedIconSize = 82;
                    break;
                case 100:
                    adjustedIconSize = 84;
                    break;
                case 110:
                    adjustedIconSize = 85;
                    break;
                case 120:
                    adjustedIconSize = 86;
                    break;
                case 130:
                    adjustedIconSize = 87;
                    break;
                case 140:
                    adjustedIconSize = 88;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("6 x 4")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 80;
                    break;
                case 70:
                    adjustedIconSize = 85;
                    break;
                case 80:
                    adjustedIconSize = 90;
                    break;
                case 90:
                    adjustedIconSize = 95;
                    break;
                case 100:
                    adjustedIconSize = 97;
                    break;
                case 110:
                    adjustedIconSize = 100;
                    break;
                case 120:
                    adjustedIconSize = 103;
                    break;
                case 130:
                    adjustedIconSize = 107;
                    break;
                case 140:
                    adjustedIconSize = 110;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("6 x 5")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 75;
                    break;
                case 70:
                    adjustedIconSize = 79;
                    break;
                case 80:
                    adjustedIconSize = 83;
                    break;
                case 90:
                    adjustedIconSize = 87;
                    break;
                case 100:
                    adjustedIconSize = 90;
                    break;
                case 110:
                    adjustedIconSize = 94;
                    break;
                case 120:
                    adjustedIconSize = 96;
                    break;
                case 130:
                    adjustedIconSize = 98;
                    break;
                case 140:
                    adjustedIconSize = 100;
                    break;
                default:
                    break;
            }
        } else if (layout.equals("6 x 6")) {
            switch (iconSize) {
                case 60:
                    adjustedIconSize = 70;
                    break;
                case 70:
                    adjustedIconSize = 75;
                    break;
                case 80:
                    adjustedIconSize = 79;
                    break;
                case 90:
                    adjustedIconSize = 82;
                    break;
                case 100:
                    adjustedIconSize = 84;
                    break;
                case 110:
                    adjustedIconSize = 85;
                    break;
                case 120:
                    adjustedIconSize = 86;
                    break;
                case 130:
                    adjustedIconSize = 87;
                    break;
                case 140:
                    adjustedIconSize = 88;
                    break;
                default:
                    break;
            }
        }
        // Returns either the table value for the layout and size or the untouched argument.
        return adjustedIconSize;
    }


}
