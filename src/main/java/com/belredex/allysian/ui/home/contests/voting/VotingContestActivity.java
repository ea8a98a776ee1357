/*
 * Runs the voting-contest screen for one contest: four tabs (most recent, leaderboard, my photos,
 * winners) while the contest runs, and a reduced tab set once it has ended. onCreate loads the
 * shared per-contest Selfie state and creates the presenter, and the presenter's renderTabsBar
 * callback then builds the fragments and selects the starting tab. Photo upload goes through a
 * choice dialog, runtime permissions, the camera or gallery, and a presenter upload. The new photo
 * is added to the lists before the server answers and is removed again if the upload fails. When
 * the countdown ends, the tabs, button and fragments are rebuilt for the finished state.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.voting.leaderboard.LeaderBoardFragment;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.contests.voting.mostcurrent.MostCurrentFragment;
import com.belredex.allysian.ui.home.contests.voting.myphotos.MyPhotosFragment;
import com.belredex.allysian.ui.home.contests.voting.winners.WinnersFragment;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ImagePickerUtil;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class VotingContestActivity extends BaseActivity implements VotingContestActivityPresenter.View {
    public static String TAG = VotingContestActivity.class.getCanonicalName();
    public static String KEY_INDEX = "key_index";
    public static String CONTEST = "contest_id";
    /**
     * Cooldown between uploads, compared in onClick against the result of
     * DateUtils.checkTimePromoCode for the last upload time.
     */
    private final int TIME_SHOW_UPLOAD_PHOTO = 60000;// 60 seconds

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.iv_Infomation)
    ImageView iv_Infomation;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.partial_Count_Down)
    CountDownLayout partial_Count_Down;
    @BindView(R.id.btn_UpLoad)
    FloatingActionButton btn_UpLoad;
    @BindView(R.id.radio_MostRecent)
    RadioButton radio_MostRecent;
    @BindView(R.id.radio_LeaderBoard)
    RadioButton radio_LeaderBoard;
    @BindView(R.id.radio_MyPhotos)
    RadioButton radio_MyPhotos;
    @BindView(R.id.radio_Winners)
    RadioButton radio_Winners;
    @BindView(R.id.group_Radio)
    SegmentedGroup group_Radio;
    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;
    @BindView(R.id.voting_progressbar)
    ProgressBar progressBar;

    /**
     * The four page constants are positions in the array returned by initFragment while the game
     * runs, so their order must match it.
     */
    private final int PAGE_MOST_RECENT = 0;
    private final int PAGE_LEADER_BOARD = 1;
    private final int PAGE_MY_PHOTOS = 2;
    private final int PAGE_WINNER = 3;

    /**
     * This holds a position in the current fragment array, so after the game ends it is 0 or 1
     * rather than a page constant.
     */
    private int indexPage; // is index page selected

    private String contest_id;
    private FragmentHelper fragmentHelper;

    private VotingContest votingContest;
    private Uri fileUpload;
    private VotingContestActivityPresenter votingContestPresenter;
    /**
     * Set in onCreate and cleared in onDestroy, so fragment setup in renderTabsBar only happens
     * while the activity is alive.
     */
    private boolean isLoad;

    private Dialog dialog;

    /**
     * Per-contest state shared through VotingContestManager; this activity registers with it in
     * onCreate and unregisters in release.
     */
    private Selfie selfie;
    private boolean isGameOver = false;

    /**
     * Set by showPhotoDetail and read by openDialogDetail, so it must be assigned before the
     * detail dialog opens.
     */
    private SelfieContestPhoto photoContest;

    @Override
    public int getLayoutId() {
        // Returns a container view id rather than a layout resource; the actual layout is set with
        // setContentView in onCreate.
        return R.id.fl_Content_Container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesManager.setPreferenceByKey(this.getApplicationContext(), "current_activity", TAG);
        overridePendingTransition(R.anim.slide_in_right , R.anim.slide_out_left);
        setContentView(R.layout.activity_voting_contest);

        // The intent extras are optional: without them the start page is 0 and contest_id stays
        // null when it is passed to the manager.
        isLoad = true;
        Intent intent = getIntent();
        if (intent != null) {
            indexPage = intent.getIntExtra(KEY_INDEX, 0);
            contest_id = intent.getStringExtra(CONTEST);
        }
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        selfie.register(this);

        // A finished game always starts at position 0, because the reduced fragment arrays from
        // initFragment have only one or two entries.
        isGameOver = selfie.isGameOver;
        if (isGameOver){
            indexPage = 0;
        }
        votingContest = selfie.votingContest;
        //Apply main color from vote contest detail
        setupMainColor(votingContest.bg_color);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository dataRepository = new ContestsDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository,
                new JobExecutor(), new UIThread());
        votingContestPresenter = new VotingContestActivityPresenter(contest_id, dataRepository, getBrandingColor);
        votingContestPresenter.bindView(this);
        // Both requests report back through View callbacks such as setupBrandingColor and
        // renderTabsBar, and the tabs are built in renderTabsBar rather than here.
        votingContestPresenter.getBrandingColor();
        votingContestPresenter.countPhotos();

        group_Radio.setOnCheckedChangeListener(this);

        // The how-to-win dialog appears once per user and contest: the stored flag is cleared and
        // saved before the dialog is shown.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null){
            PopupSelfie popupSelfie = PopupSelfie.getRow(contest_id, userDBEntity.user_id);
            if (popupSelfie != null && popupSelfie.isShow){
                popupSelfie.isShow = false;
                DataMapper.editPopupSelfie(popupSelfie);
                DialogFactory.showSelfieHowToWinDialog(getSupportFragmentManager(), this::handleHowToWinDialog, votingContest);
            }
        }
    }

    private void setupIndex() {
        // Index 0 needs no branch here. If the contest shows no countdown or the game is over,
        // Winners is always checked, whatever index came in.
        if (votingContest.show_countdown && !isGameOver){
            if (indexPage == 1){
                radio_LeaderBoard.setChecked(true);
            } else if (indexPage == 2){
                radio_MyPhotos.setChecked(true);
            } else if (indexPage == 3) {
                radio_Winners.setChecked(true);
            }
        } else {
            radio_Winners.setChecked(true);
        }
    }

    @Override
    public void errorUploadPhoto() {
        // Rolls back the optimistic entry that uploadFastPhoto added by deleting selfie.photo from
        // the lists and clearing the field.
        runOnUiThread(() -> {
            lineLoadingUi.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.cant_upload_photo), Toast.LENGTH_LONG).show();
            if (selfie != null){
                selfie.updateDeletePhotos(selfie.photo);
                selfie.photo = null;
            }
        });
    }

    private void settingViews() {
        tv_Title.setText(votingContest.title == null ?  getString(R.string.title_selfie_contest) : votingContest.title);
        // A contest with no countdown, or one that is already closed, gets the closed layout
        // instead of a running timer.
        if (!votingContest.show_countdown || votingContest.is_closed){
            setViewClose();
        } else {
            partial_Count_Down.setVisibility(View.VISIBLE);
            // Starts the countdown from the remaining time in Selfie and registers this activity,
            // so stopCountDown is called when it ends.
            partial_Count_Down.initCountDownTime(selfie.remaining_time);
            partial_Count_Down.setListenerCountDown(this);
        }
        // A second setViewClose call is harmless, because the child-count guards stop the tabs
        // from being removed twice.
        if (!votingContest.is_closed && !isGameOver) {
            btn_UpLoad.show();
        } else {
            setViewClose();
            btn_UpLoad.hide();
        }

        int colorHeader = Color.parseColor("#333333");
        group_Radio.setTintColor(colorHeader);
        group_Radio.setVisibility(View.VISIBLE);
        partial_Count_Down.setTextColor(colorHeader);

        progressBar.setVisibility(View.GONE); // Hide progress bar
    }

    /**
     * Change view after finish countdown or game is over
     */
    private void setViewClose() {
        partial_Count_Down.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);
        // Removes the leading radio buttons so the visible tabs match the reduced fragment arrays
        // in initFragment. With no own photos, 3 are removed and only Winners is left. Otherwise 2
        // are removed, leaving My Photos and Winners. The child-count checks stop a repeated call
        // from removing more.
        if (selfie.myPhotoList.isEmpty()){
            if (group_Radio.getChildCount() > 1){
                for (int i = 0; i < 3; i++){
                    group_Radio.removeViewAt(0);
                    group_Radio.updateBackground();
                }
            }
        } else {
            if (group_Radio.getChildCount() > 2){
                for (int i = 0; i < 2; i++){
                    group_Radio.removeViewAt(0);
                    group_Radio.updateBackground();
                }
            }
        }
    }

    @Override
    public void setupBrandingColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // color supplied by the presenter must be a valid color string.
        int colorTmp = Color.parseColor(color);
        iv_Back.setColorFilter(colorTmp);
        iv_Infomation.setColorFilter(colorTmp);
        btn_UpLoad.setBackgroundTintList(ColorStateList.valueOf(colorTmp));
    }

    @Override
    public void showLoading() {
        // The dialog is created once on the calling thread and reused. Only show and dismiss are
        // posted to the UI thread.
        if (dialog == null) {
            dialog = DialogFactory.createSimpleLoadingDialog(this);
        }
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.show();
            }
        });
    }

    @Override
    public void showErrorLoadingPhotos() {
        // Nothing to do
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    private void openDialogDetail() {
        Bundle dataBundle = new Bundle();
        DataImageSelfie photo = new DataImageSelfie();
        photo.image_path = photoContest.image_path;
        photo.image_name = photoContest.image_name;
        dataBundle.putSerializable("photo", photo);
        DialogFactory.showPhotoDetailDialog(getSupportFragmentManager(), dataBundle);
    }

    @Override
    public void showDetailPhoto() {
        openDialogDetail();
    }

    @Override
    public void uploadPhotoDone() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    private void setupMainColor(String mainColor) {
        // A null or blank contest color leaves the default styling. API 21 and later tint the
        // progress line through a tint list, and older versions filter its drawable.
        if (mainColor != null && !mainColor.trim().isEmpty()){
            int color = Color.parseColor(mainColor);
            tvClose.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);

            if (Build.VERSION.SDK_INT >= 21){
                ColorStateList colorStateList = ColorStateList.valueOf(color);
                lineLoadingUi.setProgressTintList(colorStateList);
            } else {
                lineLoadingUi.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void renderTabsBar() {
        settingViews();
        // Fragments are built only on this path, so fragmentHelper stays null until the presenter
        // has called renderTabsBar.
        if (isLoad){
            work();
        }
    }

    private void work() {
        fragmentHelper = new FragmentHelper(this, indexPage);
        setupIndex();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override protected void onDestroy() {
        release();
        isLoad = false;
        PreferencesManager.setPreferenceByKey(this.getApplicationContext(), "current_activity", "");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick({R.id.iv_Back, R.id.iv_Infomation, R.id.btn_UpLoad})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_Back:
                back();
                break;
            case R.id.iv_Infomation:
                DialogFactory.showSelfieHowToWinDialog(getSupportFragmentManager(), this::handleHowToWinDialog, votingContest);
                break;
            case R.id.btn_UpLoad:
                // The last upload time is divided by 1000 before the check. The button is blocked
                // only if an upload time exists and 60000 minus the check result is still
                // positive.
                if (selfie.getTimeUploadPhoto() > 0
                        && ((TIME_SHOW_UPLOAD_PHOTO - DateUtils.checkTimePromoCode(selfie.getTimeUploadPhoto() / 1000)) > 0)) {
                    Toast.makeText(this, getString(R.string.please_wait_one_minute_before_posting_photo), Toast.LENGTH_LONG).show();
                } else {
                    // The button is hidden while the choice dialog is open. handlePhotoDialog
                    // shows it again when the dialog is dismissed (index 3).
                    btn_UpLoad.hide();
                    DialogFactory.showChoosePhotoDialog(this, this::handlePhotoDialog);
                }
        }
    }

    public void showPhotoDetail(SelfieContestPhoto photoContest) {
        this.photoContest = photoContest;
        // Photos whose id is "-1" are shown in a local dialog built from their path and name. Any
        // other photo opens the card-detail activity with the contest and photo ids.
        if (!photoContest.id.equals("-1")) {
            Navigator.openActivityCardDetailFromContest(this, contest_id, photoContest.id);
        } else {
            showDetailPhoto();
        }
    }

    private void back() {
        // Back first pops inside the current tab and leaves the activity only when nothing was
        // popped or the fragments have not been built yet.
        if (fragmentHelper != null) {
            if (!fragmentHelper.popFragment()) {
                super.onBackPressed();
            } else {
                // The upload button follows the same rule as on a tab change: it is hidden while a
                // pushed page sits above the tab's root, and otherwise shown only if uploads are
                // allowed and the contest is still open.
                if (fragmentHelper.getCurrentPageSize() > 1) {
                    btn_UpLoad.hide();
                } else if (selfie.canUploadPhoto && !votingContest.is_closed && !isGameOver) {
                    btn_UpLoad.show();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    private void openCamera(){
        // The capture Uri is kept in a field because onActivityResult needs it to find the
        // captured file.
        fileUpload = Uri.fromFile(ImagePickerUtil.getOutputMediaFile(getApplicationContext()));
        Intent intent = ImagePickerUtil.getCaptureImageIntent(this,  fileUpload);
        startActivityForResult(intent, ImagePickerUtil.CAMERA_REQUEST_CODE);
    }

    private void openGallery(){
        Intent intent = new Intent(getContext(), MediaPickerActivity.class);
        intent.putExtra("max", 1);
        intent.putExtra("type", "IMAGE");
        intent.putExtra("color_main", votingContest.bg_color);
        intent.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(intent, ImagePickerUtil.GALLERY_REQUEST_CODE);
    }

    @Override
    public NewBaseFragment[] initFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_INDEX, indexPage);
        arguments.putString("contest_id", votingContest.id);
        if (isGameOver) {
            if (selfie.myPhotoList.isEmpty()){
                return new NewBaseFragment[]{
                        WinnersFragment.newInstance(this.getApplicationContext(), arguments)
                };
            } else {
                return new NewBaseFragment[]{
                        MyPhotosFragment.newInstance(this.getApplicationContext(), arguments),
                        WinnersFragment.newInstance(this.getApplicationContext(), arguments)
                };
            }

        }
        return new NewBaseFragment[]{
                MostCurrentFragment.newInstance(this.getApplicationContext(), arguments),
                LeaderBoardFragment.newInstance(this.getApplicationContext(), arguments),
                MyPhotosFragment.newInstance(this.getApplicationContext(), arguments),
                WinnersFragment.newInstance(this.getApplicationContext(), arguments)
        };
    }

    @Override
    public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == ImagePickerUtil.CAMERA_REQUEST_CODE) {
                Log.e("Camera path", fileUpload.getPath());
                String pathFile = FileUtils.getImageToUpload(this.getContext(), fileUpload.getPath());
                // A camera photo is uploaded only after the user confirms in a dialog. A gallery
                // photo is uploaded at once.
                DialogFactory.showConfirmUploadImageDialog(this, pathFile, dialog -> {
                    handleConfirmUploadImage(pathFile);
                    uploadFastPhoto(pathFile);
                });
            } else if (requestCode == ImagePickerUtil.GALLERY_REQUEST_CODE){
                ArrayList<MediaItem> selectedItems = data.getParcelableArrayListExtra("selectedMedia");
                // Only the first selected item is used. The media id is appended to the external
                // images content Uri and then resolved to a file path.
                if (selectedItems.size() >= 1){
                    MediaItem image = selectedItems.get(0);
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(image.id));
                    String path = GeneralHelper.getRealPathFromURI(this.getContext(), uri);
                    handleConfirmUploadImage(path);
                    uploadFastPhoto(path);
                }
            }
        }
    }

    private void uploadFastPhoto(String path) {
        // Add new photo to leader board or most recent
        selfie.photo = DataMapper.mapperSelfieContest(path);
        if (selfie != null) {
            selfie.addPhoto(selfie.photo);
        }

        runOnUiThread(() -> {
            if (selfie != null) {
                selfie.updateChildPhotos(selfie.photo);
            }
        });

        // From any other tab, checking Most Recent switches to it through onCheckedChanged. On
        // Most Recent itself, the list scrolls to the top to show the new photo.
        if (indexPage > 0){ // -> Move to most recent
            radio_MostRecent.setChecked(true);
        } else { // Move to top
            if (fragmentHelper.peek() instanceof MostCurrentFragment)
            ((MostCurrentFragment)fragmentHelper.peek()).moveToTop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE) {
            // The camera request asks for CAMERA and WRITE_EXTERNAL_STORAGE in that order, so both
            // of the first two results must be granted before the camera opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //Capture image
                openCamera();
            }
        } else if (requestCode == ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE){
            // The gallery permission request uses this request code, so a granted
            // READ_EXTERNAL_STORAGE result opens the gallery here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    private void handlePhotoDialog(int index) {
        switch (index){
            case 1: // take a photo
                // Runtime permission checks only apply from Android M onwards. Older versions open
                // the camera or gallery directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA);
                    int resultWrite = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (result != PackageManager.PERMISSION_GRANTED || resultWrite != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE);
                    }else{
                        openCamera();
                    }
                }else{
                    openCamera();
                }
                break;
            case 2: // choose from library
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);
                    } else {
                        openGallery();
                    }
                }else{
                    openGallery();
                }
                break;
            case 3: // dialog dismissed
                btn_UpLoad.show();
                break;
            default:
                break;
        }
    }

    private void handleHowToWinDialog(int index){
    }

    private void handleConfirmUploadImage(String pathFile) {
        // This activity is passed as the upload listener, and progress comes back through
        // onProgressUpdate, onFinish and onError.
        votingContestPresenter.uploadPhoto(String.valueOf(votingContest.id), new File(pathFile), this);
    }

    private void release(){
        // Unregisters from the shared Selfie and detaches the fragments and the presenter, so
        // neither calls back into this destroyed activity.
        selfie.unRegister(this);
        fileUpload = null;
        if (fragmentHelper != null) {
            fragmentHelper.remove();
            fragmentHelper = null;
        }
        if (votingContestPresenter != null) {
            votingContestPresenter.unbindView(this);
            votingContestPresenter = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_MostRecent:
                fragmentHelper.showFragment(PAGE_MOST_RECENT);
                indexPage = PAGE_MOST_RECENT;
                break;
            case R.id.radio_LeaderBoard:
                fragmentHelper.showFragment(PAGE_LEADER_BOARD);
                indexPage = PAGE_LEADER_BOARD;
                break;
            case R.id.radio_MyPhotos:
                // After the game ends, the radios map to reduced positions. My Photos is always 0
                // (2-2). Winners is 0 with no own photos and 1 with photos (2-1). While the game
                // runs, the page constants are used unchanged.
                indexPage = isGameOver ? PAGE_MY_PHOTOS-2 : PAGE_MY_PHOTOS;
                fragmentHelper.showFragment(indexPage);
                break;
            case R.id.radio_Winners:
                indexPage = isGameOver ? (selfie.myPhotoList.isEmpty() ? PAGE_MY_PHOTOS-2 : PAGE_MY_PHOTOS-1) : PAGE_WINNER;
                fragmentHelper.showFragment(indexPage);
                break;
        }
        // A page stack of more than one means a detail page is pushed in the selected tab, so the
        // upload button stays hidden.
        if (fragmentHelper.getCurrentPageSize() > 1) {
            btn_UpLoad.hide();
        } else if (selfie.canUploadPhoto && !votingContest.is_closed && !isGameOver) {
            btn_UpLoad.show();
        }
    }

    @Override
    public void changeUploadStatus(boolean isShow) {
        if (isShow){
            // A request to show the button is ignored while a detail page is pushed, which matches
            // the rule used on tab changes and back navigation.
            if (fragmentHelper.getCurrentPageSize() < 2){
                btn_UpLoad.show();
            }
        } else {
            btn_UpLoad.hide();
        }
    }

    @Override
    public void endGame() {
        isGameOver = true;
        if (fragmentHelper != null) {
            // Rebuilds the tab fragments so the list matches the finished-game tabs, opening on Winners.
            fragmentHelper.remove();
            // The helper is replaced before Winners is checked, so the onCheckedChanged call that
            // follows uses the new fragments and the game-over index mapping.
            indexPage = selfie.myPhotoList.isEmpty() ? PAGE_MY_PHOTOS-2 : PAGE_MY_PHOTOS-1;
            fragmentHelper = new FragmentHelper(this, indexPage);
        }
        radio_Winners.setChecked(true);
        btn_UpLoad.setVisibility(View.GONE);
        // The tabs are trimmed after Winners is checked. Winners is never among the removed
        // radios, so the selection survives.
        setViewClose();
    }

    @Override
    public void onProgressUpdate(int percent) {
        // The progress line is made visible on the first progress update and stays visible until
        // uploadPhotoDone or onError hides it.
        if (lineLoadingUi.getVisibility() != View.VISIBLE){
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(percent);
    }

    @Override
    public void onError() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        lineLoadingUi.setProgress(100);
    }

    /**
     * When receives endtime, will stop game
     */
    @Override
    public void stopCountDown() {
        // The end is passed to the shared Selfie rather than handled here. endGame on this
        // activity is the separate callback that rebuilds the screen.
        if (selfie != null) {
            selfie.endGame();
        }
    }

}
