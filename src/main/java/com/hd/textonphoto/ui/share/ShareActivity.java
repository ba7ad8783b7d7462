/*
 * Shows an exported image and lets the user send it to other apps. initialize injects the data
 * manager and reads the File from the intent. It then loads that file into the zoomable image,
 * prints its path, and sets up the premium button and a small native ad. onViewClicked routes the
 * back, home, share and premium buttons. A tap toggles the path label but the end of a zoom
 * gesture does not; the two listener callbacks tell these apart through the isZoom flag.
 * "UPDATE_PURCHASE" events refresh the premium button and show or hide the ad area.
 */
package com.hd.textonphoto.ui.share;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.customview.scaleimageview.OnZoomLayoutListener;
import com.hd.textonphoto.ui.customview.scaleimageview.ZoomLayout;
import com.hd.textonphoto.ui.home.HomeActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.utils.AdUtil.BannerUtils;
import com.hd.textonphoto.utils.AdUtil.NativeAdsUtils;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.MessageEvent;

import java.io.File;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

public class ShareActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller puts the image File; initialize reads it back with
     * getSerializableExtra.
     */
    public final static String KEY_FILE = "file";
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.layoutZoom)
    ZoomLayout zoomLayout;
    @BindView(R.id.ivGoPremium)
    ImageView ivGoPremium;
    @BindView(R.id.layoutNativeAds)
    LinearLayout layoutNativeAds;
    @Inject
    IDataManager dataManager;
    private File file;
    /**
     * Set when a pinch zoom ends, so that the touch-up which follows is not taken for a tap;
     * onTouchUp resets it.
     */
    private boolean isZoom = false;
    private AdView adViewAdmob;
    private UnifiedNativeAd nativeAd;
    /**
     * The running bounce animation on the premium button, kept so it can be cancelled before a
     * restart and in onDestroy.
     */
    private ViewAnimator viewAnimator;

    /**
     * Loads an ad only when the user has not bought, the device is connected and the local config
     * allows banners; otherwise nativeAd keeps its earlier value.
     */
    private void addNativeAd() {
        if(!dataManager.isPurchased() && NetworkUtils.isConnected() && dataManager.getConfigLocal().isShowBanner()){
            nativeAd= NativeAdsUtils.addSmallNativeAd(this, findViewById(R.id.layoutNativeAds),null);
        }
    }

    /**
     * Hides the premium button for buyers. For everyone else it restarts an endless 2-second
     * bounce, cancelling any earlier animator first so that two never run on the same view.
     */
    private void upatePurchase() {
        ivGoPremium.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        if(ivGoPremium.getVisibility()==View.VISIBLE){
            if(viewAnimator!=null) viewAnimator.cancel();
            viewAnimator=ViewAnimator.animate(ivGoPremium)
                    .bounce()
                    .duration(2000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        }else{
            if(viewAnimator!=null){
                viewAnimator.cancel();
            }
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        MyApplication.getInstance().getAppComponent().inject(this);
        upatePurchase();
        // The extra must be present, because the path line below calls getAbsolutePath on file.
        file = (File) getIntent().getSerializableExtra(KEY_FILE);
        Glide.with(this).load(file).into(imageView);
        tvPath.setText(getString(R.string.string_path, file.getAbsolutePath()));
        zoomLayout.setListener(new OnZoomLayoutListener() {
            @Override
            public void onScale(float scaleFactor) {

            }

            @Override
            public void onScaleFinished(float scalePercentage) {
                // Marks the gesture as a zoom so that the next onTouchUp skips the label toggle
                // once.
                isZoom = true;
            }

            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {
                // a tap (not a zoom gesture) toggles the path label
                if (!isZoom) {
                    if (tvPath.getVisibility() == View.VISIBLE) {
                        tvPath.setVisibility(View.GONE);
                    } else tvPath.setVisibility(View.VISIBLE);
                }else{
                    isZoom = false;
                }
            }

            @Override
            public void onZoomLayoutScale(float scaleFactor) {

            }
        });

        // Runs after the purchase check, so the ad decision and the premium button both come from
        // the same dataManager state.
        addNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both ad objects and stops the infinite bounce, so nothing keeps animating or
        // holding ads after the screen closes.
        BannerUtils.destroy(adViewAdmob);
        NativeAdsUtils.destroy(nativeAd);
        if(viewAnimator!=null) viewAnimator.cancel();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // After a purchase the ad container is hidden. Otherwise an ad is loaded again only when
        // the container is hidden, which avoids loading a second ad over one that is showing.
        if (messageEvent.action.equals("UPDATE_PURCHASE")) {
            upatePurchase();
            if(dataManager.isPurchased()){
                layoutNativeAds.setVisibility(View.GONE);
            }else{
                if(layoutNativeAds.getVisibility() == View.GONE){
                    addNativeAd();
                }
            }
        }
    }

    @OnClick({R.id.ivBackShare, R.id.ivHomeShare, R.id.llShareFacebook, R.id.llShareInstagram, R.id.llShareEmail, R.id.llShareMessenger, R.id.llShareWhatsapp, R.id.llShareMoreapp, R.id.ivGoPremium})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBackShare:
                onBackPressed();
                break;
            case R.id.ivHomeShare:
                // The double-click guard stops a quick double tap from starting the home screen
                // twice.
                if(CommonUtil.isDoubleClick())
                    return;
                Intent intent= new Intent(this, HomeActivity.class);
                // With CLEAR_TOP, an existing home screen is brought forward and the screens above
                // it are closed, rather than a new home screen being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.llShareFacebook:
                // A false result shows a toast that fills notify_install_app with the target app's
                // display name; the Instagram, Gmail, Messenger and WhatsApp cases follow the same
                // pattern with their own package names.
                if (!CommonUtil.shareImageFile(this, "com.facebook.katana", file)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.facebook)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareInstagram:
                if (!CommonUtil.shareImageFile(this, "com.instagram.android", file)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.instagram)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareEmail:
                if (!CommonUtil.shareImageFile(this, "com.google.android.gm", file)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.gmail)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareMessenger:
                if (!CommonUtil.shareImageFile(this, "com.facebook.orca", file)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.messenger)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareWhatsapp:
                if (!CommonUtil.shareImageFile(this, "com.whatsapp", file)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.whatsapp)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareMoreapp:
                // With no package name, the result is ignored and no toast is shown.
                CommonUtil.shareImageFile(this, file);
                break;
            case R.id.ivGoPremium:
                // Same double-click guard as the home button, so one quick double tap cannot open
                // two purchase screens.
                if(CommonUtil.isDoubleClick())
                    return;
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }

    }
}
