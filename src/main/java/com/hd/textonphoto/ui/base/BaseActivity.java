/*
 * Base for full-screen activities. onCreate registers with the default EventBus, applies window
 * setup, sets the subclass layout, binds ButterKnife views, and only then calls initialize;
 * onDestroy undoes the EventBus and ButterKnife steps.
 */
package com.hd.textonphoto.ui.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.textonphoto.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // This must come before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        initBeforeSetContent(savedInstanceState);
        setContentView(getActivityLayoutId());
        unbinder = ButterKnife.bind(this);
        initialize(savedInstanceState);
    }

    protected abstract int getActivityLayoutId();

    protected abstract void initialize(Bundle savedInstanceState);

    protected void initBeforeSetContent(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }

}
