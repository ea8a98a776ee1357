/*
 * Shows the steps of one challenge in a list and lets the user attach a photo from the newest
 * gallery image, the camera or the gallery picker. onViewCreated reads the challenge and category
 * ids and builds the presenter and the list. It then shows steps already cached in the
 * ChallengeManager singleton, or a loading dialog while work() or pull-to-refresh asks the
 * presenter for them. An upload starts in dialogAction, which remembers the tapped step, and runs
 * through onActivityResult or openLastPhoto into uploadImage. uploadImage sets the manager's
 * shared isUploading flag; completeSuccess or hideLoadUI clears it, and while it is set, new
 * actions and claims are refused. The fragment registers itself with the manager so that the
 * update callbacks can redraw the list from the manager's data.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ImagePickerUtil;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

/**
 * Acts as the presenter's view, as the adapter's click and image handler (passed twice to the
 * adapter constructor), and as the refresh listener.
 */
public class ChallengeStepsFragment extends NewBaseFragment implements ChallengeStepsPresenter.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.contentUiRecyclerView)
    RecyclerView rvScavenger;
    private ChallengeStepsAdapter adapter;
    private ChallengeStepsPresenter challengeStepsPresenter;
    private Dialog dialog;
    private ChallengeManager challengeManager;
    private ImageLoader imageLoader;
    /**
     * The step chosen in the last accepted dialogAction; uploadImage and showPostInstagramApp read
     * it, so both act on that step rather than on one passed in.
     */
    private ChallengeStep challengeStep;
    private RedeemChallengeLayout redeemChallengeLayout;
    private HeaderStep headerStep;
    /**
     * Comes from the arguments, or else from the manager's current contest id, and is passed to
     * every presenter call.
     */
    private String challengeCategory_id;
    private int postion;
    /**
     * Key into the manager's step and completion data; updateRedeemChallenge parses it as an int,
     * so it must hold a number.
     */
    private String chalenge_id;
    /**
     * Target size for list images, set in setupRecyclerView and handed to the image loader in
     * showImage.
     */
    private int showHeight;
    private int showWidth;

    /**
     * Output file for the camera, set in openCamera and read when the camera result arrives; it
     * lives only in this field.
     */
    private Uri fileUpload;

    /**
     * Stays null when no white-label presenter exists, and is then passed to the gallery picker as
     * a null color.
     */
    private String color_branding_link_color;

    /**
     * The upload callbacks live in a field, not in the arguments bundle. hideLoadUI and
     * completeSuccess skip them when absent, as after recreation, so they should be passed here
     * before any upload starts.
     */
    public static ChallengeStepsFragment newInstance(Context context, Bundle bundle, ProgressRequestBody.UploadCallbacks callbacks) {
        // instantiate builds the fragment through the public no-argument constructor, so the
        // arguments bundle and the callbacks field are the only inputs.
        ChallengeStepsFragment fragment = (ChallengeStepsFragment) Fragment.instantiate(context, ChallengeStepsFragment.class.getName());
        fragment.callbacks = callbacks;
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * This folder and the file name below go only to the Instagram open-app dialog.
     */
    private String imagePath = "assets/contest/";
    private String imageName = "2584a1dd-a71e-4b88-a58c-dc00729b3fad.jpg";
    private String type_action = "";
    private ProgressRequestBody.UploadCallbacks callbacks;
    /**
     * Read by showData to decide whether the redeem section appears, so it must be non-null before
     * the first showData call.
     */
    private ChallengeCompletion challengeCompletion;

    public ChallengeStepsFragment() {
    }

    /**
     * Creates the dialog once and reuses it; the show call is posted to the UI thread and is
     * skipped while the fragment has no activity.
     */
    private void showLoading() {
        if (dialog == null){
            dialog = DialogFactory.createSimpleLoadingDialog(getActivity());
        }
        if (getActivity() != null){
            getActivity().runOnUiThread(() -> {
                if (dialog != null){
                    dialog.show();
                }
            });
        }
    }

    /**
     * Refresh is stopped whether or not a dialog exists. showError also stops it directly.
     */
    private void hideLoading() {
        if (getActivity() != null){
            getActivity().runOnUiThread(() -> {
                refreshLayout.setRefreshing(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingWhiteLabel();

        // Argument keys "challengeid" and "challengeCategory_id" are the same ones onClickClaim
        // writes for the reward dialog.
        Bundle bundle = getArguments();
        if (bundle != null) {
            chalenge_id = bundle.getString("challengeid");
            challengeCategory_id = bundle.getString("challengeCategory_id");
        }
        challengeManager = ChallengeManager.getInstance();
        if (challengeCategory_id == null && challengeManager.challengeContest != null) {
            challengeCategory_id = String.valueOf(challengeManager.challengeContest.id);
        }
        // Captured once here; only updateRedeemChallenge replaces it later.
        challengeCompletion = challengeManager.challengeCompletion;

        ServerAPI serverApi = Dependencies.getServerAPI();
        ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverApi);
        challengeStepsPresenter = new ChallengeStepsPresenter(challengeCategory_id, challengesDataRepository);
        challengeStepsPresenter.bindView(this);
        // Must come before showContentChallengeSteps, because showData needs the adapter and the
        // redeem layout.
        setupRecyclerView(savedInstanceState);

        // A non-empty cached list is drawn at once; the else branch covers a null or empty list
        // and keeps a loading dialog up until the presenter answers.
        if (challengeManager != null && challengeManager.getChallengeStepList(chalenge_id) != null && challengeManager.getChallengeStepList(chalenge_id).size() > 0) {
            showContentChallengeSteps();
        } else if (challengeManager != null && (challengeManager.getChallengeStepList(chalenge_id) == null || challengeManager.getChallengeStepList(chalenge_id).size() == 0)) {
            showLoading();
        }

        // Paired with unRegisterStep in onDestroy, not in onDestroyView.
        if (challengeManager != null) challengeManager.registerStep(this);
    }

    @Override
    protected void work() {
        // Fetches the same data as onRefresh.
        challengeStepsPresenter.getChallengeSteps(challengeCategory_id, chalenge_id);
    }

    private void setupRecyclerView(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        int decorationPaddingRight = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int decorationPaddingBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        // Height is 110dp in pixels; width is half the screen minus the right decoration padding,
        // for example (1080 / 2) - 24 = 516 px.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getActivity().getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2 - decorationPaddingRight;

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(rvScavenger.getContext(), LinearLayoutManager.VERTICAL, false);
        rvScavenger.setLayoutManager(layoutManager);
        adapter = new ChallengeStepsAdapter(LayoutInflater.from(getContext()), this, this);
        rvScavenger.setAdapter(adapter);

        // Inflated against the RecyclerView but not attached to it, so it gets the list's layout
        // params while the adapter decides where to place it.
        redeemChallengeLayout = (RedeemChallengeLayout) inflater.inflate(R.layout.layout_redeem_challenge, rvScavenger, false);
        adapter.setRedeemChallengeLayout(redeemChallengeLayout);

        headerStep = (HeaderStep) inflater.inflate(R.layout.layout_header_steps, rvScavenger, false);
        adapter.setHeaderStep(headerStep);

        rvScavenger.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // A swipe calls onRefresh, which refetches; hideLoading later stops the spinner.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge_completion;
    }

    @Override
    public void showContentChallengeSteps() {
        // Dismisses the dialog and stops refresh before redrawing from the manager's cache.
        hideLoading();
        showData();
    }

    @Override
    public void updateChallengeStepUI(ChallengeStep challengeStep) {
        // Updates a single step in the adapter without reloading the whole list.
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

    /**
     * Undoes what uploadImage set: clears the shared upload flag, passes false to updateStep where
     * uploadImage passed true, and redraws.
     */
    @Override
    public void hideLoadUI() {
        if (callbacks != null) callbacks.onError();
        challengeManager.isUploading = false;
        // Uses the step remembered by dialogAction, not one from the presenter.
        challengeManager.updateStep(chalenge_id, challengeStep, false);
        showData();
    }

    @Override
    public void showErrorComplete(Throwable e) {
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void completeSuccess(ChallengeStep challengeStep) {
        // Clears the upload flag so that new actions and claims are accepted again, then records
        // the step as complete in the manager before redrawing.
        if (callbacks != null) callbacks.onError();
        challengeManager.isUploading = false;
        challengeManager.completeStep(chalenge_id, challengeStep);
        showData();
    }

    /**
     * Rebuilds both the redeem section and the list from state; the list is looked up in the
     * manager's challengeSteps map by the challenge id.
     */
    private void showData() {
        if (challengeCompletion.is_completed) {
            redeemChallengeLayout.showData(challengeCompletion, challengeCategory_id);
        } else {
            redeemChallengeLayout.hideLayout();
        }
        adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
    }

    @Override
    public void updateChallengeStepCount() {

    }

    @Override
    public void onDestroyView() {
        // release clears the adapter, unbinds the presenter and empties the image cache; the
        // redeem layout is cleared after it.
        super.onDestroyView();
        release();
        redeemChallengeLayout.clear();
    }

    /**
     * Returns the application context through getActivity, so it works only while the fragment is
     * attached; Toasts and content queries here all go through it.
     */
    @Override
    public Context getContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onRefresh() {
        challengeStepsPresenter.getChallengeSteps(challengeCategory_id, chalenge_id);
    }

    @Override
    public void showImage(String url, ImageView imageView, float radius) {
        // Loads at the size from setupRecyclerView, so every list image uses the same bounds.
        imageLoader.DisplayImage(url, imageView, radius, showWidth, showHeight);
    }

    @Override
    public void dialogAction(ChallengeStep challengeStep, int postion, String type) {
        // Refuses a new action while an upload is running, since the step and the upload state are
        // shared.
        if (challengeManager.isUploading) {
            Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
            return;
        }
        // Stored before the type check, so any type replaces the remembered step, but only
        // "selfie" opens the photo source dialog.
        this.challengeStep = challengeStep;
        this.postion = postion;
        this.type_action = type;
        switch (challengeStep.type_of_action) {
            case "selfie":
                DialogFactory.showChoosePhotoDialog(getActivity(), i -> handlePhotoDialog(i));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the manager from calling back into a destroyed fragment, and drops the loading
        // dialog so that a new one would be created.
        if (challengeManager != null) challengeManager.unRegisterStep(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the step stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePickerUtil.CAMERA_REQUEST_CODE) {
                // The camera path relies on fileUpload from openCamera; without it an error is
                // shown and nothing is uploaded.
                if (fileUpload == null || TextUtils.isEmpty(fileUpload.getPath())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show();
                    return;
                }
                uploadImage(fileUpload.getPath());
            } else if (requestCode == ImagePickerUtil.GALLERY_REQUEST_CODE) {
                // The picker returns its selection under "selectedMedia"; only the first item is
                // used, matching the "max" of 1 sent in openGallery.
                ArrayList<MediaItem> mResults = data.getParcelableArrayListExtra("selectedMedia");
                if (mResults.size() >= 1) {
                    // The item id is appended to the external images URI and then turned into a
                    // file path for upload.
                    Uri mSelectedImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(mResults.get(0).id));
                    uploadImage(GeneralHelper.getRealPathFromURI(getContext(), mSelectedImageUri));
                }
            }
        }
    }


    private void uploadImage(String imagePath) {
        // FileUtils may hand back a different file to send, while the step's data keeps the path
        // that was chosen.
        String imageToUpload = FileUtils.getImageToUpload(getContext(), imagePath);
        File imageFile = new File(imageToUpload);
        // If the file to send does not exist, nothing changes and no upload starts.
        if (imageFile.exists()) {
            DataImageSelfie dataImageSelfie = new DataImageSelfie();
            dataImageSelfie.image_path = imagePath;
            challengeStep.data = dataImageSelfie;
            // The step is marked in the manager and the flag is raised before showData, so the
            // list redraws in the uploading state and later taps are blocked.
            challengeManager.updateStep(chalenge_id, challengeStep, true);
            challengeManager.isUploading = true;
            showData();
            // The step id is sent as a string together with both ids, and the callbacks given to
            // newInstance are passed on to the presenter.
            challengeStepsPresenter.uploadImage(imageFile, challengeCategory_id, chalenge_id, String.valueOf(challengeStep.id), callbacks);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE) {
            // A camera request needs two grants, the first two results, and opens the camera only
            // when both are granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE) {
            // The gallery opens only if the single requested permission was granted; a denial does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    private void handlePhotoDialog(int type) {
        switch (type) {
            // last taken photo
            case 0:
                openLastPhoto();
                break;

            // camera
            case 1:
                checkCameraPermision();
                break;

            // photo album
            case 2:
                checkGalleryPermision();
                break;

            default:
                break;
        }
    }

    @Override
    public void openLastPhoto() {
        String[] projection = {MediaStore.Images.Media._ID};
        // Sorted by DATE_TAKEN descending, so the first row is the newest photo.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(0);
            // The cursor is closed before the upload starts; an empty result only closes it.
            cursor.close();
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            uploadImage(GeneralHelper.getRealPathFromURI(getContext(), uri));
        } else if (cursor != null) {
            cursor.close();
        }
    }


    @Override
    public void openCamera() {
        File outputMediaFile = ImagePickerUtil.getOutputMediaFile(getContext());
        if (outputMediaFile != null) {
            fileUpload = Uri.fromFile(outputMediaFile);
            // The capture screen is CreatePostActivity, handed the output URI as EXTRA_OUTPUT; its
            // result comes back under CAMERA_REQUEST_CODE.
            Intent intent = new Intent(getActivity(), CreatePostActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUpload);
            startActivityForResult(intent, ImagePickerUtil.CAMERA_REQUEST_CODE);
        } else {
            // Without an output file the camera is not opened and only an error Toast is shown.
            Toast.makeText(getContext(), getString(R.string.message_error_occur), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openGallery() {
        // Asks the picker for one image, using the brand color read in settingWhiteLabel.
        Intent intent = new Intent(getContext(), MediaPickerActivity.class);
        intent.putExtra("max", 1);
        intent.putExtra("type", "IMAGE");
        intent.putExtra("color_main", color_branding_link_color);
        intent.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(intent, ImagePickerUtil.GALLERY_REQUEST_CODE);
    }

    private void settingWhiteLabel() {
        // Reads a static presenter on the settings activity, so the color depends on whether that
        // presenter has been set.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color_branding_link_color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    @Override
    public void openFaceBook() {
        // Gives a package name and a web address to openApp, with no extra data.
        ImagePickerUtil.openApp("com.facebook.katana", "https://www.facebook.com/", "facebook", null);
    }

    @Override
    public void openYelp() {
        ImagePickerUtil.openApp("com.yelp.android", "http://www.yelp.com/", "yelp", null);
    }

    @Override
    public void showShareApp() {
        createDeepLinkShowShareApp();
    }

    @Override
    public void showPostInstagramApp() {
        // The dialog text names the remembered step's title; without the app, the web page opens
        // in an in-app view instead.
        if (challengeStepsPresenter.isAppInstalled(getContext(), "com.instagram.android")) {
            String note = getString(R.string.msg_open_app, challengeStep.title, getString(R.string.instagram_app));
            DialogFactory.createOpenAppDialog(getActivity(), note, getString(R.string.do_not_allow), getString(R.string.dialog_ok_button_title),
                    imagePath, imageName, 204).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_app_not_install_please_install_it), Toast.LENGTH_SHORT).show();
            Navigator.openSkyLabWebView(getActivity(), "https://www.instagram.com/");
        }
    }

    private void createDeepLinkShowShareApp() {
    }

    private void release() {
        // Runs from onDestroyView, so the presenter is unbound while the fragment object may still
        // exist.
        adapter.remove();
        challengeStepsPresenter.unbindView(this);
        imageLoader.clearCache();
    }

    @Override
    public void updateRedeemStep(ChallengeStep challengeStep, String category_id) {
        // Ignores its parameters and redraws the list from the manager's cache.
        if (adapter != null) adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
    }

    @Override
    public void updateRedeemChallenge(Challenge challenge, String category_id) {
        // Reloads the completion from the manager by numeric challenge id; the promo code is shown
        // only if that completion is finished.
        challengeCompletion = challengeManager.getChallengeCompletionId(Integer.parseInt(chalenge_id));
        if (challengeCompletion.is_completed) {
            redeemChallengeLayout.setPromocodeSocket(challenge, category_id);
        }
    }

    @Override
    public void updateChallengeComplete(Challenge challenge) {
        // Redraws only once the list and the manager exist, since these callbacks may arrive
        // before setup.
        if (adapter != null && challengeManager != null && challengeManager.challengeSteps != null) {
            showData();
        }
    }

    @Override
    public void updateStepSocket(ChallengeStep challengeStep) {
        if (adapter != null && challengeManager != null && challengeManager.challengeSteps != null) {
            showData();
        }
    }

    @Override
    public void onClickClaim(ChallengeStep challengeStep, int postion) {
        // Claims are blocked during an upload, as in dialogAction.
        if (challengeManager.isUploading) {
            Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
            return;
        }

        Bundle bundle = new Bundle();
        // The step is wrapped with Parceler, and the ids use the same keys this fragment reads
        // from its arguments.
        bundle.putParcelable("HUNT_STEP_OBJ_ARG", Parcels.wrap(challengeStep));
        bundle.putString("challengeCategory_id", challengeCategory_id);
        bundle.putString("challengeid", chalenge_id);

        RedeemRewardFragment fragment = RedeemRewardFragment.newInstance(bundle);
        fragment.show(getActivity().getSupportFragmentManager(), "fragment_dialog");
    }

    @Override
    public void gotoDetailPhoto(ChallengeStep challengeStep) {
        // Steps without attached data open nothing; the data is passed as a Serializable under
        // "photo".
        if (challengeStep.data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("photo", challengeStep.data);
            DialogFactory.showPhotoDetailDialog(getActivity().getSupportFragmentManager(), bundle);
        }
    }

}
