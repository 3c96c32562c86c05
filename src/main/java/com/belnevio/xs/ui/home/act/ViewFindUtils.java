/*
 * Finds child views under a root, either directly each time or through a per-root SparseArray
 * cache stored in the root's tag, so repeated lookups by id skip findViewById.
 */
package com.belnevio.xs.ui.home.act;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    /**
     * 普通的findViewById
     */
    public static <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * 使用SparseArray缓存view 再次find的时候优先在缓存去找
     */
    public static <T extends View> T hold(View root, int id) {
        // The root's tag must be empty or already this cache; any other tag object throws
        // ClassCastException here.
        SparseArray<View> viewHolder = (SparseArray<View>) root.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            root.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        // A lookup that finds nothing stores null, and get returns null for it next time, so a
        // missing id is searched again on every call.
        if (childView == null) {
            childView = root.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
