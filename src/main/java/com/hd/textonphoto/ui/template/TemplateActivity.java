/*
 * Lists the "template" asset images. Picking one copies that asset over the main photo file, then
 * opens MainActivity, which reads that file.
 */
package com.hd.textonphoto.ui.template;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FileIOUtils;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.AssetImageAdapter;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.utils.AppConstant;

import java.io.IOException;

public class TemplateActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        AssetImageAdapter.showIn(this, R.string.template, "template", 2, this::openTemplate);
    }

    private void openTemplate(String path) {
        try {
            // The asset replaces any photo already at MAIN_PHOTO_PATH.
            FileIOUtils.writeFileFromIS(AppConstant.MAIN_PHOTO_PATH, getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
            // If the copy fails, the editor is not opened and this screen stays.
            return;
        }
        // This screen is not finished, so Back from the editor returns to the template list.
        startActivity(new Intent(this, MainActivity.class));
    }
}
