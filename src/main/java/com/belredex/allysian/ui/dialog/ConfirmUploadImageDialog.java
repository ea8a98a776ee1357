/*
 * Shows a full-screen preview of the image file at path in a zoomable, croppable view and asks the
 * user to confirm it. onStart computes the size to fit from the screen width, then decodes the
 * file and scales it into that box before handing it to the view. On Yes, a drawn crop rectangle
 * is cut out and saved to storage, and the result goes to the ConfirmDialogListener. Without a
 * crop, the listener gets an empty string. No only closes the dialog, and dismiss drops the
 * listener.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ImageSource;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConfirmUploadImageDialog extends Dialog {

    public static final int YES = 1;

    @BindView(R.id.iv_Photo)
    ScaleAndZoomImageView iv_Photo;
    @BindView(R.id.tv_Yes)
    TextView tv_Yes;
    @BindView(R.id.tv_No)
    TextView tv_No;

    /**
     * Cleared in dismiss, so it can only be called while the dialog is still open.
     */
    private ConfirmDialogListener actionSelfieDialog;
    private Uri imageUri;
    private String path;
    private int imageWidth;
    private int imageHeight;

    /**
     * Package-private, so instances are created only from within this package.
     */
    ConfirmUploadImageDialog(Context context, ConfirmDialogListener actionSelfieDialog, String path) {
        super(context);
        this.actionSelfieDialog = actionSelfieDialog;
        this.imageUri = imageUri;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which rejects feature requests once content has been
        // added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_upload_image);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER_VERTICAL;
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int paddingDp = 10;
        // Converts 10 dp to pixels; on a screen of density 3.0 this gives 30.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getContext().getResources().getDisplayMetrics());
        imageWidth = UIUtils.getScreenWidth(getContext()) - padding;
        // The target box is one and a half times as tall as it is wide. A 1080 px wide screen at
        // density 3.0 gives 1050 by 1575.
        imageHeight = 3 * imageWidth / 2;
        // This runs on every start, so the file is read and decoded again each time the dialog is
        // shown.
        setDatas();
    }

    private void setDatas() {
        File f = new File(path);
        Bitmap bitmap = decodeFile(f, imageWidth, imageHeight);
        iv_Photo.setImage(ImageSource.bitmap(bitmap));
    }

    @Override
    public void dismiss() {
        actionSelfieDialog = null;
        super.dismiss();
    }

    @OnClick({R.id.tv_Yes, R.id.tv_No})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Yes:
                // An empty string tells the listener that no crop rectangle was drawn.
                String cropImage = "";
                if (iv_Photo.isDrawCropping()) {
                    Bitmap bitmap = iv_Photo.takeRectanglePicture();
                    cropImage = FileUtil.saveImageToStorage(getContext(), bitmap, "selfie_event");
                }
                // The listener is called before dismiss, because dismiss sets it to null.
                actionSelfieDialog.onAction(cropImage);
                dismiss();
                break;
            case R.id.tv_No:
                dismiss();
                break;
        }
    }

    private Bitmap decodeFile(File f, int width, int height) {
        // try-with-resources closes the stream on success and on failure. Either exception is
        // printed and null is returned.
        try (FileInputStream stream = new FileInputStream(f)) {
            // Null options decode the image at its full stored resolution before scaling.
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, null);
            return resizeBitmap(bitmap, imageWidth, imageHeight);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales bm to fit inside requiredWidth by requiredHeight while keeping its aspect ratio. The
     * side with the larger ratio to its target is pinned to that target, and the other side is
     * divided by the same ratio.
     */
    private Bitmap resizeBitmap(Bitmap bm, int requiredWidth, int requiredHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap bitmap;
        float xRatio = (width * 1.0f) / requiredWidth;
        float yRatio = (height * 1.0f) / requiredHeight;
        // For example, 4000 by 3000 into 1050 by 1575 gives xRatio of about 3.81 and yRatio of
        // about 1.90. So width becomes 1050 and height 3000 / 3.81, truncated to 787.
        if (xRatio > yRatio) {
            height = (int) (height / xRatio);
            width = requiredWidth;
            // Passing false turns off bilinear filtering during the scale.
            bitmap = Bitmap.createScaledBitmap(bm, width, height, false);
        } else {
            width = (int) (width / yRatio);
            height = requiredHeight;
            bitmap = Bitmap.createScaledBitmap(bm, width, height, false);
        }
        Log.e("Required", requiredWidth + " - " + requiredHeight);
        Log.e("Bitmap", bitmap.getWidth() + " - " + bitmap.getHeight());
        return bitmap;
    }

    public interface ConfirmDialogListener {
        void onAction(String pictures);
    }
}
