/*
 * Feeds an expandable list whose groups are JunkType objects and whose children are their BaseJunk
 * entries. Group and child rows are inflated once, cached through a view holder in the row tag,
 * and rebound on each call. Every bind detaches the tri-state checkbox listener, restores the
 * model state, then attaches a fresh GroupCheckListener or ChildCheckListener. Those listeners
 * change the model, call notifyDataSetChanged and pass size changes to the public listener fields.
 * getFloatState tells the FloatTitleExpandableListView where each row sits within its group.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.AppInfoUtils;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.IndeterminateCheckBox;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.cpv.CircularProgressView;

import java.util.List;

public final class JunkExpandableAdapter extends BaseExpandableListAdapter implements FloatTitleExpandableListView.FloatStateProvider {
	private Context context;
	/**
	 * Must be non-null for getFloatState, which calls it without the null check that getGroupView
	 * makes.
	 */
	private FloatTitleExpandableListView expandableListView;

	/**
	 * Read only by ChildCheckListener: when groupView is non-null and a group's getCount() equals
	 * groupViewType, that view's checkbox and size text are refreshed on each child change.
	 */
	public int groupViewType;
	/**
	 * Kept by reference, not copied. Group i is junkTypes.get(i), so the caller's list and its
	 * order drive every position.
	 */
	public List<JunkType> junkTypes;
	public View groupView;
	/**
	 * Both stay null until set, and the check listeners skip the callback while they are null.
	 */
	public GroupCheckedListener groupCheckedListener;
	public ChildCheckedListener childCheckedListener;

	public JunkExpandableAdapter(Context context, List<JunkType> list, FloatTitleExpandableListView
			floatTitleExpandableListView) {
		this.context = context;
		this.junkTypes = list;
		this.expandableListView = floatTitleExpandableListView;
	}

	public void setGroupCheckedListener(GroupCheckedListener listener) {
		this.groupCheckedListener = listener;
	}

	public void setChildCheckedListener(ChildCheckedListener listener) {
		this.childCheckedListener = listener;
	}

	/**
	 * Static so that ChildRowClickListener can flip a row's checkbox holding only its view holder.
	 */
	static void toggleCheckBox(ChildViewHolder childViewHolder) {
		childViewHolder.checkBox.setChecked(!childViewHolder.checkBox.isChecked());
	}

	/**
	 * Worked example, an expanded group with three children: the header (-1) does not equal 3 - 1
	 * = 2, so it gives 3; child 0 gives 3; child 2 gives 2.
	 */
	@Override
	public final int getFloatState(int groupPosition, int childPosition) {
		// childPosition == -1 means the group row. A collapsed header gives 1, the last child gives
		// 2, and any other row gives 3. An expanded group with no children gives 2 for its header, since
		// -1 equals 0 - 1.
		return (childPosition != -1 || expandableListView.isGroupExpanded(groupPosition)) ?
				childPosition == getChildrenCount(groupPosition) - 1 ?
						2 : 3 : 1;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, neither index is range-checked here, so a bad position throws
		// IndexOutOfBoundsException.
		return junkTypes.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Unique only within a group; BaseExpandableListAdapter combines it with the group ID.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		View row;
		// Only a fresh row is inflated and has its views looked up. The holder is stored in the
		// tag so recycled rows reuse those lookups.
		if (view == null) {
			row = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.clean_second_item, parent, false);
			childViewHolder = new ChildViewHolder();
			childViewHolder.titleView = (TextView) row.findViewById(R.id
					.clean_second_title_textview);
			childViewHolder.sizeView = (TextView) row.findViewById(R.id
					.clean_second_size_textview);
			childViewHolder.checkBox = (IndeterminateCheckBox) row.findViewById(R.id
					.clean_second_item_checkbox);
			childViewHolder.iconView = (ImageView) row.findViewById(R.id
					.clean_second_item_img);
			childViewHolder.layoutView = row.findViewById(R.id
					.clean_second_item_layout);
			row.setTag(childViewHolder);
		} else {
			row = view;
			// A recycled view must have come from this method, since its tag is cast to
			// ChildViewHolder.
			childViewHolder = (ChildViewHolder) view.getTag();
		}
		// An out-of-range group leaves a recycled row showing its old entry. childPosition is not
		// checked.
		if (groupPosition < junkTypes.size()) {
			BaseJunk baseJunk = (BaseJunk) junkTypes.get(groupPosition).getItems().get(childPosition);
			// This switches on the group position, not on the entry's type, so it matches only
			// while each group's position equals its type.
			switch (groupPosition) {
				case 0:
					childViewHolder.titleView.setText(baseJunk.name);
					childViewHolder.iconView.setImageDrawable(baseJunk.icon);
					break;
				case 1:
					// Category 1 titles add the clean_format_junk string after the entry name.
					childViewHolder.titleView.setText(baseJunk.name + context.getString(R.string
							.clean_format_junk));
					childViewHolder.iconView.setImageDrawable(baseJunk.icon);
					break;
				case 2:
					childViewHolder.titleView.setText(baseJunk.path);
					childViewHolder.iconView.setImageResource(R.drawable.clean_default_folder_ic);
					break;
				case 3:
					// As in BoostAppInfo, a memory entry keeps the app's label in packageName and
					// its package in label.
					childViewHolder.titleView.setText(baseJunk.packageName);
					childViewHolder.iconView.setImageDrawable(AppInfoUtils.getAppIcon(context
							.getPackageManager(), baseJunk.label));
					break;
				case 4:
					childViewHolder.titleView.setText(baseJunk.name);
					childViewHolder.iconView.setImageDrawable(baseJunk.icon);
					break;
				case 5:
					childViewHolder.titleView.setText(baseJunk.path);
					childViewHolder.iconView.setImageResource(R.drawable.clean_default_file_ic);
					break;
			}
			// Positions beyond 5 match no case, so the title and icon keep what the row showed
			// before, while the size and checkbox are still rebound.
			childViewHolder.sizeView.setText(SizeFormatter.format(baseJunk.size));
			// Clearing the listener first stops the setChecked below from reaching the
			// ChildCheckListener that a recycled row still holds for its previous entry.
			childViewHolder.checkBox.setOnStateChangedListener(null);
			childViewHolder.checkBox.setChecked(baseJunk.checked);
			// Each bind creates a new listener tied to this entry and group index.
			childViewHolder.checkBox.setOnStateChangedListener(new ChildCheckListener(this,
					baseJunk, groupPosition));
			childViewHolder.layoutView.setOnClickListener(new ChildRowClickListener(childViewHolder));
		}
		return row;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Returns 0 past the end. With three groups, getChildrenCount(3) gives 0 instead of
		// throwing.
		return groupPosition >= junkTypes.size() ? 0 : junkTypes.get(groupPosition).getItems().size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return junkTypes.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return junkTypes.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		View row;
		if (view == null) {
			row = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.clean_first_item, parent, false);
			groupViewHolder = new GroupViewHolder();
			groupViewHolder.layout = (RelativeLayout) row.findViewById(R.id
					.clean_first_item_layout);
			groupViewHolder.titleView = (TextView) row.findViewById(R.id
					.clean_first_title_textview);
			groupViewHolder.titleIcon = (ImageView) row.findViewById(R.id
					.clean_first_title_img);
			groupViewHolder.sizeView = (TextView) row.findViewById(R.id
					.clean_first_size_textview);
			groupViewHolder.checkBox = (IndeterminateCheckBox) row.findViewById(R.id
					.clean_first_item_checkbox);
			groupViewHolder.progressView = (CircularProgressView) row.findViewById(R.id
					.clean_first_item_progressbar);
			groupViewHolder.arrowView = (ImageView) row.findViewById(R.id
					.iv_clean_arrow);
			row.setTag(groupViewHolder);
		} else {
			row = view;
			groupViewHolder = (GroupViewHolder) view.getTag();
		}
		if (expandableListView != null) {
			// Shows a down arrow for an expanded group and an up arrow for a collapsed one.
			groupViewHolder.arrowView.setImageResource(expandableListView.isGroupExpanded(groupPosition)?
					R.drawable.ic_clean_arrow_down : R.drawable.ic_clean_arrow_up);
		}
		if (groupPosition < junkTypes.size()) {
			JunkType junkType = junkTypes.get(groupPosition);
			// The row is hidden when getCount() is 0 or 2, or when the group is selected yet
			// empty. Example: getCount() 1, selected, with no items gives GONE; the same group
			// unselected stays visible with its spinner.
			boolean shown = (junkType.getCount() != 0 && junkType.getCount() != 2) && (!junkType.selected || junkType
					.getItems().size() > 0);
			groupViewHolder.layout.setVisibility(shown ? View.VISIBLE : View.GONE);
			// The progress spinner shows only while the group has no items.
			groupViewHolder.progressView.setVisibility(junkType.getItems().size() > 0 ?
					View.GONE : View.VISIBLE);
			// getCount() indexes both resource arrays, so it must stay within their length.
			groupViewHolder.titleView.setText(JunkType.TITLE_RESOURCES[junkType.getCount()]);
			groupViewHolder.titleIcon.setBackgroundResource(JunkType.ICON_RESOURCES[junkType.getCount()]);
			groupViewHolder.sizeView.setText(SizeFormatter.format(junkType.getSize()));
			// INVISIBLE rather than GONE keeps the checkbox's space in the row.
			groupViewHolder.checkBox.setVisibility(junkType.getItems().size() > 0 ? View.VISIBLE : View
					.INVISIBLE);
			// Follows the same detach, restore and reattach order as the child row, so restoring
			// the group state cannot run a stale GroupCheckListener.
			groupViewHolder.checkBox.setOnStateChangedListener(null);
			groupViewHolder.checkBox.setState(junkType.getCheckedState());
			groupViewHolder.checkBox.setOnStateChangedListener(new GroupCheckListener(this, junkType));
		}
		return row;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Package-private so that ChildRowClickListener can hold it; the private constructor still
	 * limits creation to this adapter.
	 */
	static final class ChildViewHolder {
		TextView titleView;
		TextView sizeView;
		IndeterminateCheckBox checkBox;
		ImageView iconView;
		View layoutView;

		private ChildViewHolder() {
		}
	}

	private static final class GroupViewHolder {
		TextView titleView;
		TextView sizeView;
		IndeterminateCheckBox checkBox;
		ImageView titleIcon;
		CircularProgressView progressView;
		RelativeLayout layout;
		ImageView arrowView;

		private GroupViewHolder() {
		}
	}

	public interface ChildCheckedListener {
		/**
		 * size is the entry's full size, since ChildCheckListener passes junk.size.
		 */
		void onCheckedChanged(long size, boolean checked);
	}

	public interface GroupCheckedListener {
		/**
		 * size is the absolute change in the group's selected size, which GroupCheckListener
		 * measures before and after setAllChecked.
		 */
		void onCheckedChanged(long size, boolean checked);
	}
}
