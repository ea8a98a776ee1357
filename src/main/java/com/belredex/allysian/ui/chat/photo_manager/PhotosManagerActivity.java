/*
 * Lets the user review photos before sending them in chat. The photos arrive as MediaItems under
 * MEDIA_LIST, appear in a 4-column PhotosAdapter grid and, when selected, in a zoomable preview.
 * The adapter calls onItemSelected, which stores selectedPhoto and loads it large; rotate and
 * delete act on that selection. Add opens MediaPickerActivity with request code 20 and appends
 * what it returns. Send returns the list and the trimmed caption with RESULT_OK.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class PhotosManagerActivity extends BaseActivity
        implements PhotosAdapter.ItemClickListener {

    /**
     * The same keys name the incoming extras and the result bundle built in tappedOnSend.
     */
    public final static String MEDIA_LIST = "PhotosManagerActivity.MEDIA_LIST";
    public final static String MEDIA_CAPTION = "PhotosManagerActivity.MEDIA_CAPTION";

    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;
    @BindView(R.id.imvPhoto)
    ImageViewTouch imvPhoto;
    @BindView(R.id.edtMsg)
    EditText edtMsg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private PhotosAdapter adapter;
    private PicassoListener picassoListener;
    /**
     * The photo last reported by the adapter; it is set to null once every photo has been deleted,
     * which makes rotate do nothing.
     */
    private MediaItem selectedPhoto;
    public Object mutex = new Object();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to an empty list, so the adapter gets a non-null source even without extras.
        List<MediaItem> mediaList = new ArrayList<>();
        Bundle mediaBundle = getIntent().getExtras();
        if (mediaBundle != null && mediaBundle.containsKey(MEDIA_LIST)) {
            ArrayList<MediaItem> rawList = mediaBundle.getParcelableArrayList(MEDIA_LIST);
            mediaList = getImagePath(rawList);
        }

        setContentView(R.layout.activity_photos_manager);
        // Must exist before setDataSource below, because that call reports the first photo to
        // onItemSelected, which loads it with this listener.
        picassoListener = new PicassoListener(imvPhoto, progressBar);
        adapter = new PhotosAdapter(getLayoutInflater(), this);
        adapter.setDataSource(mediaList);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhotos.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = rvPhotos.getItemAnimator();
        // Turning off change animations lets the notifyItemChanged calls for selection and
        // rotation redraw a cell in place, without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20 is the request code used in tappedOnAddNewPhotos.
        if (resultCode == RESULT_OK && requestCode == 20) {
            ArrayList<MediaItem> rawList = data.getParcelableArrayListExtra("selectedMedia");

            if (rawList != null) {
                List<MediaItem> appendList = getImagePath(rawList);
                adapter.appendItems(appendList);
                // Appending leaves the current selection and preview unchanged.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        onBackPressed();
    }

    @OnClick(R.id.tvSend)
    public void tappedOnSend() {
        String caption = edtMsg.getText().toString().trim();
        // With no photos left, Send shows a toast and keeps the screen open.
        if (adapter.getItemCount() > 0) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            // Copied into a new ArrayList because the bundle needs an ArrayList of Parcelables.
            bundle.putParcelableArrayList(MEDIA_LIST, new ArrayList<>(adapter.getDataSource()));
            bundle.putString(MEDIA_CAPTION, caption);
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Toast.makeText(this, R.string.empty_photo, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.imvDelete)
    public void tappedOnDelete() {
        // removeSelectedPhoto is only called while photos remain.
        if (adapter.getDataSource().size() > 0) {
            adapter.removeSelectedPhoto();
        }

        // After the last photo is gone, the preview and selectedPhoto are cleared, because the
        // adapter reports no new selection.
        if (adapter.getDataSource().size() == 0) {
            selectedPhoto = null;
            imvPhoto.setImageBitmap(null);
        }
    }

    @OnClick(R.id.imvRotate)
    public void tappedOnRotate() {
        if (selectedPhoto != null && adapter.getDataSource().size() > 0) {
            // The angle is stored on the item itself, so each tap goes 0, -90, -180 and so on. The
            // grid thumbnail and the list returned by Send carry the same rotation.
            selectedPhoto.degrees -= 90;
            adapter.notifyItemChanged(selectedPhoto);
            // Loads without picassoListener, so the progress bar is not shown for a rotation.
            Picasso.with(this)
                    .load(new File(selectedPhoto.path))
                    .noPlaceholder()
                    .noFade()
                    .rotate(selectedPhoto.degrees)
                    .fit()
                    .centerInside()
                    .into(imvPhoto);
        }
    }

    @OnClick(R.id.imvAddNewPhotos)
    public void tappedOnAddNewPhotos() {
        // Passes the same white-label color that the grid overlay uses, or null when there is no
        // presenter.
        String mainColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                ? WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor()
                : null;

        Intent intent = new Intent(this, MediaPickerActivity.class);
        intent.putExtra("max", 8);
        intent.putExtra("type", "IMAGE");
        intent.putExtra("color_main", mainColor);
        // The ids of photos already in the list are sent along to the picker as "selected",
        // together with a limit of 8.
        intent.putExtra("selected", getMediaIds());
        intent.putExtra("MediaPickerActivity.MODE_KEY", 2);
        startActivityForResult(intent, 20);
    }

    @Override
    public void onItemSelected(MediaItem photo, int position) {
        this.selectedPhoto = photo;
        // Made visible before loading starts; picassoListener was built with this same bar.
        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(new File(photo.path))
                .noFade()
                .rotate(photo.degrees)
                .fit()
                .centerInside()
                .into(imvPhoto, picassoListener);
    }

    /**
     * Fills in missing file paths by resolving each item's id as a MediaStore image URI. For
     * example, id 42 becomes EXTERNAL_CONTENT_URI/42. It changes the items in place and returns
     * the same list.
     */
    private ArrayList<MediaItem> getImagePath(ArrayList<MediaItem> rawList){
        for(MediaItem item : rawList){
            if(TextUtils.isEmpty(item.path)){
                Uri selectedImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(item.id));
                String path = GeneralHelper.getRealPathFromURI(this, selectedImageUri);
                item.path = path;
            }
        }

        return rawList; 
    }


    /**
     * Returns an empty list when the adapter or its data is not there yet.
     */
    private ArrayList<Integer> getMediaIds() {
        ArrayList<Integer> mediaIds = new ArrayList<>();
        if (adapter != null) {
            List<MediaItem> mediaList = adapter.getDataSource();
            if (mediaList != null) {
                for (MediaItem item : mediaList) {
                    mediaIds.add(item.id);
                }
            }
        }
        return mediaIds;
    }
}
