package com.hd.textonphoto.ui.filter;

import android.os.Bundle;

import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;

import javax.inject.Inject;

public class FilterActivity extends BaseActivity {

    @Inject
    IDataManager dataManager;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
    }
}
