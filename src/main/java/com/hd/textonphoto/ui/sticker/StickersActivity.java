package com.hd.textonphoto.ui.sticker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.AssetImageAdapter;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The sticker images of the assets folder "sticker"; a tap puts one on the photo.
 */
public class StickersActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.emoji);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        RecyclerView rvImage = findViewById(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        rvImage.setAdapter(new AssetImageAdapter(this, "sticker", path -> {
            EventBus.getDefault().post(new MessageEvent("ADD_STICKER", path));
            finish();
        }));
    }
}
