package com.hd.textonphoto.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.AssetImageAdapter;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.utils.AppConstant;

import java.io.IOException;

/**
 * The templates of the assets folder "template"; a tap makes one the main photo and opens the
 * editor.
 */
public class TemplateActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.template);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        RecyclerView rvImage = findViewById(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(this, 2));
        rvImage.setAdapter(new AssetImageAdapter(this, "template", this::openTemplate));
    }

    private void openTemplate(String path) {
        FileUtils.createOrExistsDir(AppConstant.FOLDER_PATH + "/.MAIN");
        try {
            FileIOUtils.writeFileFromIS(AppConstant.MAIN_PHOTO_PATH, getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
    }
}
