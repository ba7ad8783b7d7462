/*
 * Shows the main photo above a horizontal strip of preset colour filters. Picking a filter
 * recolours the loaded photo, and Done writes the result back over the main photo file, posts a
 * reload event and closes, sometimes after an interstitial. The unfiltered bitmap stays in photo,
 * so each choice starts from the original instead of stacking on the last one. Presets from
 * FIRST_PRO on stay locked until purchase. The purchase state also drives the premium icon's
 * endless bounce and the native ad, and both are refreshed when an UPDATE_PURCHASE event arrives.
 */
package com.hd.textonphoto.ui.filter;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.utils.AdUtil.InterstitialUtils;
import com.hd.textonphoto.utils.AdUtil.NativeAdsUtils;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.MessageEvent;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends BaseActivity implements FilterAdapter.FilterAdapterListener {

    /** Saturation, red, green, blue, contrast, in R.array.filter_name order. */
    private static final float[][] PRESETS = {
            {1, 1, 1, 1, 1}, {0, 1, 1, 1, 1}, {0, 1, 0.95f, 0.82f, 1}, {1, 1, 1, 1, -1},
            {1, 1.1f, 1, 0.85f, 1}, {1, 0.85f, 1, 1.1f, 1},
            {1.6f, 1, 1, 1, 1.1f}, {0.5f, 1.05f, 0.95f, 0.8f, 0.85f}, {0, 1, 1, 1, 1.5f}};
    /**
     * Presets at this index and above are pro. With nine presets, indices 6, 7 and 8 are locked.
     */
    private static final int FIRST_PRO = 6;

    @Inject
    IDataManager dataManager;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.rvFilter)
    RecyclerView rvFilter;
    @BindView(R.id.ivGoPremium)
    ImageView ivGoPremium;
    @BindView(R.id.layoutNativeAds)
    LinearLayout layoutNativeAds;
    private FilterAdapter filterAdapter;
    private Bitmap photo;
    private Bitmap filtered;
    private UnifiedNativeAd nativeAd;
    private ViewAnimator viewAnimator;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must come first, because upatePurchase and addNativeAd read dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        upatePurchase();
        // R.array.filter_name needs at least as many entries as PRESETS, or names[i] throws.
        String[] names = getResources().getStringArray(R.array.filter_name);
        List<Filter> filters = new ArrayList<>();
        for (int i = 0; i < PRESETS.length; i++) {
            float[] p = PRESETS[i];
            // The pro flag comes from the position alone, so reordering PRESETS also changes which
            // filters are locked.
            filters.add(new Filter(names[i], p[0], p[1], p[2], p[3], p[4], i >= FIRST_PRO));
        }
        filterAdapter = new FilterAdapter(this, filters, this);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFilter.setAdapter(filterAdapter);
        // The path is rewritten on every edit.
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(AppConstant.MAIN_PHOTO_PATH)
                .override(1000, 1000)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Both fields start as the unfiltered image, so pressing Done before
                        // choosing any filter saves the photo as it was loaded.
                        photo = resource;
                        filtered = resource;
                        ivPhoto.setImageBitmap(resource);
                    }
                });
        addNativeAd();
    }

    private void addNativeAd() {
        // A native ad is requested only when the user has not purchased, the device is online and
        // the local config allows banners.
        if (!dataManager.isPurchased() && NetworkUtils.isConnected() && dataManager.getConfigLocal().isShowBanner()) {
            nativeAd = NativeAdsUtils.addSmallNativeAd(this, layoutNativeAds, null);
        }
    }

    @Override
    public void onClickItemFilter(Filter filter) {
        // The pro check runs before the photo check, so a locked filter opens the purchase screen
        // even while the photo is still loading; isDoubleClick stops a quick double tap from
        // opening it twice.
        if (filter.isPro() && !dataManager.isPurchased()) {
            if (!CommonUtil.isDoubleClick()) ActivityUtils.startActivity(PurchaseActivity.class);
            return;
        }
        // Until Glide delivers the photo, taps on free filters do nothing and the highlighted item
        // stays the same.
        if (photo == null) return;
        // The filter is always applied to the original photo, never to the previous result.
        filtered = filter.apply(photo);
        ivPhoto.setImageBitmap(filtered);
        // The highlight moves only after the filter has been applied, so it always matches the
        // image on screen.
        filterAdapter.setSelected(filter);
    }

    private void save() {
        // try-with-resources closes the file before the reload event below is posted. A failed
        // write is only logged.
        try (FileOutputStream out = new FileOutputStream(AppConstant.MAIN_PHOTO_PATH)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            filtered.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        EventBus.getDefault().post(new MessageEvent("RELOAD_MAIN_PHOTO", null));
        // On the ad path, finish runs as the callback once the interstitial is done.
        if (!dataManager.isPurchased() && dataManager.getConfigLocal().isShowInterstitial()) {
            InterstitialUtils.getInstance().showInterstitialAd(this::finish);
        } else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeAdsUtils.destroy(nativeAd);
        if (viewAnimator != null) viewAnimator.cancel();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // equals is called on event.action, so posted events must carry a non-null action.
        if (event.action.equals("UPDATE_PURCHASE")) {
            upatePurchase();
            // A purchase hides the ad area. If the user has not purchased and the area is hidden,
            // a new ad is requested.
            if (dataManager.isPurchased()) {
                layoutNativeAds.setVisibility(View.GONE);
            } else if (layoutNativeAds.getVisibility() == View.GONE) {
                addNativeAd();
            }
        }
    }

    private void upatePurchase() {
        ivGoPremium.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        // Any running animator is cancelled before a new one starts, so repeated purchase updates
        // never stack infinite bounces on the icon.
        if (ivGoPremium.getVisibility() == View.VISIBLE) {
            if (viewAnimator != null) viewAnimator.cancel();
            viewAnimator = ViewAnimator
                    .animate(ivGoPremium)
                    .bounce()
                    .duration(2000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        } else if (viewAnimator != null) {
            viewAnimator.cancel();
        }
    }

    @OnClick({R.id.btnBack, R.id.btnDone, R.id.ivGoPremium})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                // Done is ignored until the photo has loaded and filtered is set.
                if (filtered == null || CommonUtil.isDoubleClick()) return;
                save();
                break;
            case R.id.ivGoPremium:
                if (CommonUtil.isDoubleClick()) return;
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }
    }
}
