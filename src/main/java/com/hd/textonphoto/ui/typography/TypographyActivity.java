/*
 * Lists the "art" asset images and posts the picked path on the event bus, then closes. The intent
 * extra decides whether the receiver should edit an existing art word or add a new one.
 */
package com.hd.textonphoto.ui.typography;

import android.os.Bundle;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.AssetImageAdapter;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class TypographyActivity extends BaseActivity {

    /**
     * The intent extra that callers set to true when they open this screen to replace an art word.
     */
    public static final String KEY_IS_EDIT = "KEY_IS_EDIT";

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // If the extra is missing, this is false and the pick adds a new word.
        boolean isEdit = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        AssetImageAdapter.showIn(this, R.string.art, "art", 2, path -> {
            // Receivers tell the cases apart only by these action strings, so their spelling must
            // match exactly.
            EventBus.getDefault().post(new MessageEvent(isEdit ? "Edit_ART_WORD" : "ADD_ART_WORD", path));
            finish();
        });
    }
}
