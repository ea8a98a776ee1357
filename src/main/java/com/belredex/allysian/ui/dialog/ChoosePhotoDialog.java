/*
 * Presents a bottom-anchored menu of photo sources and reports the user's pick to a
 * PhotoDialogChooseAction as one of four int codes. onCreate removes the title, inflates the
 * layout, binds the rows and stretches the window across the screen. Every click ends in dismiss,
 * which reports CANCEL and drops the listener. A listener therefore sees a pick followed by
 * CANCEL, or CANCEL alone for the cancel row.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class ChoosePhotoDialog extends Dialog {

    /**
     * Codes passed to onAction. CANCEL also comes from every dismiss, including those that follow
     * a pick.
     */
    public static final int LAST_PHOTO_TAKEN = 0;
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_FROM_LIBRARY = 2;
    public static final int CANCEL = 3;

    @BindView(R.id.tv_use_last_photo)
    TextView tv_use_last_photo;
    @BindView(R.id.tv_take_photo)
    TextView tv_take_photo;
    @BindView(R.id.tv_choose_photo_library)
    TextView tv_choose_photo_library;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private PhotoDialogChooseAction photoDialogChooseAction;

    public ChoosePhotoDialog(Context context, PhotoDialogChooseAction photoDialogChooseAction) {
        super(context);
        this.photoDialogChooseAction = photoDialogChooseAction;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, since the window rejects
        // feature requests once content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_photo_selection);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width and wrapped height lays the menu out as a strip along the
        // lower edge. The transparent background leaves only the layout's own shapes visible.
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void dismiss() {
        // The listener is notified before it is cleared, so this override must not run a second
        // time.
        photoDialogChooseAction.onAction(CANCEL);
        photoDialogChooseAction = null;
        super.dismiss();
    }

    @OnClick({R.id.tv_use_last_photo, R.id.tv_take_photo, R.id.tv_choose_photo_library, R.id.tv_cancel})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_use_last_photo) {
            // For the last-photo row, the window is closed through the parent dismiss first, which
            // sends no CANCEL, and the pick is delivered afterwards. The dismiss call at the end
            // still reports CANCEL.
            super.dismiss();
            photoDialogChooseAction.onAction(LAST_PHOTO_TAKEN);
        } else if (id == R.id.tv_take_photo) {
            photoDialogChooseAction.onAction(ChoosePhotoDialog.TAKE_PHOTO);
        } else if (id == R.id.tv_choose_photo_library) {
            photoDialogChooseAction.onAction(ChoosePhotoDialog.CHOOSE_FROM_LIBRARY);
        }
        dismiss();
    }

    public interface PhotoDialogChooseAction {
        void onAction(int type);
    }
}
