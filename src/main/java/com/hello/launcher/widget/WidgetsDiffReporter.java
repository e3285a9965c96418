/*
 * Edits a shown list of widget items in place until it matches a new list, reporting each step to
 * the listener, which must be set before process runs. Two items count as the same when both their
 * component name and their label are equal. Rows that disappear are removed first. The new list is
 * then walked in order, with each row being replaced, inserted or moved.
 */
package com.hello.launcher.widget;

import com.hello.launcher.model.WidgetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings a shown list of widgets to a new one and reports each change, so that only the rows
 * that changed are redrawn.
 */
public class WidgetsDiffReporter {
    private NotifyListener mListener;

    public void setListener(NotifyListener listener) {
        mListener = listener;
    }

    private static int indexOf(List<WidgetItem> items, WidgetItem item) {
        for (int i = 0; i < items.size(); i++) {
            WidgetItem other = items.get(i);
            if (other.componentName.equals(item.componentName) && other.label.equals(item.label)) {
                return i;
            }
        }
        return -1;
    }

    public void process(ArrayList<WidgetItem> currentEntries, List<WidgetItem> newEntries) {
        // Walks backwards so each removal leaves the indices still to be checked, and the index
        // just reported, unchanged.
        for (int i = currentEntries.size() - 1; i >= 0; i--) {
            if (indexOf(newEntries, currentEntries.get(i)) < 0) {
                currentEntries.remove(i);
                mListener.notifyItemRemoved(i);
            }
        }
        for (int i = 0; i < newEntries.size(); i++) {
            WidgetItem entry = newEntries.get(i);
            int index = indexOf(currentEntries, entry);
            // Example: current [A,B,C] and new [B,C,D]. A is removed, leaving [B,C]; B and C sit
            // at 0 and 1 and are reported changed; D is absent and is inserted at 2.
            if (index == i) {
                // Replaced so the list holds the new item's values while its position stays the
                // same.
                currentEntries.set(i, entry);
                mListener.notifyItemChanged(i);
            } else if (index < 0) {
                currentEntries.add(i, entry);
                mListener.notifyItemInserted(i);
            } else {
                // A move is made by a remove plus an insert, and since it shifts other positions
                // the whole list is reported as changed.
                currentEntries.remove(index);
                currentEntries.add(i, entry);
                mListener.notifyDataSetChanged();
            }
        }
    }

    public interface NotifyListener {
        void notifyDataSetChanged();

        void notifyItemChanged(int index);

        void notifyItemInserted(int index);

        void notifyItemRemoved(int index);
    }
}
