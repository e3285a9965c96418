package com.lormelio.videolist;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130772445;
        public static final int reverseLayout = 2130772447;
        public static final int scaleType = 2130772616;
        public static final int spanCount = 2130772446;
        public static final int stackFromEnd = 2130772448;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131493122;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131493123;
        public static final int item_touch_helper_swipe_escape_velocity = 2131493124;
    }

    public static final class id {
        public static final int center = 2131951721;
        public static final int centerBottom = 2131951810;
        public static final int centerBottomCrop = 2131951811;
        public static final int centerCrop = 2131951812;
        public static final int centerInside = 2131951813;
        public static final int centerTop = 2131951814;
        public static final int centerTopCrop = 2131951815;
        public static final int endInside = 2131951816;
        public static final int fitCenter = 2131951817;
        public static final int fitEnd = 2131951818;
        public static final int fitStart = 2131951819;
        public static final int fitXY = 2131951820;
        public static final int item_touch_helper_previous_elevation = 2131951643;
        public static final int leftBottom = 2131951821;
        public static final int leftBottomCrop = 2131951822;
        public static final int leftCenter = 2131951823;
        public static final int leftCenterCrop = 2131951824;
        public static final int leftTop = 2131951825;
        public static final int leftTopCrop = 2131951826;
        public static final int none = 2131951697;
        public static final int rightBottom = 2131951827;
        public static final int rightBottomCrop = 2131951828;
        public static final int rightCenter = 2131951829;
        public static final int rightCenterCrop = 2131951830;
        public static final int rightTop = 2131951831;
        public static final int rightTopCrop = 2131951832;
        public static final int startInside = 2131951833;
    }

    public static final class string {
        public static final int app_name = 2131427382;
    }

    public static final class styleable {
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int scaleStyle_scaleType = 0;
        public static final int[] scaleStyle = new int[]{R.attr.scaleType};

        static {
            RecyclerView = new int[]{16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453};
        }
    }
}
