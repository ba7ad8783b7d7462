/*
 * Lists Filter items in a strip and tracks one selected filter by reference. A tap only reaches
 * FilterAdapterListener, and the activity calls setSelected once a filter has actually been
 * applied, so the highlight follows the image shown.
 */
package com.hd.textonphoto.ui.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FilterAdapter extends BaseRecyclerViewAdapter<Filter> {

    private final FilterAdapterListener listener;
    private Filter selected;

    public FilterAdapter(Context context, List<Filter> filters, FilterAdapterListener listener) {
        super(context, filters);
        this.listener = listener;
        // The first filter starts out selected, so the list must not be empty.
        selected = filters.get(0);
    }

    public void setSelected(Filter filter) {
        selected = filter;
        // The whole list is rebound, because both the old and the new selection need redrawing.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bottom_bar;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvName = view.findViewById(R.id.tvName);
            // getLayoutPosition picks the item at the row's current laid-out position.
            view.setOnClickListener(v -> listener.onClickItemFilter(getItem(getLayoutPosition())));
        }

        @Override
        public void setData(Filter data) {
            ivIcon.setImageResource(data.isPro() ? R.drawable.ic_purchase_pro : R.drawable.ic_filter);
            tvName.setText(data.getName());
            // This is an identity comparison: the same Filter object, not an equal one.
            itemView.setSelected(data == selected);
            tvName.setTextColor(data == selected ? Color.YELLOW : Color.WHITE);
        }
    }

    public interface FilterAdapterListener {
        void onClickItemFilter(Filter filter);
    }
}
