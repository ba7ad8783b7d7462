/*
 * Shows the saved images from AppConstant.FOLDER_PATH and acts on per-photo requests that arrive
 * as MessageEvents. initialize injects dataManager, sets up the premium button and an empty
 * MyPhotoAdapter, and then getMyPhoto scans the folder on a background thread and passes the
 * sorted result to updatePhotos on the UI thread. A delete edits the adapter in place, while a
 * successful rename rescans the folder. The fields viewAnimator, alertDialog and nativeAd are
 * shared between these paths and released in onDestroy.
 */
package com.hd.textonphoto.ui.myphoto;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.textfield.TextInputEditText;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.utils.AdUtil.BannerUtils;
import com.hd.textonphoto.utils.AdUtil.NativeAdsUtils;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.MessageEvent;
import com.hd.textonphoto.utils.MyFileUtils;
import com.hd.textonphoto.utils.UpdateSDCard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

public class MyPhotoActivity extends BaseActivity {

    @Inject
    IDataManager dataManager;
    @BindView(R.id.ivGoPremium)
    ImageView ivGoPremium;
    private ViewAnimator viewAnimator;
    private AlertDialog alertDialog;

    @BindView(R.id.layoutNativeAds)
    LinearLayout layoutNativeAds;
    private UnifiedNativeAd nativeAd;

    /**
     * Loads a small native ad only for users without a purchase, with a network connection and
     * with banners enabled in the local config. The previous ad is destroyed first, so the
     * activity holds at most one.
     */
    private void addNativeAd() {
        if (!dataManager.isPurchased() && NetworkUtils.isConnected() && dataManager.getConfigLocal().isShowBanner()) {
            NativeAdsUtils.destroy(nativeAd);
            nativeAd = NativeAdsUtils.addSmallNativeAd(this, findViewById(R.id.layoutNativeAds), null);
        }
    }

    private AdView adViewAdmob;
    @BindView(R.id.rvMyGallery)
    RecyclerView rvMyGallery;
    MyPhotoAdapter myPhotoAdapter;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must run first, because upatePurchase and the adapter both use dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        upatePurchase();
        rvMyGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled by updatePhotos once the background scan
        // finishes.
        myPhotoAdapter = new MyPhotoAdapter(this, new ArrayList<>(), dataManager);
        rvMyGallery.setAdapter(myPhotoAdapter);

