/*
 * Provides a colour-picker strip. The first cell is a HEADER entry drawn as a red-green-blue
 * diagonal gradient, followed by 21 fixed hex colours drawn as flat swatches. A tap hands the
 * cell's string to ColorAdapterListener unchanged.
 */
package com.hd.textonphoto.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorAdapter extends BaseRecyclerViewAdapter<String> {

    private static final String HEADER = "header";
    private static final String[] COLORS = {
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"};

    private final ColorAdapterListener listener;

    public ColorAdapter(Context context, ColorAdapterListener listener) {
        // A fresh mutable ArrayList is needed so that addAll can append the colours after the
        // header, which stays at position 0.
        super(context, new ArrayList<>(Arrays.asList(HEADER)));
        getItems().addAll(Arrays.asList(COLORS));
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_color;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        View viewColor;

        ViewHolder(View view) {
            super(view);
            viewColor = view.findViewById(R.id.viewColor);
            // For the first cell the listener receives "header" rather than a hex code, and has to
            // check for it.
            view.setOnClickListener(v -> listener.onClickItemColor(getItem(getLayoutPosition())));
        }

        @Override
        public void setData(String data) {
            // HEADER is tested first because Color.parseColor would throw on the "header" string.
            if (HEADER.equals(data)) {
                viewColor.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        new int[]{Color.RED, Color.GREEN, Color.BLUE}));
            } else {
                viewColor.setBackgroundColor(Color.parseColor(data));
            }
        }
    }

    public interface ColorAdapterListener {
        void onClickItemColor(String hexCode);
    }
}
