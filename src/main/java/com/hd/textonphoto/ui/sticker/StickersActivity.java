/*
 * Shows the "sticker" asset images through AssetImageAdapter.showIn. A picked path is posted on
 * the event bus as "ADD_STICKER", and then the screen closes.
 */
package com.hd.textonphoto.ui.sticker;

import android.os.Bundle;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.AssetImageAdapter;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class StickersActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        AssetImageAdapter.showIn(this, R.string.emoji, "sticker", 4, path -> {
            // The event is posted before finish, so a subscriber that is already registered
            // receives the path.
            EventBus.getDefault().post(new MessageEvent("ADD_STICKER", path));
            finish();
        });
    }
}
