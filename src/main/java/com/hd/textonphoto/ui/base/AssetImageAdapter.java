/*
 * Shows the images of one assets folder as a clickable RecyclerView grid. The constructor lists
 * the folder once, on the calling thread, and hands the resulting "folder/name" paths to
 * BaseRecyclerViewAdapter. Each row loads its path through Glide as an android_asset URI, and a
 * tap reports that same path to the OnAssetClickListener. showIn wires a new adapter into an
 * activity's views in a single call.
 */
package com.hd.textonphoto.ui.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hd.textonphoto.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetImageAdapter extends BaseRecyclerViewAdapter<String> {

    private final OnAssetClickListener listener;

    public AssetImageAdapter(Context context, String folder, OnAssetClickListener listener) {
        super(context, listAssets(context, folder));
        this.listener = listener;
    }

    /** Fills activity_image_list: the title, Back, and a grid of the folder's images. */
    public static void showIn(Activity activity, int title, String folder, int columns,
            OnAssetClickListener listener) {
        ((TextView) activity.findViewById(R.id.tvTitle)).setText(title);
        activity.findViewById(R.id.btnBack).setOnClickListener(v -> activity.finish());
        RecyclerView rvImage = activity.findViewById(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(activity, columns));
        rvImage.setAdapter(new AssetImageAdapter(activity, folder, listener));
    }

    /**
     * Every entry that AssetManager.list returns is added, with no filter by type: a folder "bg"
     * holding "1.jpg" yields "bg/1.jpg". If list throws an IOException, the stack trace is printed
     * and the list comes back empty, so the grid shows nothing.
     */
    private static List<String> listAssets(Context context, String folder) {
        List<String> paths = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                for (String name : names) paths.add(folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            // The position is read when the tap happens, so a recycled holder reports the item it
            // shows at that moment.
            view.setOnClickListener(v -> listener.onAssetClick(getItem(getLayoutPosition())));
        }

        @Override
        public void setData(String path) {
            Glide.with(context).load(Uri.parse("file:///android_asset/" + path)).into(ivImage);
        }
    }

    public interface OnAssetClickListener {
        void onAssetClick(String path);
    }
}
