/*
 * Previews font asset names as "Abc" samples and reports the chosen font as a Typeface. Binding
 * and clicking both create a new Typeface from assets/font/ each time, with no caching.
 */
package com.hd.textonphoto.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends BaseRecyclerViewAdapter<String> {

    private final FontAdapterListener listener;

    public FontAdapter(Context context, List<String> fonts, FontAdapterListener listener) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        super(context, new ArrayList<>(fonts));
        this.listener = listener;
    }

    public void setTextFont(List<String> fonts) {
        // swap also receives a copy, for the same reason.
        swap(new ArrayList<>(fonts));
    }

    private Typeface getTypeface(String font) {
        return Typeface.createFromAsset(context.getAssets(), "font/" + font);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_font;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        TextView tvFont;

        ViewHolder(View view) {
            super(view);
            tvFont = view.findViewById(R.id.tvFont);
            // The click resolves the name at the current position and passes on the loaded
            // Typeface, not the name.
            view.setOnClickListener(v -> listener.onClickItemFont(getTypeface(getItem(getLayoutPosition()))));
        }

        @Override
        public void setData(String data) {
            tvFont.setText("Abc");
            tvFont.setTypeface(getTypeface(data));
        }
    }

    public interface FontAdapterListener {
        void onClickItemFont(Typeface typeface);
    }
}
