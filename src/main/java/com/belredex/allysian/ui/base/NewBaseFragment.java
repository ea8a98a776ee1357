package com.belredex.allysian.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.utils.ImagePickerUtil;

/**
 * Fragment of a page stack or tab set (see {@link FragmentHelper}). It shows the layout of
 * {@link #getLayoutId()} with its views bound, and follows its visibility: {@link #work()} runs
 * when the page is shown (the first time once its view is set up), {@link #hide()} when its view
 * goes away and {@link #remove()} when it is destroyed.
 */
public abstract class NewBaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    private Unbinder unbinder;
    private boolean workPending;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        workPending = true;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (workPending && !isHidden()) {
            workPending = false;
            work();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // a hidden tab page keeps what its view set up (what hide() takes down): it is shown again
        if (!hidden && getView() != null) {
            workPending = false;
            work();
        }
    }

    @Override
    public void onDestroyView() {
        hide();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        remove();
        super.onDestroy();
    }

    /**
     * The page is shown: load or refresh its content.
     */
    protected void work() {
    }

    /**
     * The page's view goes away: stop what the view set up.
     */
    protected void hide() {
    }

    /**
     * The page is going away: release what it holds.
     */
    protected void remove() {
    }

    /**
     * Opens the camera once camera and storage access are granted; asks for them first when
     * they are not (the answer comes to {@link #onRequestPermissionsResult} with
     * {@link ImagePickerUtil#PERMISSION_CAMERA_REQUEST_CODE}).
     */
    protected void checkCameraPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE);
                return;
            }
        }
        openCamera();
    }

    /**
     * Opens the gallery once storage reading is granted; asks for it first when it is not (the
     * answer comes with {@link ImagePickerUtil#PERMISSION_WRITE_EXTERNAL_REQUEST_CODE}).
     */
    protected void checkGalleryPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);
                return;
            }
        }
        openGallery();
    }

    /**
     * Takes a photo; pages that take photos override it.
     */
    public void openCamera() {
    }

    /**
     * Picks a photo from the gallery; pages that pick photos override it.
     */
    public void openGallery() {
    }
}
