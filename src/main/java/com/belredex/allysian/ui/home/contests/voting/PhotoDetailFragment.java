/*
 * Shows one contest photo in a full-screen dialog with a close button. newInstance stores the
 * caller's bundle as the arguments; onCreate picks the full-screen style before the dialog exists,
 * and onCreateDialog drops the title. onCreateView reads the photo and loads it with Glide from
 * its remote URI or with Picasso from a local file.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.help.GlideHelp;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Full-screen view of one contest photo, opened for a photo that has no card yet. The arguments
 * hold the photo (DataImageSelfie) under "photo": a remote image when it has a path and a name, a
 * local file when it has a path only.
 */
public class PhotoDetailFragment extends DialogFragment {

    private static final String ARG_PHOTO = "photo";

    /**
     * The bundle is used as given, so the caller must put the DataImageSelfie under the "photo"
     * key.
     */
    public static PhotoDetailFragment newInstance(Bundle bundle) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is created, which doing it in onCreate ensures.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before any content is set on the window, as the window feature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo_detail, container, false);
        ImageView ivPhoto = root.findViewById(R.id.photo_detail_image);
        root.findViewById(R.id.photo_detail_close).setOnClickListener(v -> dismiss());

        DataImageSelfie photo = getArguments() != null ? (DataImageSelfie) getArguments().getSerializable(ARG_PHOTO) : null;
        // With no arguments, no photo or an empty path, the image view stays blank.
        if (photo != null && !TextUtils.isEmpty(photo.image_path)) {
            if (!TextUtils.isEmpty(photo.image_name)) {
                // Example: with both path and name set, AWSUtils builds the remote URI from the
                // two, and Glide loads it only when the context check passes.
                Uri uri = AWSUtils.getUri(photo.image_path, photo.image_name);
                if (GlideHelp.isValidContextForGlide(getContext())) {
                    Glide.with(this).load(uri.toString()).into(ivPhoto);
                }
            } else {
                File file = new File(photo.image_path);
                // A missing file shows nothing; fit with centerInside scales the whole picture
                // into the view without cropping.
                if (file.exists()) {
                    Picasso.with(getContext()).load(file).fit().centerInside().into(ivPhoto);
                }
            }
        }
        return root;
    }
}