        getMyPhoto();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerUtils.destroy(adViewAdmob);
        NativeAdsUtils.destroy(nativeAd);
        // The bounce repeats without end, so it is cancelled here, and an open rename dialog is
        // dismissed so that it does not outlive the activity.
        if (viewAnimator != null) viewAnimator.cancel();
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
    }


    @OnClick({R.id.ivBackMyGallery, R.id.ivGoPremium})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackMyGallery:
                finish();
                break;
            case R.id.ivGoPremium:
                // Returns early when CommonUtil.isDoubleClick reports a repeated tap, so the
                // purchase screen is not started twice.
                if (CommonUtil.isDoubleClick()) return;
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // event.action must be non-null, and for the three photo actions event.object must be a
        // File, or the cast throws.
        if (event.action.equals("DELETE_PHOTO")) {

            File deleteFile = (File) event.object;
            // The item leaves the adapter before the file is deleted, so that deletePhotoSuccess
            // sees the reduced item count when it toggles the empty-state view.
            myPhotoAdapter.remove(deleteFile);

            deletePhoto(deleteFile);

        } else if (event.action.equals("RENAME_PHOTO")) {
            File renameFile = (File) event.object;
            showRenameFolder(renameFile);

        } else if (event.action.equals("SHARE_PHOTO")) {
            File shareFile = (File) event.object;
            CommonUtil.shareImageFile(this, shareFile);

        } else if (event.action.equals("UPDATE_PURCHASE")) {
            upatePurchase();

            // A purchased user loses the native ad area; otherwise an ad is requested again only
            // when that area is currently GONE.
            if (dataManager.isPurchased()) {
                layoutNativeAds.setVisibility(View.GONE);
            } else {
                if (layoutNativeAds.getVisibility() == View.GONE) addNativeAd();
            }
        }
    }

    private void deletePhoto(File file) {
        boolean isDelete = FileUtils.delete(file);
        if (isDelete) deletePhotoSuccess();
        else deletePhotoFail();
    }


    private void deletePhotoFail() {
        ToastCompat.makeText(this, getResources().getString(R.string.delete_file_fail), Toast.LENGTH_SHORT).show();
    }

    private void deletePhotoSuccess() {
        ToastCompat.makeText(this, getResources().getString(R.string.delete_file_succes), Toast.LENGTH_SHORT).show();
        // After a delete, the empty-state view is shown only when no items remain in the adapter.
        UpdateSDCard.updateSdCard(this);
        if (myPhotoAdapter.getItemCount() > 0) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }

    }

    private void showRenameFolder(File file) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_rename, null);

        TextInputEditText inputText = view.findViewById(R.id.edtName);

        String nameOld = FileUtils.getFileNameNoExtension(file);
        inputText.setText(nameOld);
        // The old name, without its extension, fills the field, and the cursor is placed at its
        // end.
        inputText.setSelection(nameOld.length());

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // alertDialog is assigned below, before show, and the watcher only fires on edits
                // made after the dialog is shown, so the field is set by the time this runs. The
                // positive button stays enabled only while checkValidName accepts the text.
                if (MyFileUtils.checkValidName(s.toString())) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    inputText.setError(getResources().getString(R.string.text_validate));
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.rename), (dialog, which) -> {
            // The name is trimmed here but was validated untrimmed above, and an unchanged name
            // skips the rename.
            String nameNew = inputText.getText().toString().trim();
            if (nameOld.equals(nameNew)) return;
            renamePhoto(file, nameNew);
        });

        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
            dialog.cancel();
        });

        alertDialog = builder.create();
        alertDialog.setView(view);

        // Nothing is shown while the activity is finishing.
        if (isFinishing()) return;
        // AlertDialog.getButton returns the buttons only after show, so the colouring below must
        // follow this call.
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.WHITE);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.WHITE);

    }


    private void renamePhoto(File file, String nameNew) {
        // The new file name is the entered text plus .png; for example, trip becomes trip.png.
        boolean isRename = FileUtils.rename(file, nameNew + ".png");
        if (isRename) renamePhotoSuccess();
        else renamePhotoFail();
    }

    private void renamePhotoFail() {
        ToastCompat.makeText(this, getResources().getString(R.string.rename_file_fail), Toast.LENGTH_SHORT).show();
    }

    private void renamePhotoSuccess() {
        ToastCompat.makeText(this, getResources().getString(R.string.rename_file_succes), Toast.LENGTH_SHORT).show();
        UpdateSDCard.updateSdCard(this);
        // The renamed file has a new path, so the whole folder is rescanned instead of the adapter
        // entry being edited.
        getMyPhoto();
    }

    private void upatePurchase() {
        // Visibility follows the purchase flag. When the button ends up hidden, any running bounce
        // is cancelled and no new one starts.
        ivGoPremium.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        if (ivGoPremium.getVisibility() != View.VISIBLE) {
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
            return;
        }
        // The bounce lasts 2000 ms and restarts endlessly until upatePurchase or onDestroy cancels
        // it. A bounce already running is cancelled first.
        if (viewAnimator != null) viewAnimator.cancel();
        viewAnimator = ViewAnimator.animate(ivGoPremium)
                .bounce()
                .duration(2000)
                .repeatMode(ValueAnimator.RESTART)
                .repeatCount(ValueAnimator.INFINITE)
                .start();
    }

    private void getMyPhoto() {
        // The folder listing runs off the UI thread, and the result is posted back with
        // runOnUiThread because the views and the adapter must be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> listImage = new ArrayList<>();

                List<File> list = FileUtils.listFilesInDir(AppConstant.FOLDER_PATH);

                // A null listing is treated as an empty folder.
                if (list != null) {

                    for (int i = 0; i < list.size(); i++) {
                        String fileExtension = FileUtils.getFileExtension(list.get(i));
                        // The extension match ignores case: a.PNG and b.jpeg are kept, while c.gif
                        // is skipped.
                        if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"))
                            listImage.add(list.get(i));
                    }

                }

                // Files compare by pathname, so reverse order puts later names first; for example,
                // img_2.png comes before img_1.png.
                Collections.sort(listImage, Collections.reverseOrder());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePhotos(listImage);
                    }
                });

            }
        }).start();
    }

    private void updatePhotos(List<File> list) {
        // The scan can finish after the activity has closed, in which case the result is dropped.
        // An empty result only shows llNoData and leaves the adapter's current list untouched, and
        // the ad is added only when photos exist.
        if (isDestroyed() || isFinishing() || llNoData == null) return;
        if (list.size() > 0) {
            llNoData.setVisibility(View.GONE);
            myPhotoAdapter.setList(list);
            addNativeAd();
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }
}
