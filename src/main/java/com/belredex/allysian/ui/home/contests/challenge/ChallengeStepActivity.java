/*
 * Shows the steps of one challenge as a list with a progress header and a redeem section, and lets
 * the user attach a photo to a step and upload it. onCreate reads the challenge id from the
 * intent, takes the completion and contest from the shared ChallengeManager, builds a presenter
 * over a repository and requests the steps. Cached steps are shown at once; otherwise a loading
 * dialog covers the wait. Every re-render goes through showData, which reads step state back from
 * the manager, so the manager must be updated before it is called. Picking a photo stores the step
 * in dialogAction, then leads through the choose-photo dialog to last photo, camera or gallery,
 * and on to uploadImage, which sets the manager's isUploading flag until completeSuccess or
 * hideLoadUI clears it.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.popup.StepMainPupop;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ImagePickerUtil;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class ChallengeStepActivity extends BaseActivity implements ChallengeStepsPresenter.View,ProgressRequestBody.UploadCallbacks {
    @BindView(R.id.contentUiRecyclerView)
    RecyclerView rvScavenger;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.challenge_title_text_view)
    TextView txtTitle;
    @BindView(R.id.challenge_ic_back)
    ImageView iv_Back;
    @BindView(R.id.iv_Imformation)
    ImageView iv_Imformation;
    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;
    /**
     * Created on the first showLoading call, and dismissed and set to null in onDestroy.
     */
    private Dialog dialog;
    private ChallengeStepsPresenter challengeStepsPresenter;
    private ChallengeStepsAdapter adapter;
    private String chalenge_id;
    private ChallengeCompletion challengeCompletion;
    private ChallengeManager challengeManager;
    /**
     * Target size passed to the image loader, set in setupRecyclerView.
     */
    private int showWidth,showHeight;
    /**
     * Output Uri of the camera capture, set in openCamera and read back in onActivityResult.
     */
    private Uri fileUpload;
    private ImageLoader imageLoader;
    /**
     * Set by settingWhiteLabel; setupRecyclerView reads it later to tint the header, so that call
     * order matters.
     */
    private  String color_branding_link_color ;
    private String challengeCategory_id;
    private HeaderStep headerStep;
    private RedeemChallengeLayout redeemChallengeLayout;
    /**
     * Step chosen in dialogAction; uploadImage writes the picked image into it and hideLoadUI
     * writes it back to the manager.
     */
    private  ChallengeStep challengeStep;
    private BranchUniversalObject branchUniversalObject;
    private void showLoading() {

        // The dialog is created on the calling thread; only show() is posted through
        // runOnUiThread, which runs at once when already on the UI thread.
        if(dialog == null) {
            dialog = DialogFactory.createSimpleLoadingDialog(this);
        }
        runOnUiThread(() -> {
            if(dialog != null) {
                dialog.show();
            }
        });

    }

    /**
     * Also stops the swipe-refresh spinner, whether or not a dialog has been created.
     */
    private void hideLoading() {
        runOnUiThread(() -> {
            refreshLayout.setRefreshing(false);
            if(dialog != null) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_step);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because it tints bound views, and precede setupRecyclerView
        // so the branding color is known there.
        settingWhiteLabel();
        Intent       intent             = getIntent();
        if (intent != null) {
            // The id stays null without an intent; it is the key for every ChallengeManager lookup
            // below.
            chalenge_id = intent.getStringExtra("challengeid");
        }
        challengeManager = ChallengeManager.getInstance();
        // Completion and contest come from the manager, not the intent, so the manager must
        // already hold them; the title and category id are both dereferenced from them here.
        challengeCompletion = challengeManager.challengeCompletion;
        challengeCategory_id = String.valueOf(challengeManager.challengeContest.id);
        ServerAPI             serverAPI = Dependencies.getServerAPI();
        ChallengesDataRepository dataRepository = new ChallengesDataRepository(serverAPI);
        challengeStepsPresenter = new ChallengeStepsPresenter(challengeCategory_id,dataRepository);
        challengeStepsPresenter.bindView(this);
        txtTitle.setText(challengeCompletion.title);
        setupRecyclerView();
        // Cached steps render immediately, otherwise the loading dialog shows; in both cases the
        // fetch below still runs to refresh the list.
        if(challengeManager != null &&challengeManager.getChallengeStepList(chalenge_id) !=null && challengeManager.getChallengeStepList(chalenge_id).size()>0) {
            showContentChallengeSteps();
        }else if(challengeManager != null &&(challengeManager.getChallengeStepList(chalenge_id) ==null||challengeManager.getChallengeStepList(chalenge_id).size() ==0)){
            showLoading();
        }
        if (challengeManager != null) {
            // Balanced by unRegisterStep in onDestroy.
            challengeManager.registerStep(this);
        }
        challengeStepsPresenter.getChallengeSteps(challengeCategory_id,chalenge_id);
    }

    private void setupRecyclerView() {

        LayoutInflater inflater = getLayoutInflater();

        int padding_right_with_left= getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        // Image height is a fixed 110dp converted to pixels for this screen's density.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        // Half the screen width minus side padding; for example, a 1080px screen with 24px padding
        // gives 516px.
        showWidth = UIUtils.getScreenWidth(getApplicationContext())/2 - padding_right_with_left;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.rvScavenger.getContext(),LinearLayoutManager.VERTICAL,false);
        rvScavenger.setLayoutManager(linearLayoutManager);
        adapter = new ChallengeStepsAdapter(LayoutInflater.from(getContext()),this,this);
        rvScavenger.setAdapter(adapter);
        // Inflated against the list but not attached, then handed to the adapter.
        redeemChallengeLayout = (RedeemChallengeLayout) inflater.inflate(R.layout.layout_redeem_challenge, rvScavenger, false);
        adapter.setRedeemChallengeLayout(redeemChallengeLayout);
        headerStep = (HeaderStep) inflater.inflate(R.layout.layout_header_steps, rvScavenger, false);
        adapter.setHeaderStep(headerStep);
        // The header is filled from the completion before any steps arrive.
        headerStep.showData(challengeCompletion);
        if(!TextUtils.isEmpty(color_branding_link_color))headerStep.setColor(color_branding_link_color);
        rvScavenger.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // Pull-to-refresh calls onRefresh, which repeats the step request from onCreate.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    @Override
    public void showContentChallengeSteps() {
        hideLoading();
        showData();
    }
/**
 * Reads the main color from the static white-label presenter, and tints the two icons and the
 * upload progress bar when it is non-blank. Color.parseColor throws IllegalArgumentException for a
 * string it cannot parse.
 */
private void settingWhiteLabel(){
    if(WhiteLabelSettingActivity.whiteLabelSettingPresenter!=null) {
        color_branding_link_color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        if (color_branding_link_color != null && !color_branding_link_color.trim().isEmpty()) {
            int color = Color.parseColor(color_branding_link_color);
            iv_Back.setColorFilter(color);
            iv_Imformation.setColorFilter(color);
            // setProgressTintList exists only from API 21, so older versions tint the progress
            // drawable with a color filter.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                lineLoadingUi.setProgressTintList(ColorStateList.valueOf(color));
            } else {
                lineLoadingUi.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
    @Override
    public void updateChallengeStepUI(ChallengeStep challengeStep) {
        adapter.updateChallengeStep(challengeStep);
    }

    @Override
    public void showError() {
        hideLoading();
        refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadUI() {
        showLoading();
    }

    @Override
    public void hideLoadUI() {
        // Ends an upload: hides the bar, clears the upload flag and writes the stored step back
        // with false, the opposite of the true set in uploadImage. The manager is updated before
        // showData because showData reads from it.
        onError();
        challengeManager.isUploading = false;
        challengeManager.updateStep(chalenge_id,challengeStep,false);
        showData();
    }

    /**
     * Only shows a toast; the upload flag and progress bar are left as they are.
     */
    @Override
    public void showErrorComplete(Throwable throwable) {
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void completeSuccess(ChallengeStep challengeStep) {
        // Same ending as hideLoadUI, but it stores the step returned by the presenter through
        // completeStep rather than the locally held one.
        onError();
        challengeManager.isUploading = false;
        challengeManager.completeStep(chalenge_id,challengeStep);
        showData();
    }
    private void showData() {
        // The completion flag read below is the copy held by this activity, which only
        // updateRedeemChallenge refreshes.
        int totalStepComplete = challengeManager.countCompleteStep(chalenge_id);
            if (challengeCompletion.is_completed) {
                redeemChallengeLayout.showData(challengeCompletion,challengeCategory_id);
                headerStep.setVisibility(View.GONE);
                // A layout height of 0 collapses the header row so only the redeem section shows.
                headerStep.setLayoutParams(0);
            } else {//Khi no ko completed
                redeemChallengeLayout.hideLayout();
                headerStep.setVisibility(View.VISIBLE);
                headerStep.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        headerStep.setProcess(totalStepComplete);
        // The list is always taken fresh from the manager's map, keyed by this challenge id.
        adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release uses the adapter, presenter and image loader built in onCreate, so it needs
        // those to exist.
        release();
        redeemChallengeLayout.clear();
        headerStep.clear();
        if (challengeManager != null) {
            challengeManager.unRegisterStep(this);
        }
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, so toasts and the content resolver here do not use the
        // activity context; dialogs take the activity itself.
        return getApplicationContext();
    }
    @Override
    public void onRefresh() {
        challengeStepsPresenter.getChallengeSteps(challengeCategory_id,chalenge_id);
    }

    @Override
    public void updateChallengeStepCount() {

    }

    @Override
    public void showImage(String url, ImageView imageView,float scaleImageView) {
        // Loads each image at the size computed in setupRecyclerView.
        imageLoader.DisplayImage(url,imageView,scaleImageView,showWidth,showHeight);
    }


    //GOTO UPLOAD IMAGE
    @Override
    public void dialogAction(ChallengeStep challengeStep, int position, String keyAction) {
        // While an upload is running, a second pick is refused with a toast.
        if (challengeManager.isUploading) {
            Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
            return;
        }
        this.challengeStep = challengeStep;
        // The dialog reports the chosen option as an index to handlePhotoDialog.
        DialogFactory.showChoosePhotoDialog(this, this::handlePhotoDialog);
    }



    @OnClick({R.id.challenge_ic_back, R.id.iv_Imformation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.challenge_ic_back:
                onBackPressed();
                break;
            case R.id.iv_Imformation:
                showPopupStep();
                break;
        }
    }

    private void showPopupStep() {
        Bundle bundle = new Bundle();
        // Passes the manager's current completion rather than this activity's copy.
        bundle.putSerializable("challenge",challengeManager.challengeCompletion);
        StepMainPupop.newInstance(bundle).show(getSupportFragmentManager(), "fragment_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImagePickerUtil.CAMERA_REQUEST_CODE) {
                if(fileUpload != null) {
                    if (TextUtils.isEmpty(fileUpload.getPath())) {
                        Toast.makeText(getContext(), getContext().getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show();
                    } else {
                        uploadImage(fileUpload.getPath());
                    }
                }else{
                    Toast.makeText(getContext(), getContext().getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == ImagePickerUtil.GALLERY_REQUEST_CODE) {
                // The picker returns MediaItem objects under "selectedMedia". The first item's id
                // is appended to the external images Uri (id 42 gives ".../images/media/42") and
                // then resolved to a file path.
                ArrayList<MediaItem> pickImages = data.getParcelableArrayListExtra("selectedMedia");
                if (pickImages.size() >= 1) {
                    Uri tempUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(pickImages.get(0).id));
                    String real_path = GeneralHelper.getRealPathFromURI(getContext(), tempUri);
                    uploadImage(real_path);

                }
            }
        }
    }

    private void uploadImage(String path) {
        // The file actually sent is the one returned by FileUtils, while the step keeps the
        // original path; when that file does not exist, nothing happens.
        String compressImage = FileUtils.getImageToUpload(getContext(), path);
        File imgFile = new File(compressImage);

        if (imgFile.exists()) {
            DataImageSelfie dataImageSelfie = new DataImageSelfie();
            dataImageSelfie.image_path=path;
            challengeStep.data=dataImageSelfie;
            // The step is marked as updating and the flag is set before showData, so the list
            // shows the pending image during the upload; this activity receives the upload
            // progress callbacks.
            challengeManager.updateStep(chalenge_id, challengeStep,true);
            challengeManager.isUploading = true;
            showData();
            challengeStepsPresenter.uploadImage(imgFile,challengeCategory_id, chalenge_id, String.valueOf(challengeStep.id),this);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE) {
            // The camera needs both camera and storage grants, in the order they were requested in
            // checkCameraPermision.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }

    }
    @Override
    public void onProgressUpdate(int percentage) {
        // The bar becomes visible on the first progress update and receives percentages from the
        // upload body.
        if(lineLoadingUi.getVisibility()!= View.VISIBLE){
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(percentage);

    }

    @Override
    public void onError() {
        // Besides upload errors, this is also how hideLoadUI and completeSuccess hide the bar.
        lineLoadingUi.setVisibility(View.GONE);

    }

    @Override
    public void onFinish() {
        // Leaves the bar full and visible; it only hides when onError runs.
        if(lineLoadingUi.getVisibility()!= View.VISIBLE){
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(100);

    }

    private void handlePhotoDialog(int type) {
        // 0 is the last photo, 1 the camera and 2 the gallery; any other value does nothing.
        switch (type) {
            case 0:
                openLastPhoto();
                break;
            case 1:
                checkCameraPermision();
                break;
            case 2:
                checkGalleryPermision();
                break;
        }
    }
    private void checkCameraPermision() {
        // Below API 23 permissions are granted at install time, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ChallengeStepActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE);

            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    private void checkGalleryPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ChallengeStepActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);

            } else {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    @Override
    public void openLastPhoto() {
        String[] projection = {MediaStore.Images.Media._ID};
        // Sorting by date taken in descending order makes the first row the newest image. No image
        // means nothing is uploaded, and the cursor is closed on both paths.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(0);
            cursor.close();
            Uri tempUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id + "");
            String real_path = GeneralHelper.getRealPathFromURI(getContext(), tempUri);
            uploadImage(real_path);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void openCamera() {
        File outputMediaFile = ImagePickerUtil.getOutputMediaFile(getContext());
        if (outputMediaFile != null) {
            // Kept in a field because onActivityResult reads this Uri back instead of reading the
            // result intent.
            fileUpload = Uri.fromFile(outputMediaFile);

            Intent intent = new Intent(this, CreatePostActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUpload);
            // The capture screen receives the output Uri through EXTRA_OUTPUT, and its result
            // arrives with CAMERA_REQUEST_CODE.
            startActivityForResult(intent, ImagePickerUtil.CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(getContext(), getString(R.string.message_error_occur), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void openGallery() {
        Intent   gallery = new Intent(this.getContext(), MediaPickerActivity.class);
        // Limits the picker to a single image and passes the branding color; the result comes back
        // under "selectedMedia".
        gallery.putExtra("max", 1);
        gallery.putExtra("type", "IMAGE");
        gallery.putExtra("color_main", color_branding_link_color);
        gallery.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(gallery, ImagePickerUtil.GALLERY_REQUEST_CODE);
    }

    private void release() {
        adapter.remove();
        challengeStepsPresenter.unbindView(this);
        imageLoader.clearCache();
    }


    //CLAIMS

    @Override
    public void onClickClaim(ChallengeStep challengeStep,int position) {
        // Same upload guard as dialogAction, then opens the reward dialog with the step and both
        // ids.
        if (challengeManager.isUploading) {
            Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("HUNT_STEP_OBJ_ARG", Parcels.wrap(challengeStep));
        bundle.putString("challengeCategory_id",challengeCategory_id);
        bundle.putString("challengeid",chalenge_id);
        RedeemRewardFragment.newInstance(bundle).show(getSupportFragmentManager(), "fragment_dialog");
    }

    //DETAIL IMAGE SELFIE
    @Override
    public void gotoDetailPhoto(ChallengeStep challengeStep) {
        // Steps without attached data open nothing.
        if(challengeStep.data!=null){
            Bundle args = new Bundle();
            args.putSerializable("photo", challengeStep.data);
            DialogFactory.showPhotoDetailDialog(getSupportFragmentManager(), args);
        }
    }

    @Override
    public void updateRedeemStep(ChallengeStep challengeStep,String status) {

        if(adapter!=null){
            // The arguments are ignored; the whole list is reloaded from the manager.
            adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
        }
    }

    @Override
    public void updateRedeemChallenge(Challenge challenge, String promoCode) {
        // Refreshes the local completion from the manager; parseInt throws NumberFormatException
        // if the challenge id is not numeric. The promo code is shown only once the challenge is
        // complete.
        challengeCompletion = challengeManager.getChallengeCompletionId(Integer.parseInt(chalenge_id));
        if(challengeCompletion.is_completed) {
            redeemChallengeLayout.setPromocodeSocket(challenge, promoCode);
        }
    }
    @Override
    public void updateChallengeComplete(Challenge challenge) {
        // Re-renders only once the adapter and the manager's step map exist.
        if(adapter != null&&challengeManager!=null&&challengeManager.challengeSteps!=null){
            showData();
        }
    }

    @Override
    public void updateStepSocket(ChallengeStep challengeStep) {
        // Same guard and re-render as updateChallengeComplete.
        if(adapter != null&&challengeManager!=null&&challengeManager.challengeSteps!=null) {
            showData();
        }
    }
}
