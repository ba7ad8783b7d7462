package com.hd.textonphoto.ui.typography;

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
 * The art words of the assets folder "art"; a tap adds one, or replaces the selected one when the
 * screen was opened to edit.
 */
public class TypographyActivity extends BaseActivity {

    public static final String KEY_IS_EDIT = "KEY_IS_EDIT";

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        boolean isEdit = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.art);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        RecyclerView rvImage = findViewById(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(this, 2));
        rvImage.setAdapter(new AssetImageAdapter(this, "art", path -> {
            EventBus.getDefault().post(new MessageEvent(isEdit ? "Edit_ART_WORD" : "ADD_ART_WORD", path));
            finish();
        }));
    }
}
