/*
 * Configures an ItemTouchHelper for the city list: rows move up or down only when a drag is
 * started explicitly, and they are removed by swiping toward the start edge. Moves and swipes go
 * to an ItemTouchListener, while selection and release go to the row holder through
 * ItemTouchViewHolder so it can change its look. While a row is swiped left, onChildDraw paints a
 * red strip and a delete icon in the space it uncovers. Drag animations are shorter than the
 * others, and a swipe counts only once the row has been moved past most of its width.
 */
package home.emoji.themes.wallpapers.funny.weather.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

public final class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener listener;

    /**
     * Used to load the delete icon and the red color during drawing.
     */
    private Context context;

    /**
     * Reused on every draw call so no Paint is allocated per frame.
     */
    Paint paint = new Paint();

    public ItemTouchHelperCallback(ItemTouchListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * 设置是否支持长按拖拽
     */
    @Override
    public final boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when something calls
        // ItemTouchHelper.startDrag, for example from a finger-down handler.
        return false;
    }

    /**
     * 设置是否支持左右滑动
     */
    @Override
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 设置拖动和滑动的事件方向
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // START is the left edge in left-to-right layouts, which is the direction that onChildDraw
        // decorates.
        final int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                                RecyclerView.ViewHolder source,
                                RecyclerView.ViewHolder target) {

        // Returning false refuses the swap, so a row only trades places with rows of the same view
        // type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        // Returning true tells the helper that the move was applied, so it keeps tracking the row
        // at its new position.
        return true;
    }

    /**
     * Only one swipe direction is enabled, so the direction argument i is not needed.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Notify the adapter of the dismissal
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * Called when a {@link RecyclerView.ViewHolder} is changed.
     * 滑动或者拖动的状态有发生改变
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // When the state becomes idle the holder passed in can be null, which is why the cast
            // happens only for active states; any holder that does not implement
            // ItemTouchViewHolder would throw ClassCastException here.
            final ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 拖动或滑动结束后恢复条目状态
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs after the drag or swipe and its animation end, undoing the highlight set by
        // onItemSelected.
        final ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }

    /**
     * 拖动动画较短，其余动画较长
     */
    @Override
    public final long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Drag settle animations take 200 ms; swipe and all other animations take 350 ms.
        return animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG ? 200 : 350;
    }

    /**
     * 滑动超过视图宽度的90%时视为滑出。
     */
    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row has to be moved past 90% of its width to be dismissed on release; for example, 900
        // px on a 1000 px row.
        return 0.9f;
    }

    /**
     * 使用默认的边距。
     */
    @Override
    public final int getBoundingBoxMargin() {
        return super.getBoundingBoxMargin();
    }

    /**
     * 返回滑动活动边缘到达和开始移动视图的距离 比例为10 %的。
     */
    @Override
    public final float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        // A dragged row has to overlap another by 10% before onMove is asked to swap them.
        return 0.1f;
    }

    /**
     * 绘制删除背景和图标
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Drawing only during swipes keeps the delete background off rows that are being dragged.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        if (dX < 0) { // 只在向左滑动时绘制删除效果
            // Decoded on each frame and recycled after drawing, so the bitmap does not outlive
            // this call.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_delete_white_24dp);
            paint.setColor(ContextCompat.getColor(context, R.color.red500));
            // The rectangle runs from the right edge back by the swipe distance, and the density
            // term adds 0; for example, dX = -300 on a row ending at 1080 fills x from 780 to
            // 1080.
            canvas.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight() + 0 * DensityUtils.getDensity(), (float) itemView.getBottom(), paint);
            // Places the icon 16 dp in from the right edge and centers it vertically: the row top
            // plus half of (row height minus icon height).
            canvas.drawBitmap(bitmap, (float) itemView.getRight() - DensityUtils.dpToPx(16.0f) - bitmap.getWidth(), (float) itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - bitmap.getHeight()) / (float) 2, paint);
            bitmap.recycle();
        }
    }

    /**
     * 拖放
     */
    @Override
    public final void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
