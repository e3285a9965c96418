/*
 * A generic RecyclerView adapter that shows a list of items plus optional extra rows: a header
 * container at position 0, a middle container inside the data, a loading row and a footer
 * container after it, and an empty view when there is no data. getItemCount adds the extra rows to
 * the data size. getItemViewType maps each position to a private type constant and also fires
 * load-more near the end. onCreateViewHolder wraps the matching view, and onBindViewHolder hands
 * only data rows to the subclass's convert. Load-more runs on the hasMore and loadingTriggered
 * flags.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.animation.DefaultAnimation;
import home.emoji.themes.wallpapers.funny.base.recyclerview.animation.ItemAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder>
		extends RecyclerView.Adapter<K> {
	protected static final String TAG = BaseRecyclerAdapter.class.getSimpleName();
	protected Context context;
	/**
	 * When true and a listener is set, one loading row is counted and load-more can fire;
	 * setNewData recomputes it and resetLoadMore clears it.
	 */
	public boolean hasMore = false;
	/**
	 * Set just before onLoadMore is called, so the listener fires once per page; setNewData,
	 * loadMoreComplete, resetLoadMore and addData (while hasMore) clear it.
	 */
	private boolean loadingTriggered = false;
	protected int layoutResId;
	protected LayoutInflater inflater;
	/**
	 * RecyclerView.Adapter.getItemViewType returns 0, so data rows get this type; the other
	 * constants must stay non-zero and distinct.
	 */
	private static final int DEFAULT_VIEW = 0;
	private static final int HEADER_VIEW = 0x0000111;
	private static final int LOADING_VIEW = 0x0000222;
	private static final int FOOTER_VIEW = 0x0000333;
	private static final int MIDDLE_VIEW = 0x0000444;
	private static final int EMPTY_VIEW = 0x0000555;
	/**
	 * When true, a row animates only if its position is past lastAnimatedPosition, so rows
	 * scrolled back into view do not replay.
	 */
	private boolean animateFirstOnly = true;
	private boolean animationEnabled = false;

	private ItemAnimation customAnimation;
	private ItemAnimation defaultAnimation = new DefaultAnimation();
	protected List<T> data;

	private View emptyView;
	private View emptyFallbackView;
	private boolean emptyEnabled = true;
	private boolean headerEmptyEnabled;
	private boolean footerEmptyEnabled;
	private boolean emptyLayoutShown;

	private LinearLayout headerLayout;
	/**
	 * Keeps the header container built by addHeaderView, so the same LinearLayout is reused if
	 * headerLayout is later null.
	 */
	private LinearLayout headerLayoutHolder = null;
	public LinearLayout footerLayout;
	public LinearLayout containerLayout = null;
	private LinearLayout placeholderLayout = null;
	private LinearLayout middleLayout;
	public LoadMoreListener loadMoreListener;
	public View loadingView;
	public View footerView;
	/**
	 * With -1, no bound position counts as before the middle row, so the data index subtracts
	 * getMiddleLayoutCount, which is 0 without a middle layout.
	 */
	private int middlePosition = -1;
	private boolean showEmptyState = true;
	/**
	 * Number of rows from the end at which load-more fires; adjustPrefetchCount replaces the
	 * default of 1.
	 */
	private int prefetchCount = 1;
	private SpanSizeProvider spanSizeProvider;

	private int animationDuration = 300;
	private Interpolator interpolator = new LinearInterpolator();
	/**
	 * Highest position animated so far; -1 lets row 0 animate, and setNewData resets it.
	 */
	private int lastAnimatedPosition = -1;

	public interface LoadMoreListener {
		void onLoadMore();
	}

	public BaseRecyclerAdapter(Context context) {
		this(context, 0, null);
	}

	public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// A null list becomes an empty one; a given list is kept by reference, not copied, so
		// setNewData and clear later empty the caller's list.
		this.data = data == null ? new ArrayList<T>() : data;
		// With 0, the field keeps its default 0, which createDefaultViewHolder inflates unless a
		// subclass assigns layoutResId or overrides that method.
		if (layoutResId != 0) {
			this.layoutResId = layoutResId;
		}
	}

	protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, layoutResId);
	}

	/**
	 * Binds one data item to its holder; onBindViewHolder calls it only for data rows, after
	 * removing the header and middle offsets.
	 */
	public abstract void convert(K helper, T item);

	public final T getItem(int position) {
		return data.get(position);
	}

	public final void setNewData(List<T> data) {
		// The old list is cleared before the swap, so passing in the list already held leaves the
		// adapter empty.
		if (this.data != null) {
			this.data.clear();
		}
		this.data = data == null ? new ArrayList<T>() : data;
		loadingTriggered = false;
		// Removing footerView also drops the footer row when it was the container's last child.
		if (footerView != null)
			removeFooterView(footerView);
		if (loadMoreListener != null) {
			// getItemCount also counts header, footer and middle rows. For example, 8
			// items plus a header and a middle row give 10, which counts as "more".
			this.hasMore = false;
			// hasMore was just set false, so the loading row is not in this count: 9 data items
			// alone give 9 and leave hasMore false.
			if (getItemCount() < 10) {
				this.hasMore = false;
			} else {
				this.hasMore = true;
			}
		}
		// Resetting this makes the new rows animate from the top again.
		lastAnimatedPosition = -1;
		notifyDataSetChanged();
	}

	public final List<T> getData() {
		return data;
	}

	public final void addData(List<T> newData) {
		// Appends in place to the held list; loadingTriggered is only cleared while hasMore, so a
		// finished list does not ask again.
		this.data.addAll(newData);
		if (hasMore) {
			loadingTriggered = false;
		}
		notifyDataSetChanged();
	}

	public final void clear() {
		// Only the items go; the header, the footer and the load-more flags stay as they are.
		if (this.data != null) {
			this.data.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * RecyclerView 加载数量
	 */
	public final void adjustPrefetchCount(RecyclerView.LayoutManager layoutManager) {
		// For example, a 2-span grid gives 6, so load-more fires once a position within the last 6
		// rows is typed; any other manager gives 3.
		if (layoutManager instanceof GridLayoutManager) {
			prefetchCount = ((GridLayoutManager) layoutManager).getSpanCount() * 3;
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			prefetchCount = ((StaggeredGridLayoutManager) layoutManager)
					.getSpanCount() * 3;
		} else {
			prefetchCount = 3;
		}
	}

	private boolean canLoadMore() {
		return hasMore && loadMoreListener != null;
	}

	public final int getHeaderLayoutCount() {
		// All headers share one container row, so the count is 0 or 1 however many views were
		// added.
		return headerLayout == null ? 0 : 1;
	}

	private int getMiddleLayoutCount() {
		return middleLayout == null ? 0 : 1;
	}

	private int getEmptyViewCount() {
		return emptyView == null ? 0 : 1;
	}
	public final void addHeaderView(View header) {
		if (headerLayout == null) {
			if (headerLayoutHolder == null) {
				// The container is vertical and full width, so headers stack inside one row across
				// the list.
				headerLayout = new LinearLayout(header.getContext());
				headerLayout.setOrientation(LinearLayout.VERTICAL);
				headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
						RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT));
				headerLayoutHolder = headerLayout;
			} else {
				headerLayout = headerLayoutHolder;
			}
		}
		final int childCount = headerLayout.getChildCount();
		// Index childCount appends, so headers appear in the order they were added.
		headerLayout.addView(header, childCount);
		notifyDataSetChanged();
	}


	public final void removeFooterView(View footer) {
		if (footerLayout != null) {
			footerLayout.removeView(footer);
			if (footerLayout.getChildCount() == 0) {
				// Nulling the empty container removes the footer row from getItemCount.
				footerLayout = null;
			}
			notifyDataSetChanged();
		}
	}

	public final void removeAllFooterViews() {
		// Unlike removeFooterView, this does not notify, so the list changes only on the next
		// notify call.
		if (footerLayout != null) {
			footerLayout.removeAllViews();
			footerLayout = null;
		}
	}

	public final boolean isEmpty() {
		return data == null ? true : data.isEmpty();
	}

	/**
	 * Ends the current load-more, so that reaching the end again asks for the next page.
	 */
	public final void loadMoreComplete() {
		// Only clears the flag; nothing is notified, and the next getItemViewType near the end can
		// fire onLoadMore again.
		loadingTriggered = false;
	}

	public final void resetLoadMore() {
		// Drops the loading row from the count, since canLoadMore now fails.
		hasMore = false;
		loadingTriggered = false;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// For example, 20 items with a header, hasMore and a listener give 1 + 20 + 1 + 0 + 0 =
		// 22.
		int count = (canLoadMore() ? 1 : 0) + data.size() + getHeaderLayoutCount() + getFooterLayoutCount() + getMiddleLayoutCount();
		// The empty view adds at most one row, and only with no data, an emptyView and
		// emptyEnabled. With nothing else it turns 0 into 1. With just a header it is added only
		// if headerEmptyEnabled or footerEmptyEnabled, giving 2.
		if (data.size() == 0 && emptyView != null && emptyEnabled) {
			if (count == 0 && (!headerEmptyEnabled || !footerEmptyEnabled)) {
				count += getEmptyViewCount();
			} else if (headerEmptyEnabled || footerEmptyEnabled) {
				count += getEmptyViewCount();
			}
			if (headerEmptyEnabled && getHeaderLayoutCount() == 1 && count == 1 || count == 0) {
				emptyLayoutShown = true;
				count += getEmptyViewCount();
			}
		}
		return count;
	}

	private int getFooterLayoutCount() {
		return footerLayout == null ? 0 : 1;
	}

	public long getItemId(int position) {
		// Ids follow the position, not the item.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if (canLoadMore()) {
			// Load-more is fired from here, so anything that asks for a view type near the end
			// triggers it, including the grid span lookup. For example, 30 rows with prefetchCount
			// 6 fire at position 24 or later, once until the flag is cleared.
			if (position >= getItemCount() - prefetchCount && !loadingTriggered) {
				loadingTriggered = true;
				loadMoreListener.onLoadMore();
			}
		}
		int viewType;
		// The header container always holds position 0, before any empty-state check.
		if (headerLayout != null && position == 0) {
			viewType = HEADER_VIEW;
		} else {
			if (data.size() == 0 && emptyLayoutShown && emptyView != null && position <= 2) {
				if (!headerEmptyEnabled && !footerEmptyEnabled || position != 1) {
					if (position == 0) {
						if (headerLayout == null || footerLayout != null) {
							return EMPTY_VIEW;
						}
					} else {
						if (position == 2 && (footerEmptyEnabled || headerEmptyEnabled)
								&& headerLayout != null && emptyView != null) {
							return FOOTER_VIEW;
						}
						if ((!footerEmptyEnabled || !headerEmptyEnabled)
								&& position == 1 && footerLayout != null) {
							return FOOTER_VIEW;
						}
					}
				} else {
					if (headerLayout == null && footerLayout != null) {
						return FOOTER_VIEW;
					}
					if (headerLayout != null) {
						return EMPTY_VIEW;
					}
				}
			} else {
				// Relies on emptyLayoutShown, which only getItemCount sets; the row count must be
				// 1, or 2 when headerEmptyEnabled.
				if (data.size() == 0 && emptyView != null
						&& getItemCount() == (headerEmptyEnabled ? 2 : 1) && emptyLayoutShown) {
					return EMPTY_VIEW;
				}
				// This is the first position after the header, data and middle row. For example, a
				// header and 10 items give position 11, which is the loading row while hasMore and
				// the footer otherwise.
				if (position == data.size() + getHeaderLayoutCount() + getMiddleLayoutCount()) {
					return hasMore ? LOADING_VIEW : FOOTER_VIEW;
				}
				// Past that slot only the footer is left, after the loading row.
				if (position > data.size() + getHeaderLayoutCount() + getMiddleLayoutCount()) {
					return FOOTER_VIEW;
				}
				// The middle container takes middlePosition itself; rows before and after it are
				// data, and super returns 0 whatever index is passed.
				if (middleLayout != null && position == middlePosition) {
					return MIDDLE_VIEW;
				}
				if (middleLayout != null && position < middlePosition) {
					return super.getItemViewType(position - getHeaderLayoutCount());
				}
				if (middleLayout != null && position > middlePosition) {
					return super.getItemViewType(position - getHeaderLayoutCount() - getMiddleLayoutCount());
				}
			}
			viewType = super.getItemViewType(position - getHeaderLayoutCount());
		}
		return viewType;
	}


	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// Only a GridLayoutManager set before attach gets this lookup; other managers keep their
		// defaults.
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = ((GridLayoutManager) manager);
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					int type = getItemViewType(position);
					// Extra rows take the full width, for example 3 in a 3-span grid; data rows
					// take 1, or the provider's single size for every data row.
					boolean isHeaderOrFooterOrEmptyOrLoading = type == EMPTY_VIEW
							|| type == HEADER_VIEW
							|| type == FOOTER_VIEW
							|| type == LOADING_VIEW
							|| type == MIDDLE_VIEW;

					if (spanSizeProvider == null) {
						return isHeaderOrFooterOrEmptyOrLoading ? gridManager.getSpanCount() : 1;
					} else {
						if (isHeaderOrFooterOrEmptyOrLoading) {
							return gridManager.getSpanCount();
						} else {
							return spanSizeProvider.getSpanSize2();
						}
					}
				}
			});
		}
	}

	@Override
	public void onBindViewHolder(K holder, int position) {
		// Extra rows are left as their views already are; only data rows reach convert.
		switch (holder.getItemViewType()) {
			case HEADER_VIEW:
				break;
			case EMPTY_VIEW:
				break;
			case LOADING_VIEW:
				break;
			case FOOTER_VIEW:
				break;
			case MIDDLE_VIEW:
				break;
			case DEFAULT_VIEW:
				// The data index removes the header and, past the middle row, the middle row too:
				// with a header and the middle at 5, position 3 reads item 2 and position 7 reads
				// item 5.
				if (position < middlePosition) {
					convert(holder, data.get(holder.getLayoutPosition() - getHeaderLayoutCount()));
				} else {
					convert(holder, data.get(holder.getLayoutPosition() - getHeaderLayoutCount() - getMiddleLayoutCount()));
				}
				break;
			default:
				// Types other than the listed ones are bound as data rows in the same way.
				if (position < middlePosition) {
					convert(holder, data.get(holder.getLayoutPosition() - getHeaderLayoutCount()));
				} else {
					convert(holder, data.get(holder.getLayoutPosition() - getHeaderLayoutCount() - getMiddleLayoutCount()));
				}
				break;
		}
	}

	@Override
	public K onCreateViewHolder(ViewGroup parent, int viewType) {
		K baseViewHolder;
		switch (viewType) {
			case HEADER_VIEW:
				// Extra types wrap the adapter's own container views rather than inflating new
				// ones.
				baseViewHolder = (K) createViewHolder(headerLayout);
				break;
			case LOADING_VIEW:
				// Without a custom loadingView, the def_loading layout is inflated.
				baseViewHolder = loadingView == null ? inflateViewHolder(parent, R.layout.def_loading) : (K) createViewHolder(loadingView);
				break;
			case EMPTY_VIEW:
				baseViewHolder = (K) createViewHolder(emptyView == emptyFallbackView ? emptyFallbackView : emptyView);
				break;
			case FOOTER_VIEW:
				baseViewHolder = (K) createViewHolder(footerLayout);
				break;
			case MIDDLE_VIEW:
				baseViewHolder = (K) createViewHolder(middleLayout);
				break;
			default:
				// Data rows and any unlisted type go to createDefaultViewHolder, which inflates
				// layoutResId.
				baseViewHolder = createDefaultViewHolder(parent, viewType);
				break;
		}
		return baseViewHolder;
	}

	@Override
	public void onViewAttachedToWindow(K holder) {
		super.onViewAttachedToWindow(holder);
		int type = holder.getItemViewType();
		if (type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW
				|| type == LOADING_VIEW || type == MIDDLE_VIEW) {
			// Extra rows span the whole width in staggered grids and are never animated.
			setFullSpan(holder);
		} else {
			if (animationEnabled) {
				// With animateFirstOnly off, every attach animates. Otherwise only positions past
				// the last animated one do: after rows 0 to 5, row 3 is skipped and row 6 plays.
				if (!animateFirstOnly || holder.getLayoutPosition() > lastAnimatedPosition) {
					ItemAnimation animation = customAnimation != null
							? customAnimation
							: defaultAnimation;
					// only the first animator is played
					Animator anim = animation.getAnimators(holder.itemView)[0];
					anim.setDuration(animationDuration).start();
					anim.setInterpolator(interpolator);
					// Later attaches are compared against this stored position.
					lastAnimatedPosition = holder.getLayoutPosition();
				}
			}
		}
	}

	private K inflateViewHolder(ViewGroup parent, int layoutResId) {
		// attachToRoot is false because RecyclerView adds the view itself; the parent still
		// supplies the layout params.
		return (K) createViewHolder(inflater.inflate(layoutResId, parent, false));
	}

	/**
	 * Every holder built through these helpers is a plain BaseViewHolder, and the (K) casts are
	 * unchecked, so a K narrower than BaseViewHolder needs createDefaultViewHolder overridden
	 * before convert receives one.
	 */
	private static BaseViewHolder createViewHolder(View view) {
		return new BaseViewHolder(view);
	}

	private void setFullSpan(RecyclerView.ViewHolder holder) {
		// Only staggered-grid params have a full-span flag; GridLayoutManager uses the span lookup
		// set on attach.
		if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			final StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
			params.setFullSpan(true);
		}
	}

	/**
	 * Gives one span size for all data rows, since getSpanSize2 takes no position.
	 */
	public interface SpanSizeProvider {
		int getSpanSize2();
	}
}
