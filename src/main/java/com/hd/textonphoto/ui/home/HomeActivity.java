/*
 * Drives the app's home screen: it sizes the bottom row and premium banner from the screen width,
 * shows or hides the native ad and premium offer from the purchase state and local config, and
 * routes tile taps to the editor, gallery, templates, sharing or purchase screens. Picking a photo
 * runs a storage permission check, an optional interstitial, the image picker and its activity
 * result, then copies the chosen file to the main photo path before opening MainActivity. The dark
 * overlay viewDark covers the screen during that flow and is hidden on resume or on picker error.
 * isChooseImage keeps it up for the resume that follows a picker result. Back press opens an exit
 * dialog that asks for a rating until one is saved.
 */
package com.hd.textonphoto.ui.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.myphoto.MyPhotoActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.ui.template.TemplateActivity;
import com.hd.textonphoto.utils.AdUtil.InterstitialUtils;
import com.hd.textonphoto.utils.AdUtil.NativeAdsUtils;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.DialogUtil;
import com.hd.textonphoto.utils.MessageEvent;
import com.hd.textonphoto.utils.UpdateSDCard;
import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

public class HomeActivity extends BaseActivity implements ImagePickerCallback{

  @BindView(R.id.layoutMain)
  View layoutMain;
  @BindView(R.id.layoutBottom)
  LinearLayout layoutBottom;
  @BindView(R.id.llGoPremium)
  LinearLayout llGoPremium;
  @BindView(R.id.ivRemoveAds)
  ImageView ivRemoveAds;
  @BindView(R.id.layoutNativeAds)
  LinearLayout layoutNativeAds;
  @BindView(R.id.viewDark)
  LinearLayout viewDark;
  @Inject
  IDataManager dataManager;

  /**
   * Rebuilt by initImagePicker before each pickImage or submit call, so every result comes through
   * a picker whose callback is this activity.
   */
  private ImagePicker imagePicker;
  private AlertDialog alertDialog;
  /**
   * Parent folder of the last chosen image; set in onImagesChosen and passed to FileUtils.delete
   * in onPause.
   */
  private String pathFolderCache = "";
  /**
   * Set only when a picker result arrives. Since onActivityResult runs before onResume, the next
   * onResume sees it, leaves the overlay visible and clears it.
   */
  private boolean isChooseImage;
  private UnifiedNativeAd nativeAd;
  /**
   * Holds the running infinite bounce on ivRemoveAds so it can be cancelled before a restart and
   * on destroy.
   */
  private ViewAnimator viewAnimator;

  @Override protected int getActivityLayoutId() {
    SharedPreferencesManager.init(this, true);
    return R.layout.activity_home;
  }

  @Override protected void initialize(Bundle savedInstanceState) {
    // Injection has to come first because the later steps here read dataManager.
    MyApplication.getInstance().getAppComponent().inject(this);
    ViewGroup.LayoutParams params = layoutBottom.getLayoutParams();

    // The row height is the screen width minus the margin dimension, halved; e.g. a 1080 px screen
    // with a 40 px margin gives (1080 - 40) / 2 = 520 px.
    float height = (ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.margin))/2;

    params.height = (int) height;

    layoutBottom.setLayoutParams(params);

    ViewGroup.LayoutParams lpPremium = llGoPremium.getLayoutParams();

