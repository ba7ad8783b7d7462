/*
 * ArrayAdapter base that uses view holders. A row layout is inflated only when no recycled view is
 * passed in; a holder from the subclass finds the child views and is stored as the view's tag.
 * Later calls reuse that tag and only call setData with the position. Drop-down rows follow the
 * same path with their own holder, or fall back to getView when none is supplied.
 */
package com.hd.textonphoto.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.MainThread;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    protected int resId;
    protected LayoutInflater mLayoutInflater;
    protected Context context;

    public BaseArrayAdapter(Context context, int resourceId, List<T> objects) {
        super(context, resourceId, objects);
        this.resId = resourceId;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * When no drop-down holder is supplied, the drop-down row is the one getView makes.
     */
    @Override
    public View getDropDownView(final int position,
                                View convertView, final ViewGroup parent) {
        ViewHolderBase viewHolderBase;
        if(getDropDownView() == null) {
            return getView(position, convertView, parent);
        }

        // getDropDownView() is called again here, after the null check, and its holder becomes
        // this row's tag, so it must return a new instance on each call rather than one shared
        // holder.
        if (convertView == null) {
            final View view = mLayoutInflater.inflate(resId, null);
            viewHolderBase = getDropDownView();
            viewHolderBase.findViews(view);
            view.setTag(viewHolderBase);
            convertView = view;
        } else {
            viewHolderBase = (ViewHolderBase)convertView.getTag();
        }

        viewHolderBase.setData(position);

        return convertView;
    }

    protected ViewHolderBase getDropDownView() {
        // subclasses override this to supply a drop-down view holder
        return null;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolderBase viewHolderBase;

        if (convertView == null) {
            final View view = mLayoutInflater.inflate(resId, null);
            viewHolderBase = getViewHolder();
            viewHolderBase.findViews(view);
            convertView = view;
            convertView.setTag(viewHolderBase);
        } else {
            // A recycled row reuses the holder kept in its tag, so only setData runs and the
            // findViews lookups are skipped.
            viewHolderBase = (ViewHolderBase)convertView.getTag();
        }

        viewHolderBase.setData(position);

        return convertView;
    }

    /**
     * Must return a new holder on each call, because every inflated row keeps its own instance as
     * its tag.
     */
    protected abstract ViewHolderBase getViewHolder();

    protected interface ViewHolderBase {
        @MainThread
        void findViews(final View view);
        @MainThread
        void setData(final int position);
    }

}
