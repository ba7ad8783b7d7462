/*
 * Lists saved photo files with their names and previews loaded by Glide. The delete, rename and
 * share buttons on each row do no work here: they post DELETE_PHOTO, RENAME_PHOTO or SHARE_PHOTO
 * on EventBus with the row's File, and a subscriber carries out the action.
 */
package com.hd.textonphoto.ui.myphoto;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;
import com.hd.textonphoto.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class MyPhotoAdapter extends BaseRecyclerViewAdapter<File> {

    private final IDataManager dataManager;

    public MyPhotoAdapter(Context context, List<File> list, IDataManager dataManager) {
        super(context, list);
        this.dataManager = dataManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_photo;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.ivPhoto);
            tvName = view.findViewById(R.id.tvName);
            view.findViewById(R.id.btnDelete).setOnClickListener(v -> post("DELETE_PHOTO"));
            view.findViewById(R.id.btnRename).setOnClickListener(v -> post("RENAME_PHOTO"));
            view.findViewById(R.id.btnShare).setOnClickListener(v -> post("SHARE_PHOTO"));
        }

        private void post(String action) {
            // getAdapterPosition returns -1 when the row no longer maps to an item, for example
            // while it is being removed. Taps in that window are dropped instead of reading a
            // wrong index.
            int position = getAdapterPosition();
            if (position != -1) EventBus.getDefault().post(new MessageEvent(action, getItem(position)));
        }

        @Override
        public void setData(File data) {
            tvName.setText(data.getName());
            // Glide loads the file directly, and into() replaces any earlier request on this
            // ImageView when the row is recycled.
            Glide.with(context).load(data).into(ivPhoto);
        }
    }
}
