package com.hd.textonphoto.ui.purchase;

import android.os.Bundle;

import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;

import javax.inject.Inject;

public class PurchaseActivity extends BaseActivity {

    @Inject
    IDataManager dataManager;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
    }
}
