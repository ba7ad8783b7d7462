/*
 * Shows ButtonBar items as icon-and-label cells. Selection lives in each item's own flag, which
 * setSelectButton sets. A tap is not handled here: it is posted on EventBus as POSITION_BUTTON_BAR
 * with the tapped item, for a subscriber to act on.
 */
package com.hd.textonphoto.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;
import com.hd.textonphoto.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BottombarAdapter extends BaseRecyclerViewAdapter<ButtonBar> {

    public BottombarAdapter(Context context, List<ButtonBar> list) {
        super(context, list);
    }

    public void setSelectButton(ButtonBar buttonBar) {
        for (ButtonBar item : getItems()) {
            // An item is selected only when both typeBar and typeButton match. Passing null clears
            // every item.
            item.setSelected(buttonBar != null && item.getTypeBar() == buttonBar.getTypeBar()
                    && item.getTypeButton() == buttonBar.getTypeButton());
        }
        // The whole list is rebound, because any number of flags may have changed.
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
            view.setOnClickListener(v -> EventBus.getDefault()
                    .post(new MessageEvent("POSITION_BUTTON_BAR", getItem(getLayoutPosition()))));
        }

        @Override
        public void setData(ButtonBar data) {
            ivIcon.setImageResource(data.getIcon());
            tvName.setText(data.getName());
            itemView.setSelected(data.isSelected());
            // Same highlight colours as FilterAdapter: yellow when selected, white otherwise.
            tvName.setTextColor(data.isSelected() ? Color.YELLOW : Color.WHITE);
        }
    }
}
