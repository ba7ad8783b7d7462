/*
 * Lets the user crop the main photo file and saves the crop back over it. Initialize injects the
 * data manager, sets up the premium button and the ratio highlight, and loads the file through
 * Glide into the cropping view. It then applies the flip and rotation passed in the launching
 * intent. Ratio buttons and the shape toggle change the cropping view's settings. Done asks for an
 * asynchronous crop, whose result comes back through onCropImageComplete; that listener is
 * registered in onStart and cleared in onStop. Purchase changes arrive as "UPDATE_PURCHASE" events
 * that switch the premium button's bounce and the small native ad.
 */
package com.hd.textonphoto.ui.crop;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.customview.imagecropper.CropImage;
import com.hd.textonphoto.ui.customview.imagecropper.CropImageView;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.utils.AdUtil.BannerUtils;
import com.hd.textonphoto.utils.AdUtil.InterstitialUtils;
import com.hd.textonphoto.utils.AdUtil.NativeAdsUtils;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.MessageEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CropActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.viewSquare)
    View viewSquare;
    @BindView(R.id.btnRec)
    ImageView btnRec;
    @Inject
    IDataManager dataManager;
    @BindView(R.id.ivGoPremium)
    ImageView ivGoPremium;
    @BindView(R.id.layoutNativeAds)
    LinearLayout layoutNativeAds;
    private AdView adViewAdmob;
    private UnifiedNativeAd nativeAd;
    private ViewAnimator viewAnimator;
    /**
     * Holds the fourteen ratio button ids that setColorFilter walks to colour the buttons. Each id
     * must belong to an ImageView in the layout, and a ratio button left out of this array is
     * never highlighted.
     */
    Integer[] listIdImage = new Integer[]{R.id.ratioCustom, R.id.ratio_1_1, R.id.ratio_2_3, R.id.ratio_3_2, R.id.ratio_3_4, R.id.ratio_3_5, R.id.ratio_4_3, R.id.ratio_4_5, R.id.ratio_5_3, R.id.ratio_5_4, R.id.ratio_9_16, R.id.ratio_10_16, R.id.ratio_16_9, R.id.ratio_16_10};

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_crop;
    }

    private void addNativeAd() {
        // The small native ad is added only when all three hold: not purchased, the network is
        // connected, and the local config allows banners. The returned ad is kept in nativeAd so
        // that onDestroy can release it.
        if (!dataManager.isPurchased()&& NetworkUtils.isConnected()&& dataManager.getConfigLocal().isShowBanner()) {
            nativeAd= NativeAdsUtils.addSmallNativeAd(this, findViewById(R.id.layoutNativeAds),null);
        }
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must come first, because upatePurchase and addNativeAd below both read
        // dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        upatePurchase();
        // The screen starts with Custom drawn white and the other thirteen ratio buttons drawn
        // black.
        setColorFilter(R.id.ratioCustom);
        // A selected btnRec means the current crop shape is a rectangle, and the toggle in
        // onViewClicked depends on this starting value being true.
        btnRec.setSelected(true);
        // Skipping both the disk and memory caches makes each open decode the file's current
        // content. This matters because onCropImageComplete overwrites that same path. The 1000 by
        // 1000 override limits the decoded bitmap size.
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(AppConstant.MAIN_PHOTO_PATH)
                .apply(new RequestOptions().override(1000, 1000))

                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The flips and the rotation are applied only after the bitmap is set, so
                        // they act on the loaded image. When the intent carries none of these
                        // extras, the defaults (false, false, 0) leave the image as loaded; a
                        // KEY_DEGREE of 90 gives a quarter turn.
                        cropImageView.setImageBitmap(resource);
                        boolean isFlipH = getIntent().getBooleanExtra(MainActivity.IS_FLIP_H, false);
                        boolean isFlipV = getIntent().getBooleanExtra(MainActivity.IS_FLIP_V, false);
                        int degree = getIntent().getIntExtra(MainActivity.KEY_DEGREE, 0);
                        cropImageView.setFlippedHorizontally(isFlipH);
                        cropImageView.setFlippedVertically(isFlipV);
                        cropImageView.rotateImage(degree);

                    }
                });
        addNativeAd();
    }

    /**
     * Writes the crop over the source file, then posts RELOAD_MAIN_PHOTO and closes, even when the
     * write threw and was only logged. A result without a bitmap leaves the file and the screen.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.getBitmap() == null) {
            LogUtils.e("The crop has no bitmap");
            return;
        }
        // Try-with-resources closes the output stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(new File(AppConstant.MAIN_PHOTO_PATH))) {
            // For an oval crop the bitmap goes through CropImage.toOvalBitmap first. Saving as PNG
            // keeps the pixels outside the oval transparent, and PNG ignores the quality value of
            // 100.
            Bitmap bitmap = cropImageView.getCropShape() == CropImageView.CropShape.RECTANGLE ? result.getBitmap() : CropImage.toOvalBitmap(result.getBitmap());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        // The event is posted after the write attempt so that listeners reloading the main photo
        // read the file as just written.
        EventBus.getDefault().post(new MessageEvent("RELOAD_MAIN_PHOTO", null));
        // The interstitial is shown only for unpurchased users whose config allows it, and finish
        // is passed as its callback. Otherwise the activity finishes at once.
        if (!dataManager.isPurchased() && dataManager.getConfigLocal().isShowInterstitial()) {
            InterstitialUtils.getInstance().showInterstitialAd(this::finish);
        } else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerUtils.destroy(adViewAdmob);
        NativeAdsUtils.destroy(nativeAd);
        // The bounce animation repeats without end, so it has to be cancelled here; it is null if
        // it was never started.
        if (viewAnimator != null) viewAnimator.cancel();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.action.equals("UPDATE_PURCHASE")) {
            upatePurchase();
            // After a purchase the ad layout is hidden. If there is no purchase, an ad is added
            // only while the layout is GONE, so a layout that is already showing doesn't get a
            // second ad.
            if (dataManager.isPurchased()) {
                layoutNativeAds.setVisibility(View.GONE);
            } else {
                if (layoutNativeAds.getVisibility() == View.GONE) {
                    addNativeAd();
                }
            }
        }
    }

    private void upatePurchase() {
        // The visibility set here is read back on the next line to decide between starting and
        // cancelling the animation.
        ivGoPremium.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        if (ivGoPremium.getVisibility() == View.VISIBLE) {
            // Any earlier animator is cancelled before a new one starts, so repeated
            // UPDATE_PURCHASE events don't leave several endless bounces running on the same view.
            if (viewAnimator != null) viewAnimator.cancel();
            // Bounces for 2000 ms per cycle and restarts without end until it is cancelled.
            viewAnimator = ViewAnimator
                    .animate(ivGoPremium)
                    .bounce()
                    .duration(2000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        } else {
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is the crop listener only between onStart and onStop, where the listener is
        // set back to null.
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);

    }

    @OnClick({R.id.btnBack, R.id.ivRotate, R.id.btnDone, R.id.ratioCustom, R.id.ivGoPremium, R.id.ratio_10_16, R.id.ratio_16_10, R.id.ratio_16_9, R.id.ratio_1_1, R.id.ratio_2_3, R.id.ratio_3_2, R.id.ratio_3_4, R.id.ratio_3_5, R.id.ratio_4_3, R.id.ratio_4_5, R.id.ratio_5_3, R.id.ratio_5_4, R.id.ratio_9_16, R.id.btnRec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoPremium:
                // When CommonUtil.isDoubleClick reports a repeated tap, the tap is ignored; the
                // same guard protects Done below.
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnDone:
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                // The crop runs asynchronously, and its result arrives in onCropImageComplete,
                // which saves the file and closes the screen.
                cropImageView.getCroppedImageAsync();
                break;

            case R.id.btnRec:
                // A selected button means the current shape is a rectangle, so the tap switches to
                // an oval; the selection is then flipped to match the new shape.
                if (btnRec.isSelected()) {
                    cropImageView.setCropShape(CropImageView.CropShape.OVAL);
                } else {
                    cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                }
                btnRec.setSelected(!btnRec.isSelected());
                break;

            case R.id.ivRotate:

                // Each tap adds another 90 degrees on top of the rotation taken from the intent.
                cropImageView.rotateImage(90);
                break;


            case R.id.ratioCustom:
                // Turns off the fixed aspect ratio so the crop window can be resized freely.
                cropImageView.setFixedAspectRatio(false);
                setColorFilter(R.id.ratioCustom);
                break;

            case R.id.ratio_1_1:
                changeRatio(1, 1);
                setColorFilter(R.id.ratio_1_1);
                break;

            case R.id.ratio_2_3:
                changeRatio(2, 3);
                setColorFilter(R.id.ratio_2_3);
                break;

            case R.id.ratio_3_2:
                changeRatio(3, 2);
                setColorFilter(R.id.ratio_3_2);
                break;

            case R.id.ratio_3_4:
                changeRatio(3, 4);
                setColorFilter(R.id.ratio_3_4);
                break;

            case R.id.ratio_3_5:
                changeRatio(3, 5);
                setColorFilter(R.id.ratio_3_5);
                break;

            case R.id.ratio_4_3:
                changeRatio(4, 3);
                setColorFilter(R.id.ratio_4_3);
                break;

            case R.id.ratio_4_5:
                changeRatio(4, 5);
                setColorFilter(R.id.ratio_4_5);
                break;

            case R.id.ratio_5_3:
                changeRatio(5, 3);
                setColorFilter(R.id.ratio_5_3);
                break;

            case R.id.ratio_5_4:
                changeRatio(5, 4);
                setColorFilter(R.id.ratio_5_4);
                break;

            case R.id.ratio_9_16:
                changeRatio(9, 16);
                setColorFilter(R.id.ratio_9_16);
                break;

            case R.id.ratio_10_16:
                changeRatio(10, 16);
                setColorFilter(R.id.ratio_10_16);
                break;

            case R.id.ratio_16_9:
                changeRatio(16, 9);
                setColorFilter(R.id.ratio_16_9);
                break;

            case R.id.ratio_16_10:
                changeRatio(16, 10);
                setColorFilter(R.id.ratio_16_10);
                break;
        }
    }

    private void changeRatio(int x, int y) {
        // Turns on the fixed ratio before setting x:y. For example, changeRatio(16, 9) keeps the
        // window 16 units wide for every 9 units high.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(x, y);
    }

    public void setColorFilter(int id) {
        // Draws the matching id white and every other listed button black. An id that is not in
        // the array leaves all of them black. Every listed view is cast to ImageView.
        for (int i = 0; i < listIdImage.length; i++) {
            if(id == listIdImage[i]){
                ((ImageView) findViewById(id)).setColorFilter(getResources().getColor(R.color.colorWhite));
            }else {
                ((ImageView) findViewById(listIdImage[i])).setColorFilter(getResources().getColor(R.color.textview_black));
            }
        }
    }
}
