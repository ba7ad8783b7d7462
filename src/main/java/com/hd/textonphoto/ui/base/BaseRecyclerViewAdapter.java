/*
 * RecyclerView adapter base over a list supplied by the caller, which the adapter changes in
 * place. Edit methods change the list and then send the matching fine-grained notify call, and
 * binding passes each item to a BaseViewHolder that the subclass builds from its own layout.
 */
package com.hd.textonphoto.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The caller's list is kept as is, not copied, so edits made outside need a notify call before
     * they show. It may be null until getItems or setList fills it.
     */
    private List<T> mObjects;

    public BaseRecyclerViewAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    protected abstract BaseViewHolder getViewHolder(View view);

    abstract protected int getLayoutId();

    public void add(T object) {
        mObjects.add(object);
        // The notify call comes after adding, so getItemCount() - 1 is the new last index: with 3
        // items before, position 3 is reported.
        notifyItemInserted(getItemCount() - 1);
    }

    public void insert(T object, int position) {
        mObjects.add(position, object);
        notifyItemInserted(position);
    }

    public void remove(T object) {
        // The position is read before removal, because indexOf can no longer find the object
        // afterwards.
        int position = getPosition(object);
        mObjects.remove(object);
        notifyItemRemoved(position);
    }

    public void clear() {
        if(mObjects != null) {
            // The size is captured before clear, so the removed range covers the old count; 5
            // items give the range starting at 0 with count 5.
            int size = getItemCount();
            mObjects.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return getViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty or null list binds null, so setData implementations must accept null.
        if (mObjects != null && mObjects.size() > 0) {
            ((BaseViewHolder) holder).setData(mObjects.get(position));
        } else {
            ((BaseViewHolder) holder).setData(null);
        }
    }

    @Override
    public int getItemCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getItems() {
        if(mObjects == null) {
            mObjects = new ArrayList<>();
        }
        return mObjects;
    }

    public void swap(List<T> newList) {
        if(mObjects != null) {
            mObjects.clear();
            mObjects.addAll(newList);
            notifyDataSetChanged();
        }
    }

    public void setList(List<T> data) {
        mObjects = data;
        notifyDataSetChanged();
    }


    public void swapWithoutNotifyDataSetChange(List<T> newList) {
        if(mObjects != null) {
            mObjects.clear();
            mObjects.addAll(newList);
        }
    }

    public void addAll(List<T> addItems) {
        int itemCount = getItemCount();
        if(mObjects != null) {
            mObjects.addAll(addItems);
            // The inserted count is the size difference: 4 items plus 3 added gives
            // notifyItemRangeInserted(4, 3).
            notifyItemRangeInserted(itemCount, getItemCount() - itemCount);
        }
    }

    /**
     * This is an inner, non-static class, so holders are created through an adapter instance, and
     * setData takes that adapter's item type T.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(T data);
    }
}
