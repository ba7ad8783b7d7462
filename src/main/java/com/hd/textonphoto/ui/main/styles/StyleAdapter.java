/*
 * Shows a list of Style items in a RecyclerView through BaseRecyclerViewAdapter, which calls
 * getLayoutId for the row layout and getViewHolder to wrap each row. Each ViewHolder draws its
 * label with the style's stroke, shadow and text colour in setData, and passes the clicked Style
 * to the listener.
 */
package com.hd.textonphoto.ui.main.styles;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;

import java.util.List;

public class StyleAdapter extends BaseRecyclerViewAdapter<Style> {


    StyleRandomAdapterLisener lisener;


    public StyleAdapter(Context context, List<Style> list, StyleRandomAdapterLisener lisener) {
        super(context, list);
        this.lisener = lisener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_style;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txtStyleRandom)
        StylesTextView txtTyleRandom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up by the holder's position at click time, so a recycled
                    // holder reports the style it currently shows. The listener must be non-null,
                    // or the click throws.
                    lisener.onClickItemSTyle(getItem(getLayoutPosition()));
                }
            });


        }

        @Override
        public void setData(Style style) {

            // The label is the style string followed by the one-based position; for example, the
            // row at position 0 reads as that string followed by 1.
            txtTyleRandom.setText(context.getString(R.string.style)+" "+(getLayoutPosition() + 1));

            txtTyleRandom.setStroke(style.getStrokeWidth(), style.getStrokeColor());
            txtTyleRandom.setShadowLayer(style.getShadowDxDy(), 0, 0, style.getShadowColor());

            txtTyleRandom.setmTextColor(style.getTextColor());


        }
    }


    public interface StyleRandomAdapterLisener {
        void onClickItemSTyle(Style style);


    }
}
