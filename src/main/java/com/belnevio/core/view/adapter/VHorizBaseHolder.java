/*
 * Abstract holder, extending VBaseHolder, whose subclasses must supply the RecyclerView.Adapter
 * for a nested list.
 */
package com.belnevio.core.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class VHorizBaseHolder<T>  extends VBaseHolder<T>{
    public VHorizBaseHolder(View itemView) {
        super(itemView);
    }

    protected abstract RecyclerView.Adapter getRvAdapter();
}