    // Uses the same width basis divided by six; with the numbers above, (1080 - 40) / 6 ≈ 173.3,
    // which the int cast truncates to 173 px.
    float heightPremium =
        (ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.margin))/6;
    lpPremium.height = (int) heightPremium;
    llGoPremium.setLayoutParams(lpPremium);

    upatePurchase();
    checkUpdate();
    addNativeAd();
    openPurchaseScreenIfNeeded();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    NativeAdsUtils.destroy(nativeAd);
    // The animator repeats forever, so it is cancelled here; the dialog is dismissed so its window
    // does not outlive the activity.
    if (null != viewAnimator) viewAnimator.cancel();
    if(alertDialog != null && alertDialog.isShowing()){
      alertDialog.dismiss();
    }
  }

  private void addNativeAd() {
    // An ad is requested only for unpaid users who are online and whose config enables native ads;
    // otherwise nativeAd stays null.
    if(!dataManager.isPurchased() && NetworkUtils.isConnected() && dataManager.getConfigLocal().isShowNative()) {
      nativeAd = NativeAdsUtils.addLargeNativeAd(HomeActivity.this, layoutNativeAds, null);
    }
  }

  private void openPurchaseScreenIfNeeded() {
    // Opens the purchase screen only when the stored open count is exactly 2, so any other count
    // skips it; dataManager.onOpen() is called after the screen is started.
    if (!dataManager.isPurchased() && dataManager.getOpenCount() == 2 && dataManager.getConfigLocal().isShowIAP()) {
      // purchase screen
      startActivity(new Intent(HomeActivity.this, PurchaseActivity.class));
      dataManager.onOpen();
    }
  }

  private void upatePurchase(){
    llGoPremium.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
    // The check below reads back the visibility just set, so the bounce runs only while the banner
    // is shown.
    if (llGoPremium.getVisibility() == View.VISIBLE) {
      // This method runs again on every UPDATE_PURCHASE event, so the previous animator is
      // cancelled before the reference is replaced, which keeps infinite bounces from stacking.
      if (null != viewAnimator) viewAnimator.cancel();
      viewAnimator = ViewAnimator.animate(ivRemoveAds).bounce().duration(2000).repeatMode( ObjectAnimator.RESTART).repeatCount(ViewAnimator.INFINITE)
          .start();
    } else {
      if (null != viewAnimator) {
        viewAnimator.cancel();
      }
    }
  }

  @OnClick({
      R.id.llTextOnPhoto, R.id.llMyGallery, R.id.llShareApp, R.id.llGoPremium, R.id.llTemplate
  }) public void onViewClick(View v) {
    // Every case except share returns early on a rapid repeat tap reported by
    // CommonUtil.isDoubleClick; the share tile has no such guard.
    switch (v.getId()) {
      case R.id.llTextOnPhoto:
        if(CommonUtil.isDoubleClick()) {
          return;
        }
        if(!isFinishing()) {
          // The overlay goes up before the permission request so the screen stays covered while
          // the picker flow starts; onResume or onError takes it down.
          viewDark.setVisibility(View.VISIBLE);
        }
        // The editor and gallery tiles both need storage access, so they share one permission path
        // and are told apart by viewId inside it.
        checkPermission(v.getId());
        break;
      case R.id.llMyGallery:
        if(CommonUtil.isDoubleClick()) {
          return;
        }
        checkPermission(v.getId());
        break;
      case R.id.llTemplate:
        if(CommonUtil.isDoubleClick()){
          return;
        }
        ActivityUtils.startActivity(TemplateActivity.class);
        break;
      case R.id.llShareApp:
        CommonUtil.share(HomeActivity.this,
            "https://play.google.com/store/apps/details?id=" + getPackageName());
        break;
      case R.id.llGoPremium:
        if(CommonUtil.isDoubleClick()){
          return;
        }
        ActivityUtils.startActivity(PurchaseActivity.class);
        break;
      default:
        break;
    }
  }

  /**
   * Requests the external storage permissions, then opens the image picker or the gallery.
   */
  private void checkPermission(int viewId) {
    // Acts only when no permission was denied. The editor tile opens the picker, behind an
    // interstitial for unpaid users when the config allows it; any other id opens MyPhotoActivity.
    // Denials are left to the snackbar listener below.
    MultiplePermissionsListener feedbackViewMultiplePermissionListener =
        new MultiplePermissionsListener() {
          @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
            if(report.getDeniedPermissionResponses().size() <= 0){
              if(viewId == R.id.llTextOnPhoto){
                if(!dataManager.isPurchased() && dataManager.getConfigLocal().isShowInterstitial()) {
                  // The picker is created and launched inside the ad callback, so it opens only
                  // after InterstitialUtils invokes that callback.
                  InterstitialUtils.getInstance().showInterstitialAd(() -> {
                    initImagePicker();
                    imagePicker.pickImage();
                  });
                }else{
                  initImagePicker();
                  imagePicker.pickImage();
                }

              }else{
                startActivity(new Intent(HomeActivity.this, MyPhotoActivity.class));
              }
            }
          }

          @Override public void onPermissionRationaleShouldBeShown(
              List<PermissionRequest> permissions, PermissionToken token) {
          }
        };

    // On any denial, shows a snackbar over layoutMain with a button that leads to the app
    // settings.
    MultiplePermissionsListener snackbarMultiplePermissionsListener =
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(layoutMain,
            R.string.all_permissions_denied_feedback)
            .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
            .build();

    PermissionRequestErrorListener errorListener = new PermissionRequestErrorListener(){
      @Override
      public void onError(DexterError error) {
        LogUtils.e("There was an error: " + error.toString());
      }
    };

    // Both listeners receive every report from this single request.
    CompositeMultiplePermissionsListener compositePermissionsListener =
        new CompositeMultiplePermissionsListener(feedbackViewMultiplePermissionListener,
            snackbarMultiplePermissionsListener);
    Dexter.withActivity(this)
        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(compositePermissionsListener)
        .withErrorListener(errorListener)
        .check();
  }

  private void initImagePicker() {
    // A new picker per use; the callback is set before pickImage or submit so chosen images reach
    // onImagesChosen and failures reach onError.
    imagePicker = new ImagePicker(this);
    imagePicker.setImagePickerCallback(this);
  }

  @Override public void onImagesChosen(List<ChosenImage> images) {
    if (!isFinishing()) {
      viewDark.setVisibility(View.VISIBLE);
    }
    runOnUiThread(new Runnable() {
      @Override public void run() {
        // Ensures the hidden .MAIN folder under FOLDER_PATH exists, then copies only the first
        // chosen image to MAIN_PHOTO_PATH before opening MainActivity.
        FileUtils.createOrExistsDir(AppConstant.FOLDER_PATH + "/.MAIN");
        final ChosenImage chosenImage = images.get(0);
        File file = new File(chosenImage.getOriginalPath());
        // always overwrite an existing main photo
        FileUtils.copy(file, new File(AppConstant.MAIN_PHOTO_PATH), (srcFile, destFile) -> true);
        pathFolderCache = file.getParent();
        goToMainActivity();
      }
    });
  }

  @Override public void onError(String message) {
    // On a picker failure the overlay is removed so the screen is usable again, and the library's
    // message is shown as a toast.
    viewDark.setVisibility(View.GONE);
    ToastCompat.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  private void goToMainActivity() {
    startActivity(new Intent(HomeActivity.this, MainActivity.class));
  }

  @Override protected void onResume() {
    super.onResume();
    // Clears the overlay when returning without a fresh picker result, then resets the flag so
    // only one resume keeps it.
    if (!isChooseImage && !isFinishing()) {
      viewDark.setVisibility(View.GONE);
    }
    isChooseImage = false;
  }

  @Override protected void onPause() {
    super.onPause();
    // Runs on every pause, including the one caused by starting MainActivity right after a pick,
    // so pathFolderCache is deleted at that point.
    FileUtils.delete(pathFolderCache);
    UpdateSDCard.updateSdCard(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Wrapper for Image Picker Library
    if (resultCode == RESULT_OK && requestCode == 3111) {
      isChooseImage = true;
      initImagePicker();
      imagePicker.submit(data);
    }
  }

  @Override public void onBackPressed() {
    // super is not called, so Back never finishes the activity here; the exit dialog is shown
    // instead.
    createExitDialog();
  }

  private void createExitDialog() {
    if (isFinishing()) {
      return;
    }
    alertDialog = DialogUtil.showExitDialog(this,  dataManager.isReviewed(), getResources().getString(R.string.title_exit_app), getResources().getString(R.string.recommend_rate_app), getResources().getString(R.string.message_exit_app), getResources().getString(R.string.exit), getResources().getString(R.string.cancel));
    // The rating view is attached only until a review has been saved; after that, the dialog is
    // built without it.
    if(!dataManager.isReviewed()){
      alertDialog.setView(createContentView(true));
    }
    if (!isFinishing()) {
      alertDialog.show();
    }
  }

  private View createContentView(final boolean isExitApp) {
    LayoutInflater inflater = LayoutInflater.from(this);
    View contentView = inflater.inflate(R.layout.content_exit_dialog, null);

    SmileRating smileRating = contentView.findViewById(R.id.smileRating);
    // Ratings of OKAY or lower open a feedback email and mark the app reviewed, and only this
    // branch has the double-tap guard, which leaves the dialog open when it fires. GOOD or GREAT
    // open the store listing from the config's like-app value and mark it reviewed only when that
    // value is non-empty. Both branches close the dialog.
    smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
      switch (smiley){
        case SmileRating.TERRIBLE:
        case SmileRating.BAD:
        case SmileRating.OKAY:
          if(CommonUtil.isDoubleClick()){
            return;
          }
          CommonUtil.sendMail(this, "Feedback Text On Photo App", getResources().getString(R.string.choose_email));
          dataManager.saveReviewed(true);
          if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
          }
          break;
        case SmileRating.GOOD:
        case SmileRating.GREAT:
          if (dataManager.getConfigLocal() != null && !TextUtils.isEmpty(dataManager.getConfigLocal().getLikeApp())) {
            CommonUtil.likeApp(this, dataManager.getConfigLocal().getLikeApp());
            dataManager.saveReviewed(true);
          }
          if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
          }
          break;
      }
    });
    return contentView;
  }

  private void checkUpdate(){
    // Checks Google Play for a newer version and shows the result in a dialog that cannot be
    // cancelled. Update opens the listing through likeApp with the app's package id; Later has an
    // empty handler.
    AppUpdater appUpdater = new AppUpdater(this);
    appUpdater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
        .setTitleOnUpdateAvailable("Update available!")
        .setContentOnUpdateAvailable("Please update new version!")
        .setTitleOnUpdateNotAvailable("Update not available")
        .setContentOnUpdateNotAvailable("No update available. Check for updates again later!")
        .setButtonUpdate("Update")
        .setButtonUpdateClickListener((dialog, which) -> {
          CommonUtil.likeApp(this, "com.hd.textonphoto");
        })
        .setButtonDismiss("Later")
        .setButtonDismissClickListener((dialog, which) -> {
        })
        .setButtonDoNotShowAgain(null)
        .setIcon(R.mipmap.ic_app)
        .setCancelable(false);
    appUpdater.start();
  }

  @Override
  public void onMessageEvent(MessageEvent messageEvent) {
    super.onMessageEvent(messageEvent);
    // A purchase change re-runs the banner logic. Once the app is purchased, the ad container is
    // hidden; while it is unpaid, an ad is added again only when the container is GONE, so an ad
    // already showing is not duplicated.
    if (messageEvent.action.equals("UPDATE_PURCHASE")) {
      upatePurchase();
      if (dataManager.isPurchased()) {
        layoutNativeAds.setVisibility(View.GONE);
      } else if(layoutNativeAds.getVisibility() == View.GONE){
        addNativeAd();
      }
    }
  }
}
