/*
 * Builds the app's alert boxes, loading indicators, option sheets and a bottom toast through
 * static factory methods that share no instance state. Most follow one of two patterns: an
 * AppCompat AlertDialog.Builder chain, or a plain Dialog with no title bar, a transparent window
 * background and an inflated layout whose views are found by id, where each button calls an
 * optional listener and then dismisses. A few methods show their dialog at once, but most return
 * it unshown so the caller decides when to call show(). The photo and avatar pickers start
 * activities with request codes 10 and 20 and ask for permissions with code 200, so the host
 * Activity's result and permission callbacks must handle those codes. Some taps act beyond the
 * dialog, such as logging out, changing the app language, dropping a selfie task or writing a
 * contest preference.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.groups.profile.metadata.ActionsModel;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.detail.BadgeDetailDialog;
import com.belredex.allysian.ui.home.contests.voting.PhotoDetailFragment;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.LocaleUtil;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.ActionListForActionIconsListener;
import com.belredex.allysian.utils.listener.ChallengeMenuListener;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GroupMenuListener;
import com.belredex.allysian.utils.listener.Listener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.belredex.allysian.utils.listener.ListenerDeleteContentSuccess;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;
import com.belredex.allysian.utils.listener.ListenerGroupCode;
import com.belredex.allysian.utils.listener.ListenerLocation;
import com.belredex.allysian.utils.listener.ListenerPhoneNumber;
import com.belredex.allysian.utils.listener.ListenerProfile;
import com.belredex.allysian.utils.listener.ListenerSendMessageAgain;
import com.belredex.allysian.utils.listener.ListenerUpdateRequireAccept;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;
import com.belredex.allysian.utils.listener.PickContentListener;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.helpers.Validations;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * Declared abstract so it cannot be instantiated directly, and every member is static, so callers
 * use the class name only as a namespace for the factories.
 */
public abstract class DialogFactory {

    /**
     * Builds and shows the error layout at once and returns nothing, so the caller holds no
     * reference with which to dismiss it. The Okay button closes it through cancel(), and the back
     * key still works because the default cancelable flag is never changed.
     */
    public static void createDialogUnPublished(Context context, String textError) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replacing the window background with a transparent drawable removes the platform's
        // default dialog frame, so only what the layout itself draws is visible; the custom
        // dialogs below repeat this step for the same reason.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_error);
        TextView txtError = (TextView) dialog.findViewById(R.id.txtError);
        txtError.setText(textError);
        dialog.findViewById(R.id.btnOkay).setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Reuses the error layout with a fixed message and turns the Okay button into an all-caps Done
     * button. Unlike the two neighbouring error builders, it returns the dialog without showing
     * it.
     */
    public static Dialog createSignUpViaEmailDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_error);
        TextView txtError = (TextView) dialog.findViewById(R.id.txtError);
        txtError.setText(R.string.error_no_account_sign_up_via_email);
        Button btnOkay = (Button) dialog.findViewById(R.id.btnOkay);
        // setAllCaps installs a display transformation rather than changing the stored text, so it
        // also applies to the label set on the following statement.
        btnOkay.setAllCaps(true);
        btnOkay.setText(R.string.done);
        btnOkay.setOnClickListener(view -> dialog.cancel());
        return dialog;
    }

    /**
     * Behaves like createDialogUnPublished but also returns the already shown dialog, so the
     * caller can dismiss it later.
     */
    public static Dialog createDialogError(Context context, String textError) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_error);
        TextView txtError = (TextView) dialog.findViewById(R.id.txtError);
        txtError.setText(textError);
        dialog.findViewById(R.id.btnOkay).setOnClickListener(view -> dialog.cancel());
        dialog.show();
        return dialog;
    }

    /**
     * The title depends on tagCount. A count of 1 uses a fixed English singular title, and any
     * count above 1 uses the plural resource formatted with that count, so 3 fills its placeholder
     * with 3. Zero or negative counts match neither branch, so the title keeps its initial value.
     * Both buttons share one listener, which must branch on the which argument: BUTTON_NEGATIVE
     * carries the confirm-delete label and BUTTON_POSITIVE the cancel label.
     */
    public static AlertDialog createDeleteTagDialog(Context context, int tagCount, DialogInterface.OnClickListener onClickListener) {
        String title = "";
        if (tagCount == 1) {
            title = "Delete 1 Tag?";
        } else if (tagCount > 1) {
            title = context.getString(R.string.dialog_title_delete_tag, tagCount);
        }

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(R.string.dialog_delete_tag_content_chatrooms_associated)
                .setNegativeButton(R.string.dialog_delete_tag_content_chatrooms_associated_option_confirm_delete, onClickListener)
                .setPositiveButton(R.string.dialog_delete_tag_content_chatrooms_associated_option_confirm_cancel, onClickListener)
                .create();
    }

    /**
     * OK reads the edit text and passes a non-empty code, with the dialog, to
     * listener.onApplyButtonListener without dismissing, so the listener decides when to close it.
     * An empty field shows a toast and leaves the dialog open. With a null listener the OK tap
     * does nothing at all, while Cancel still dismisses.
     */
    public static Dialog createGroupCodeVerifyDialog(Activity activity, ListenerGroupCode listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_enter_group_code);
        AppCompatEditText edtGroupCode = (AppCompatEditText) dialog.findViewById(R.id.edtEnterGroupCode);
        dialog.findViewById(R.id.tv_group_code_ok).setOnClickListener(view -> {
            if (listener != null) {
                String groupCode = Objects.requireNonNull(edtGroupCode.getText()).toString();
                if (!TextUtils.isEmpty(groupCode)) {
                    listener.onApplyButtonListener(dialog, groupCode);
                } else {
                    Toast.makeText(activity, R.string.show_toast_enter_group_code, Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.findViewById(R.id.tv_group_code_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * A cancelable OK-only confirmation whose positive button forwards to the caller's listener.
     * AlertDialog dismisses itself after a button tap, so the listener does not need to.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), onClickListener)
                .setCancelable(true)
                .create();
    }

    /**
     * Overload without a listener: OK only dismisses, and isCancelable decides whether the back
     * key and outside taps also close it, because the builder enables outside-touch cancelling
     * only when the dialog is cancelable.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, boolean isCancelable) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), (dialog, id) -> {
                    dialog.dismiss();
                })
                .setCancelable(isCancelable)
                .create();
    }

    /**
     * Report confirmation with the report action on the negative button and cancel on the positive
     * one. Both go to the same listener, which must branch on the which value.
     */
    public static AlertDialog createReportDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_report_message)
                .setNegativeButton(R.string.dialog_report_btn_report, onClickListener)
                .setPositiveButton(R.string.dialog_report_btn_cancel, onClickListener)
                .setCancelable(true)
                .create();
    }


    /**
     * Builds through getSimpleDialog and shows at once, discarding the reference.
     */
    public static void showSimpleDialog(final Context context, final String title, final String msg) {
        getSimpleDialog(context, title, msg).show();
    }

    /**
     * Passing null as the positive listener still gives a working OK button, because AlertDialog
     * closes itself after any button tap and nothing else runs.
     */
    public static AlertDialog getSimpleDialog(final Context context, final String title, final String msg) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), null)
                .setCancelable(true)
                .create();
    }

    /**
     * This variant is not cancelable, so a user can close it only through OK, which means the
     * listener runs whenever the user leaves the box.
     */
    public static void showSimpleDialog(final Context context, final String title, final String msg, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), onClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Returns an unshown, non-cancelable two-button box with caller-supplied labels. Each button
     * has its own listener, and either listener may be null so that the button only closes the
     * box.
     */
    public static AlertDialog showSimpleYesNoDialog(final Context context, final String title, final String msg,
                                                    String txtPositive, String txtNegative,
                                                    final DialogInterface.OnClickListener onClickPositive,
                                                    final DialogInterface.OnClickListener onClickNegative) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(txtPositive, onClickPositive)
                .setNegativeButton(txtNegative, onClickNegative)
                .setCancelable(false)
                .create();

    }

    /**
     * Uses the framework android.app.AlertDialog instead of the AppCompat class used elsewhere in
     * this file, so it takes the platform dialog theme. The empty click lambda leaves the button
     * with nothing to do beyond the automatic dismiss.
     */
    public static final void raiseDialogSingleButton(String title, String message, Context context, String txtButton) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(txtButton, (dialog, which) -> {
        });
        alert.create().show();
    }

    /**
     * Message-only variant with no title. It shows at once and keeps the builder's default of
     * being cancelable.
     */
    public static void showSimpleDialog(final Context context, final String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), null)
                .create()
                .show();
    }

    /**
     * The createLoadingDialog overloads each return an unshown, non-cancelable ProgressDialog, so
     * the back key cannot hide it and the caller owns both show() and dismiss(). This overload
     * uses the default loading message.
     */
    public static ProgressDialog createLoadingDialog(final Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading_dialog_message));
        dialog.setCancelable(false);
        return dialog;
    }

    public static ProgressDialog createLoadingDialog(final Context context, final String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Adds a title above the caller's message and otherwise matches the other loading overloads.
     */
    public static ProgressDialog createLoadingDialog(final Context context, final String title, final String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Uses a bare ProgressBar as the whole content over a transparent window, so only the spinner
     * is visible. The back key and outside taps are both disabled, so the caller must dismiss it.
     */
    public static Dialog createSimpleLoadingDialog(final Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ProgressBar mProgressBar = new ProgressBar(context);
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
        dialog.setContentView(mProgressBar);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Formats the confirmation text from a resource template with channelName and price as its
     * first and second arguments, in that order. Only the cancel button is wired here, so the
     * caller must find the layout's other button in the returned dialog and attach its action.
     * Neither the back key nor an outside tap closes the dialog.
     */
    public static Dialog createDialogConfirmWithPrice(Context context, String channelName, String price) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_channel_screen);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView text = (TextView) dialog.findViewById(R.id.txtMsg);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel);
        text.setText(String.format(context.getString(R.string.confirm_subscribe_with_price), channelName, price));
        dialogButton.setOnClickListener(view -> dialog.dismiss());
        // Stretches the window to the full screen width with the height following the content,
        // instead of the theme's default dialog width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Fills the container with one inflated row per ActionsModel, showing the title and storing
     * the model itself as the row's tag. The single shared View.OnClickListener receives the
     * tapped row and can read the model back with view.getTag(), after which the dialog dismisses.
     * An empty list leaves only the cancel button. The back key and outside taps cannot close it.
     */
    public static Dialog createGroupActionsSelectionDialog(Context context, LayoutInflater inflater, List<ActionsModel> listActions, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_choose_group_actions);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout container = (LinearLayout) dialog.findViewById(R.id.actions_list);
        for(ActionsModel action : listActions){
            // Inflating with the container as parent but attachToRoot false applies the row's XML
            // layout parameters, and the addView call below attaches each row exactly once.
            View itemView = inflater.inflate(R.layout.layout_group_action_dialog_item, container, false);
            TextView text = (TextView) itemView.findViewById(R.id.tvText);
            text.setText(action.getTitle());
            itemView.setTag(action);
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            });
            container.addView(itemView);
        }

        TextView cancel = (TextView) dialog.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * A generic two-button version of the channel layout in which the caller supplies the heading,
     * the message and both labels. Cancel dismisses, but the subscribe button only receives its
     * label, so the caller must attach its click handler through the returned dialog.
     */
    public static Dialog createConfirmDialog(Context context, String title, String msg,
                                             String txtCancelButton, final String txtSubscribeButton) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_channel_screen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtHeading);
        TextView text = (TextView) dialog.findViewById(R.id.txtMsg);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnSubscribe = (Button) dialog.findViewById(R.id.btnSubscribe);

        txtTitle.setText(title);
        text.setText(msg);
        btnCancel.setText(txtCancelButton);
        btnSubscribe.setText(txtSubscribeButton);
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Chat photo picker over the chat_photo_list strings. Row 0 is drawn as a large bold heading,
     * and every row takes colorValue when one is given; that string must be one Color.parseColor
     * accepts, or drawing the row throws. Taps are handled as follows: index 4 closes the dialog.
     * On Android 6.0 and later, a missing camera or storage grant requests both permissions.
     * Otherwise index 1 opens the newest gallery image, 2 starts CreatePostActivity and 3 starts
     * the media picker, and a tap on index 0 does nothing.
     */
    public static AlertDialog createSelectPhotoDialogChatConversation(final Activity activity, final Uri photoUri, final int photoMode, final String colorValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String[] items = activity.getResources().getStringArray(R.array.chat_photo_list);
        builder.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(items[position]);
                if (position == 0) {
                    textView.setTextSize(22f);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (colorValue != null) {
                    textView.setTextColor(Color.parseColor(colorValue));
                }
                return textView;
            }
        }, (dialog, which) -> {
            // which is the tapped row's position in chat_photo_list with the header row 0 counted,
            // so 4 is the fifth string.
            if (which == 4) {
                dialog.dismiss();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(activity, CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)) {
                // Permission code 200 must be recognised by the activity's
                // onRequestPermissionsResult. The dialog closes without acting, so the user must
                // choose again after granting.
                ActivityCompat.requestPermissions(activity, new String[]{CAMERA, READ_EXTERNAL_STORAGE}, 200);
                dialog.dismiss();
            } else {
                if (which == 1) {
                    // Asks MediaStore only for image ids, newest first by date taken, and uses
                    // just the first row, wrapped as a single MediaItem in a list for the photos
                    // manager. A null cursor or an empty result opens nothing. The cursor is
                    // closed whether or not a row was found.
                    String[] projection = new String[]{MediaStore.Images.Media._ID};
                    Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
                    if (cursor != null && cursor.moveToFirst()) {
                        int imageId = cursor.getInt(0);
                        MediaItem mi = new MediaItem(imageId, 1, 1);
                        ArrayList<MediaItem> list = new ArrayList<>();
                        list.add(mi);
                        Navigator.openPhotosManager(activity, list);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } else if (which == 2) {
                    Intent intent = new Intent(activity, CreatePostActivity.class);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    activity.startActivityForResult(intent, 10);
                } else if (which == 3) {
                    Intent intent1 = new Intent(activity, MediaPickerActivity.class);
                    // max is 1 when photoMode is 1 and 8 for any other mode; for example,
                    // photoMode 2 allows up to eight images. The mode itself is also forwarded
                    // under the MediaPickerActivity.MODE_KEY extra.
                    intent1.putExtra("max", photoMode == 1 ? 1 : 8);
                    intent1.putExtra("type", "IMAGE");
                    intent1.putExtra("color_main", colorValue);
                    intent1.putExtra("MediaPickerActivity.MODE_KEY", photoMode);
                    activity.startActivityForResult(intent1, 20);
                }
            }
        });
        return builder.create();
    }

    /**
     * Shows the same list and styling as the chat picker, but with no permission check and with a
     * task attached. Index 4 also removes task.hashkey from the list returned by
     * ActionTasksUpdateRepository's getTaskList before dismissing. Index 1 goes to the caller's
     * listener, index 2 passes the task to CreatePostActivity under "task_id", and index 3 opens
     * the app's own media picker class instead of the library one. task must be non-null for
     * indexes 2 and 4, and listener for index 1.
     */
    public static AlertDialog createSelectPhotoDialogSelfie(final Activity activity, final Uri photoUri, final int photoMode, final String colorValue, final TaskTypeResponse task, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final ArrayList<String> items = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.chat_photo_list)));

        builder.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(items.get(position));
                if (position == 0) {
                    textView.setTextSize(22f);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (colorValue != null) {
                    textView.setTextColor(Color.parseColor(colorValue));
                }
                return textView;
            }
        }, (dialog, which) -> {
            if (which == 4) {
                ActionTasksUpdateRepository.getInstance().getTaskList().remove(task.hashkey);
                dialog.dismiss();
            } else {
                if (which == 1) {
                    listener.onClick(dialog, which);
                } else if (which == 2) {
                    Intent intent = new Intent(activity, CreatePostActivity.class);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    intent.putExtra("task_id", task);
                    activity.startActivityForResult(intent, 10);
                } else if (which == 3) {
                    Intent intent1 = new Intent(activity, com.belredex.allysian.utils.imagepicker.MediaPickerActivity.class);
                    intent1.putExtra("max", photoMode == 1 ? 1 : 8);
                    intent1.putExtra("type", "IMAGE");
                    intent1.putExtra("color_main", colorValue);
                    intent1.putExtra("MediaPickerActivity.MODE_KEY", photoMode);
                    activity.startActivityForResult(intent1, 20);
                }
            }
        });
        return builder.create();
    }

    /**
     * Avatar picker over avatar_photo_list. When isRemovable is set, the entry at index 3 is
     * dropped before the adapter is built, so every later row moves up by one. Row 0 is a small
     * dark gray header, and the other rows become 18sp in colorValue only when a colour is given.
     * A missing grant requests permissions with code 200, and the list then closes by itself after
     * the tap.
     */
    public static AlertDialog createSelectAvatarDialog(final Activity activity, final Uri photoUri, final int photoMode, final String colorValue, boolean isRemovable, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final ArrayList<String> items = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.avatar_photo_list)));
        if (isRemovable) {
            // On an ArrayList<String>, remove(3) resolves to the int overload and removes by
            // position, not by value, so the array must hold at least four entries.
            items.remove(3);
        }
        builder.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(items.get(position));
                if (position == 0) {
                    textView.setTextSize(16f);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(Color.DKGRAY);
                } else {
                    if (colorValue != null) {
                        textView.setTextSize(18f);
                        textView.setTextColor(Color.parseColor(colorValue));
                    }
                }
                return textView;
            }
        }, (dialog, which) -> {
            // Because of the shift, if the array holds five rows, tapping the last row reports
            // which 3 when isRemovable is true and 4 when it is false; both cases reach this close
            // branch.
            if (which == 4 || (isRemovable && which == 3)) {
                dialog.dismiss();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (ContextCompat.checkSelfPermission(activity, CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(activity, new String[]{CAMERA, READ_EXTERNAL_STORAGE}, 200);
            } else {
                if (which == 1) {
                    // Index 1 opens the app's camera screen with the target uri under EXTRA_OUTPUT
                    // and result code 10. Index 2 starts the library media picker with code 20 and
                    // the same max rule as the chat picker.
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    activity.startActivityForResult(intent, 10);
                } else if (which == 2) {
                    Intent intent1 = new Intent(activity, MediaPickerActivity.class);
                    intent1.putExtra("max", photoMode == 1 ? 1 : 8);
                    intent1.putExtra("type", "IMAGE");
                    intent1.putExtra("color_main", colorValue);
                    intent1.putExtra("MediaPickerActivity.MODE_KEY", photoMode);
                    activity.startActivityForResult(intent1, 20);
                } else if (which == 3) {
                    Navigator.openChooseAvatar(activity, colorValue);
                    dialog.dismiss();
                }
            }
        });
        return builder.create();
    }

    /**
     * A titled list of items in which the listener receives the tapped item's index in
     * chat_type_list, and the dialog closes itself after the tap.
     */
    public static AlertDialog createDialogChatTypes(Activity activity, DialogInterface.OnClickListener listener) {
        CharSequence[] items = activity.getResources().getTextArray(R.array.chat_type_list);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.dialog_chat_type_title);
        alertDialogBuilder.setItems(items, listener);
        return alertDialogBuilder.create();
    }

    /**
     * isBlocked only swaps the negative label between unblock and block. The listener receives
     * BUTTON_NEGATIVE for that action and BUTTON_POSITIVE for cancel in both states, so it must
     * check the blocked state itself.
     */
    public static AlertDialog createBlockContactDialog(Context context, boolean isBlocked, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_block_confirm_title)
                .setNegativeButton(isBlocked ? R.string.txt_unblock_contacts : R.string.dialog_block_confirm_block_contact, onClickListener)
                .setPositiveButton(R.string.dialog_block_confirm_cancel, onClickListener)
                .setCancelable(true)
                .create();
    }

    /**
     * A two-row list whose tap handler identifies the row by comparing its text with the same
     * string resources, not by its index. The delete row calls onNegativeButtonListener and the
     * cancel row calls onPositiveButtonListener. listener must be non-null. If both resources gave
     * identical text, the first branch would always match.
     */
    public static AlertDialog createDeleteContactsDialog(Context context, Listener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        adapter.add(context.getString(R.string.dialog_delete_confirm_delete_contact));
        adapter.add(context.getString(R.string.dialog_delete_confirm_cancel));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setAdapter(adapter, (dialog, which) -> {
            if (adapter.getItem(which).equals(context.getString(R.string.dialog_delete_confirm_delete_contact))) {
                listener.onNegativeButtonListener(dialog);
            } else if (adapter.getItem(which).equals(context.getString(R.string.dialog_delete_confirm_cancel))) {
                listener.onPositiveButtonListener(dialog);
            }
        });

        return builder.create();
    }

    /**
     * The first row is chosen with the blocked state checked first. isBlocked gives unblock
     * regardless of isFriend; otherwise isFriend gives block, and a non-friend gets delete. A
     * cancel row always follows. For example, isBlocked false and isFriend true shows block, and
     * its tap calls onStatusButtonListener. Rows are matched back to callbacks by their text, and
     * listener must be non-null.
     */
    public static AlertDialog createProfileDialog(Context context, boolean isFriend, boolean isBlocked, ListenerProfile listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);

        String unBlock = context.getString(R.string.txt_unblock_contacts);
        String block = context.getString(R.string.dialog_block_confirm_block_contact);
        String delete = context.getString(R.string.dialog_delete_confirm_delete_contact);
        String cancel = context.getString(R.string.cancel);

        adapter.add(isBlocked ? unBlock : isFriend ? block : delete);
        adapter.add(cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setAdapter(adapter, (dialog, which) -> {
            if (adapter.getItem(which).equals(block)) {
                listener.onStatusButtonListener(dialog);
            } else if (adapter.getItem(which).equals(unBlock)) {
                listener.onUnblockButtonListener(dialog);
            } else if (adapter.getItem(which).equals(delete)) {
                listener.onDeleteButtonListener(dialog);
            } else if (adapter.getItem(which).equals(cancel)) {
                listener.onCancelButtonListener(dialog);
            }
        });

        return builder.create();
    }

    /**
     * Shows a long toast with a custom view anchored across the bottom edge. Inflating with a null
     * parent means the XML root's layout parameters are not applied, so the toast's gravity sets
     * the placement.
     */
    public static void showBottomPopup(Context context, String txt) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_bottom_popup, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(txt);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * Yes disconnects the shared socket manager and finishes the activity, then unbinds the static
     * white-label presenter if it exists and clears that static field; the unbind must come before
     * clearing because it uses the reference. The warning log is written on every Yes tap, whether
     * or not a presenter was present. No only cancels, and the dialog is not cancelable by the
     * back key.
     */
    public static AlertDialog createLogoutDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.title_exit_app_dialog))
                .setMessage(activity.getString(R.string.message_exit_app_dialog))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.dialog_yes_button_title), (dialog, id) -> {
                    Dependencies.getSocketManager().disconnect();
                    activity.finish();
                    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                        WhiteLabelSettingActivity.whiteLabelSettingPresenter.unbindView();
                    }
                    Log.w("WhiteLabel", "WhiteLabelSettingActivity(1) = null");
                    WhiteLabelSettingActivity.whiteLabelSettingPresenter = null;
                })
                .setNegativeButton(activity.getString(R.string.dialog_no_button_title), (dialog, id) -> dialog.cancel());
        return builder.create();
    }

    /**
     * A message-only notice whose single button is the negative one, labelled OK. The dialog is
     * not cancelable, so that button, which sends BUTTON_NEGATIVE to the listener, is the only way
     * a user can close it.
     */
    public static AlertDialog createPermissionDialog(final Context context, final DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.message_permission_dialog))
                .setNegativeButton(context.getString(R.string.dialog_ok_button_title), onClickListener)
                .setCancelable(false)
                .create();

    }

    /**
     * Private worker behind the resource-id overload. It adds a title to the same non-cancelable
     * single-button dialog.
     */
    private static AlertDialog createPermissionDialog(final Context context, String title, String message, final DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.dialog_ok_button_title), onClickListener)
                .setCancelable(false)
                .create();

    }

    /**
     * Resolves both string ids with context.getString before delegating, so an unknown id throws
     * Resources.NotFoundException here rather than when the dialog is shown.
     */
    public static AlertDialog createPermissionDialog(final Context context, int title, int message, final DialogInterface.OnClickListener onClickListener) {
        return createPermissionDialog(context, context.getString(title), context.getString(message), onClickListener);
    }

    /**
     * Location prompt without a listener: accept opens the edit-location-tags screen and closes,
     * and cancel only closes. Unlike the listener overload, this dialog stays cancelable by the
     * back key.
     */
    public static Dialog createLocationDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_location_access);
        dialog.findViewById(R.id.tv_access_location).setOnClickListener(view -> {
            Navigator.openEditLocationTags(activity);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel_location).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Validates the typed email before anything reaches the listener. An empty field shows an
     * error box, and an address that fails Validations.isValidEmail shows an error with a
     * relabelled button. Both paths return early and leave the recovery dialog open for
     * correction. Only a valid address reaches onRecoverPasswordButtonListener, after which the
     * dialog closes. Cancel notifies the listener when one is present and then closes.
     */
    public static Dialog createRecoverPasswordWithEmailDialog(Activity activity, ListenerForgotPassword listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_change_email_alert_recover_when_not_login);
        AppCompatEditText edittext = (AppCompatEditText) dialog.findViewById(R.id.edtEmailForRecoverPassword);
        dialog.findViewById(R.id.tv_recover_ok).setOnClickListener(view -> {

            String email = edittext.getText().toString();

            if (TextUtils.isEmpty(email)) {
                DialogFactory.showSimpleDialog(activity,
                        activity.getString(R.string.title_popup_error),
                        activity.getString(R.string.message_error_email_blank));
                return;
            }

            if (!Validations.isValidEmail(email)) {
                AlertDialog simpleDialog = DialogFactory.getSimpleDialog(activity,
                        activity.getString(R.string.title_popup_error),
                        activity.getString(R.string.message_error_valid_email_login));
                // setButton replaces the positive button from getSimpleDialog with a new label and
                // the same null action, and it runs before show() so the label is in place when
                // the button views are created. The cast selects the OnClickListener overload,
                // because a bare null would be ambiguous with the Message overload.
                simpleDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.got_it), (DialogInterface.OnClickListener) null);
                simpleDialog.show();

                return;
            }

            if (listener != null) {
                listener.onRecoverPasswordButtonListener(dialog, email);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_recover_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Confirms password recovery for an address that is already known. The email is formatted into
     * the content text and handed back unchanged to the listener on OK, and both buttons notify a
     * non-null listener before closing.
     */
    public static Dialog createRecoverPassworDialog(Context context, String email, ListenerForgotPassword listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_change_email_alert_recover);
        TextView txtContent = (TextView) dialog.findViewById(R.id.tv_change_email_show_alert_recover_content);
        txtContent.setText(context.getResources().getString(R.string.content_recovery_password, email));
        dialog.findViewById(R.id.tv_recover_ok).setOnClickListener(view -> {
            if (listener != null) {
                listener.onRecoverPasswordButtonListener(dialog, email);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_recover_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * The primary button calls listener.onClick() without a null check, so listener must be
     * non-null, and it dismisses only after that call returns. Cancel only dismisses. The four
     * builders that follow use the same shape with their own layouts and listener types.
     */
    public static Dialog createDeactivate(Context context, DeactivateUserListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_confirm_deactivate);
        dialog.findViewById(R.id.deactivate_access_deactivate).setOnClickListener(v -> {
            listener.onClick();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.deactivate_access_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Same shape as createDeactivate over the delete-comment layout; listener must be non-null.
     */
    public static Dialog createDeleteComment(Context context, DeleteCommentListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_confirm_delete_comment);
        dialog.findViewById(R.id.delete_comment_delete_button).setOnClickListener(v -> {
            listener.onClick();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.delete_comment_cancel_button).setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    public static Dialog createRemoveAccess(Context context, RemoveAccessListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_confirm_remove_access);
        dialog.findViewById(R.id.remove_access_remove_access).setOnClickListener(v -> {
            listener.onClick();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.remove_access_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Same shape as createDeactivate over the delete-user layout; listener must be non-null.
     */
    public static Dialog createDeleteUser(Context context, DeleteUserListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_confirm_delete_user);
        dialog.findViewById(R.id.delete_access_remove_access).setOnClickListener(v -> {
            listener.onClick();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.delete_access_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    public static Dialog createGiveAccess(Context context, GiveAccessListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_confirm_give_access);
        dialog.findViewById(R.id.give_access_give_access).setOnClickListener(v -> {
            listener.onClick();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.give_access_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * A tap anywhere on the layout root dismisses first and then reports through
     * onReportButtonListener, the reverse of the order most builders here use, so the listener
     * receives a dialog that is already dismissed.
     */
    public static Dialog createReportContentSuccessDialog(Context context, FlagContentListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_report_content_success);
        dialog.findViewById(R.id.layout_report_content_success).setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onReportButtonListener(dialog);
            }
        });
        return dialog;
    }

    /**
     * Reuses the report-success layout as a general info box by replacing its txtMessage text. A
     * tap on the root only closes it and runs no callback.
     */
    public static Dialog createInfo(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_report_content_success);
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(message);
        dialog.findViewById(R.id.layout_report_content_success).setOnClickListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Matches createReportContentSuccessDialog, including the listener being called after the
     * dismiss.
     */
    public static Dialog createReportContentSuccessFromImageViewAcivity(Context context, FlagContentListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_report_content_success);
        dialog.findViewById(R.id.layout_report_content_success).setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onReportButtonListener(dialog);
            }
        });
        return dialog;
    }

    /**
     * Content options sheet. The delete row, its divider and the save row start hidden. When
     * isMine is set, the delete row and its divider appear and the report row with its divider is
     * hidden, so the owner sees delete where others see report. Each row notifies the listener, if
     * one is present, before closing the dialog.
     */
    public static Dialog createContentFlaggingDialog(Context context, boolean isMine, boolean featValue, FlagContentListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_report_content);
        View tvDeleteContent = dialog.findViewById(R.id.tvDeleteContent);
        View tvDeleteContent_line = dialog.findViewById(R.id.tvDeleteContent_line);
        View tvSaveContent = dialog.findViewById(R.id.tvSaveContent);
        tvDeleteContent.setVisibility(View.GONE);
        tvDeleteContent_line.setVisibility(View.GONE);
        View tvReportContent = dialog.findViewById(R.id.tvReportContent);
        View tvReportContent_line = dialog.findViewById(R.id.tvReportContent_line);
        tvSaveContent.setVisibility(View.GONE);

        if (isMine) {
            tvDeleteContent_line.setVisibility(View.VISIBLE);
            tvDeleteContent.setVisibility(View.VISIBLE);
            // The delete handler is attached only in the isMine branch, while report, cancel and
            // save get theirs unconditionally; a view set to GONE cannot be tapped, so a handler
            // on it never fires.
            tvDeleteContent.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDeleteButtonListener(dialog);
                }
                dialog.dismiss();
            });
            tvReportContent.setVisibility(View.GONE);
            tvReportContent_line.setVisibility(View.GONE);
        }

        tvReportContent.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReportButtonListener(dialog);
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tvCancelReportContent).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        tvSaveContent.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSaveImageToLocal(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Attachment chooser with location, file and cancel rows. Each row forwards to its
     * PickContentListener callback when a listener is present and then closes the dialog.
     */
    public static Dialog createSendMoreFilesDialog(Context context, PickContentListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_pick_attachments);
        TextView tvSendLocation = (TextView) dialog.findViewById(R.id.tvSendLocation);
        TextView tvSendFile = (TextView) dialog.findViewById(R.id.tvSendFile);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvSendLocation.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLocation(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tvCancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel(dialog);
            }
            dialog.dismiss();
        });
        tvSendFile.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFiles(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * The wording follows friendStatus. The default label is "Reject request", with the confirm
     * row visible. "PENDING_FRIEND_STATUS" relabels it to "Delete Request" and
     * "ACCEPT_FRIEND_STATUS" to "Delete Friend", and both of these hide the confirm row. Any other
     * value, including null, keeps the default, because equals is called on the constant. The
     * confirm row reports through onSaveImageToLocal and the delete row through
     * onDeleteButtonListener.
     */
    public static Dialog createFriendAccessFlaggingDialog(Context context, String friendStatus, FlagContentListener listener) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_request_friend);

        TextView tvDeleteRequestFriend = (TextView) dialog.findViewById(R.id.tvDeleteRequestFriend);
        View tvDeleteContent_line = dialog.findViewById(R.id.tvDeleteContent_line);
        TextView tvConfirmFriend = (TextView) dialog.findViewById(R.id.tvConfirmFriend);

        tvDeleteRequestFriend.setText("Reject request");

        if ("PENDING_FRIEND_STATUS".equals(friendStatus)) {
            tvDeleteRequestFriend.setText("Delete Request");
            tvConfirmFriend.setVisibility(View.GONE);
        } else if ("ACCEPT_FRIEND_STATUS".equals(friendStatus)) {
            tvDeleteRequestFriend.setText("Delete Friend");
            tvConfirmFriend.setVisibility(View.GONE);
        }

        tvDeleteRequestFriend.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteButtonListener(dialog);
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tvCancelFriend).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        tvConfirmFriend.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSaveImageToLocal(dialog);
            }
            dialog.dismiss();
        });

        return dialog;

    }

    /**
     * isAdmin shows or hides approve, feature and reject together, and delete appears for the
     * creator or an admin. Approve and feature share onClickApprove, passing false and true
     * respectively, so a featured approval arrives as onClickApprove(true). Cancel only closes;
     * every other button notifies a non-null listener first.
     */
    public static Dialog createChallengeMenuDialog(Context context, boolean isCreater, boolean isAdmin, boolean isFeature, ChallengeMenuListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.activity_challenge_menu);
        Button btnApprove = (Button) dialog.findViewById(R.id.btnApprove);
        Button btnFeature = (Button) dialog.findViewById(R.id.btnFeature);
        Button btnReject = (Button) dialog.findViewById(R.id.btnReject);
        Button btnDelete = (Button) dialog.findViewById(R.id.btnDelete);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        if (isAdmin) {
            btnApprove.setVisibility(View.VISIBLE);
            btnFeature.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
        } else {
            btnApprove.setVisibility(View.GONE);
            btnFeature.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }

        if (isCreater || isAdmin) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        btnApprove.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickApprove(false);
            }
            dialog.dismiss();
        });

        btnFeature.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickApprove(true);
            }
            dialog.dismiss();
        });

        btnReject.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickReject();
            }
            dialog.dismiss();
        });

        btnDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickDelete();
            }
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Visibility depends on role flags. Share and flag hide for a sample group, and report is
     * always hidden. Leave needs a member who is not the host, in a non-sample group. Edit needs
     * an admin outside sample groups, while the broadcast buttons follow isAdmin alone, even for a
     * sample group. For example, isUser true, isHost false, isAdmin false in a non-sample group
     * shows share, flag and leave. Cancel is wired in every case.
     */
    public static Dialog createGroupMenuDialog(Context context, boolean isHost, boolean isAdmin, boolean isUser, int eventsCount, boolean isSampleGroup, GroupMenuListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.activity_group_menu);

        Button btnShareGroup = (Button) dialog.findViewById(R.id.tvShareGroup);
        Button btnLeaveGroup = (Button) dialog.findViewById(R.id.tvLeaveGroup);
        Button btnReportGroup = (Button) dialog.findViewById(R.id.tvReportGroup);
        Button btnFlagGroup = (Button) dialog.findViewById(R.id.tvFlagGroup);
        Button btnEditGroup = (Button) dialog.findViewById(R.id.tvEditGroup);
        Button btnBroadcastMessage = (Button) dialog.findViewById(R.id.tvBroadcastMessage);
        Button btnBroadcastMedia = (Button) dialog.findViewById(R.id.tvBroadcastMedia);
        Button btnEventsCount = (Button) dialog.findViewById(R.id.tvEventCount);
        Button btnCancelGroup = (Button) dialog.findViewById(R.id.tvCancelGroup);

        btnShareGroup.setVisibility(isSampleGroup ? View.GONE : View.VISIBLE);
        btnReportGroup.setVisibility(View.GONE);
        btnFlagGroup.setVisibility(isSampleGroup ? View.GONE : View.VISIBLE);
        if (isUser && !isHost && !isSampleGroup) {
            btnLeaveGroup.setVisibility(View.VISIBLE);
        } else {
            btnLeaveGroup.setVisibility(View.GONE);
        }
        if (isAdmin && !isSampleGroup) {
            btnEditGroup.setVisibility(View.VISIBLE);
        } else {
            btnEditGroup.setVisibility(View.GONE);
        }

        btnBroadcastMessage.setVisibility(!isAdmin ? View.GONE : View.VISIBLE);
        btnBroadcastMedia.setVisibility(!isAdmin ? View.GONE : View.VISIBLE);
        // The events label formats the count, so 3 gives "3 Events". It shows only when the count
        // is above zero and the group is not a sample, so zero or a negative count hides it.
        btnEventsCount.setText(String.format("%d Events", eventsCount));
        btnEventsCount.setVisibility((eventsCount > 0 && !isSampleGroup) ? View.VISIBLE : View.GONE);

        btnShareGroup.setOnClickListener(view -> {
            if (listener != null) {
                listener.shareGroup();
            }
            dialog.dismiss();
        });

        btnLeaveGroup.setOnClickListener(view -> {
            if (listener != null) {
                listener.leaveGroup();
            }
            dialog.dismiss();
        });

        btnReportGroup.setOnClickListener(view -> {
            if (listener != null) {
                listener.reportGroup();
            }
            dialog.dismiss();
        });

        btnFlagGroup.setOnClickListener(view -> {
            if (listener != null) {
                listener.flagGroup();
            }
            dialog.dismiss();
        });

        btnEditGroup.setOnClickListener(view -> {
            if (listener != null) {
                listener.editGroup();
            }
            dialog.dismiss();
        });

        btnBroadcastMessage.setOnClickListener(view -> {
            if (listener != null) {
                listener.broadcastMessage();
            }
            dialog.dismiss();
        });

        btnBroadcastMedia.setOnClickListener(view -> {
            if (listener != null) {
                listener.broadcastMedia();
            }
            dialog.dismiss();
        });


        btnEventsCount.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickEvents();
            }
            dialog.dismiss();
        });

        btnCancelGroup.setOnClickListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Sets the admin buttons in three passes whose order matters. First, user.admin_planet picks
     * remove or grant for the planet role. Next, user.admin_world separately picks remove or grant
     * for the world role, which sets the state both world buttons keep unless the last pass hides
     * them. Last, the logged-in user's rights hide what that user may not manage. Deactivate,
     * delete and cancel are always wired. Both user objects must be non-null.
     */
    public static Dialog createAdminAccessDialog(Activity activity, UserDBEntity userLogin, UserEntity user, AdminAccessListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_admin_access);
        View btnRemoveAdminPlanet = dialog.findViewById(R.id.user_admin_remove_access_planet_button);
        View viewAdminPlanet = dialog.findViewById(R.id.user_admin_give_access_planet_view);
        View btnGrantAdminPlanet = dialog.findViewById(R.id.user_admin_give_access_planet_button);

        View btnRemoveAdminWorld = dialog.findViewById(R.id.user_admin_remove_access_experience_button);
        View btnGrantAdminWorld = dialog.findViewById(R.id.user_admin_give_access_experience_button);


        if (user.admin_planet) {
            btnGrantAdminPlanet.setVisibility(View.GONE);
            btnRemoveAdminPlanet.setVisibility(View.VISIBLE);
            btnRemoveAdminPlanet.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRemoveAccessToPlanet(dialog);
                }
                dialog.dismiss();
            });

            btnRemoveAdminWorld.setVisibility(View.GONE);
            btnGrantAdminWorld.setVisibility(View.GONE);
        } else {
            btnRemoveAdminPlanet.setVisibility(View.GONE);
            btnGrantAdminPlanet.setVisibility(View.VISIBLE);
            btnGrantAdminPlanet.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onGiveAccessToPlanet(dialog);
                }
                dialog.dismiss();
            });
        }

        if (user.admin_world) {
            btnGrantAdminWorld.setVisibility(View.GONE);
            btnRemoveAdminWorld.setVisibility(View.VISIBLE);
            btnRemoveAdminWorld.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRemoveAccessToExperience(dialog);
                }
                dialog.dismiss();
            });
        } else {
            btnRemoveAdminWorld.setVisibility(View.GONE);
            btnGrantAdminWorld.setVisibility(View.VISIBLE);
            btnGrantAdminWorld.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onGiveAccessToExperience(dialog);
                }
                dialog.dismiss();
            });
        }

        // For example, a logged-in user who lacks admin_planet but has admin_world loses the
        // planet buttons and divider but keeps the world pair. A user with neither right loses
        // every grant and remove button. A logged-in planet admin skips this block entirely.
        if (!userLogin.admin_planet) {
            btnGrantAdminPlanet.setVisibility(View.GONE);
            btnRemoveAdminPlanet.setVisibility(View.GONE);
            viewAdminPlanet.setVisibility(View.GONE);
            if (!userLogin.admin_world) {
                btnGrantAdminWorld.setVisibility(View.GONE);
                btnRemoveAdminWorld.setVisibility(View.GONE);
            }
        }

        dialog.findViewById(R.id.user_admin_deactivate_user_button).setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeactivateUser(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.user_admin_delete_user_button).setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteUser(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.user_admin_cancel_button).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * The dialog is not cancelable by the back key, and only the accept view is wired here. Accept
     * applies lang through LocaleUtil, relaunches the application through Navigator, and only then
     * dismisses.
     */
    public static Dialog createChangeLanguageDialog(Activity activity, String lang) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_accept_change_language);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.tv_accept_change_language).setOnClickListener(view -> {
            // change language here
            LocaleUtil.changeLanguage(activity, lang);
            Navigator.openApplication(activity);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Contest start popup with a blurred backdrop. When both the bucket and the picture path are
     * set, the image is loaded once and shown both as the prize picture and as the background that
     * BlurringView blurs. A null bitmap puts a gray placeholder in both. Close, share and rank
     * clear the image loader's cache before dismissing, and share and rank first open the virality
     * contest screen. Building the popup also saves its shown flag in preferences, whether or not
     * it is ever displayed.
     */
    public static Dialog createPopupStartViralityContest(final Activity activity, int contestId, String contentPictureBucket, String prizePicturePath, String descriptionText) {

        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_notify_start_virality_contacts);

        final ImageLoader imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        // Converts 310 dp to pixels with the display density and truncates the result, so a
        // density of 2.0 gives 620. That value and the screen width are passed to DisplayImage.
        int popupSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, activity.getResources().getDisplayMetrics());
        int screenWidth = UIUtils.getScreenWidth(activity);

        BlurringView blurringView = ((BlurringView) dialog.findViewById(R.id.blurringView));
        ImageView ivBackground = ((ImageView) dialog.findViewById(R.id.ivBackground));
        ImageView ivPrizePicture = ((ImageView) dialog.findViewById(R.id.image_prize));

        // The blurring view is given its source view before any image arrives. invalidate redraws
        // it from the current background, and the load callback invalidates again once a bitmap or
        // a placeholder has been set.
        blurringView.setBlurredView(ivBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(activity.getResources().getColor(R.color.background_dialog_detail_photo));

        if(!TextUtils.isEmpty(contentPictureBucket) && !TextUtils.isEmpty(prizePicturePath)){
            Uri uriPictureContest = AWSUtils.getUri(contentPictureBucket, prizePicturePath);
            String url = String.format("%s://%s%s", uriPictureContest.getScheme(), uriPictureContest.getAuthority(), uriPictureContest.getPath());

            imageLoader.DisplayImage(url, ivPrizePicture,  -2, screenWidth,  popupSize, (Bitmap bitmap) -> {
                if(bitmap != null) {
                    if(ivBackground != null) {
                        ivBackground.setImageBitmap(bitmap);
                    }
                    if(ivPrizePicture != null) {
                        ivPrizePicture.setImageBitmap(bitmap);
                    }
                } else {
                    if(ivPrizePicture != null) {
                        ivPrizePicture.setImageResource(R.color.place_holder_gray);
                    }
                    if(ivBackground != null) {
                        ivBackground.setImageResource(R.color.place_holder_gray);
                    }
                }
                if(blurringView != null) {
                    blurringView.invalidate();
                }
            });
        }


        String contestDescript = !TextUtils.isEmpty(descriptionText) ? descriptionText : "";
        TextView txtDescript = ((TextView) dialog.findViewById(R.id.txt_descript));
        // ScrollingMovementMethod lets the description scroll within the text view when it is
        // longer than the view's bounds allow.
        txtDescript.setMovementMethod(new ScrollingMovementMethod());
        txtDescript.setText(contestDescript);

        dialog.findViewById(R.id.image_close).setOnClickListener(view -> {
            if (null != imageLoader) {
                imageLoader.clearCache();
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.flShare).setOnClickListener(view -> {
            Navigator.openViralityContest(activity, contestId, 6);
            if (null != imageLoader) {
                imageLoader.clearCache();
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.flRank).setOnClickListener(view -> {
            Navigator.openViralityContest(activity, contestId, 6);
            if (null != imageLoader) {
                imageLoader.clearCache();
            }
            dialog.dismiss();
        });

        // The key is the user id, then "-show-popup-app-sharing-", then the contest id, so user 42
        // and contest 7 give "42-show-popup-app-sharing-7". With no logged-in user the key starts
        // with "-". Saving true at build time records the flag per user and per contest.
        UserDBEntity user = UserDBEntity.get();
        PreferencesManager.setPreferenceBooleanByKey(activity, new StringBuilder()
                .append(user != null ? user.user_id : "")
                .append("-")
                .append("show-popup-app-sharing")
                .append("-")
                .append(contestId)
                .toString(), true);

        return dialog;
    }

    public static void showChoosePhotoDialog(Activity activity, ChoosePhotoDialog.PhotoDialogChooseAction action) {
        new ChoosePhotoDialog(activity, action).show();
    }

    public static void showConfirmUploadImageDialog(Activity activity, String imagePath, ConfirmUploadImageDialog.ConfirmDialogListener listener) {
        new ConfirmUploadImageDialog(activity, listener, imagePath).show();
    }

    /**
     * Passes the contest in a Bundle under "selfie_object" through putSerializable, so
     * VotingContest must be Serializable. The listener is set before show(), and the fragment is
     * tagged with the dialog's class name.
     */
    public static void showSelfieHowToWinDialog(FragmentManager fragmentManager, VotingHowToWinDialog.ActionSelfieDialog listener, VotingContest votingContest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selfie_object", votingContest);
        VotingHowToWinDialog howToWinDialog = VotingHowToWinDialog.newInstance(bundle);
        howToWinDialog.setListener(listener);
        howToWinDialog.show(fragmentManager, VotingHowToWinDialog.class.getName());
    }

    /**
     * Works like the group code dialog. A non-empty code goes to onApplyButtonListener without
     * closing, an empty one shows a toast, and with no listener OK does nothing. Cancel notifies
     * the listener and closes.
     */
    public static Dialog createVerificationCodeDialog(Context context, ListenerVerificationCode listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_enter_verification_code);
        AppCompatEditText edtVerificationCode = (AppCompatEditText) dialog.findViewById(R.id.edtEnterVerficationCode);
        dialog.findViewById(R.id.tv_verification_code_ok).setOnClickListener(view -> {
            if (listener != null) {
                String verificationCode = Objects.requireNonNull(edtVerificationCode.getText()).toString();
                if (verificationCode.length() > 0) {
                    listener.onApplyButtonListener(dialog, verificationCode);
                } else {
                    Toast.makeText(context, R.string.show_toast_enter_verification_code, Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.findViewById(R.id.tv_verification_code_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Listener overload of the location prompt. It is not cancelable, so the user must answer
     * through accept or cancel, and each notifies the listener before closing.
     */
    public static Dialog createLocationDialog(Activity activity, ListenerLocation listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_location_access);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_access_location).setOnClickListener(view -> {
            if (listener != null) {
                listener.onAgreeButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel_location).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Same shape as the listener location prompt over the phone-number layout. It is not
     * cancelable, and both buttons notify a non-null listener before closing.
     */
    public static Dialog createPhoneNumberDialog(Activity activity, ListenerPhoneNumber listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_access_phone_number);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_access_phone_number).setOnClickListener(view -> {
            if (listener != null) {
                listener.onAgreeButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel_phone_number).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Hands contentId back to onDeleteButtonListener, so one listener can serve many items. The
     * dialog is not cancelable, and cancel notifies the listener before closing.
     */
    public static Dialog createDeleteContentDialog(Activity activity, ListenerDeleteContent listener, String contentId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_delete_content);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tvDeleteContent).setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteButtonListener(dialog, contentId);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tvCancelContent).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Delegates with a null message, so the layout's own text stays in place.
     */
    public static Dialog createDeleteContentSuccessDialog(Activity activity, ListenerDeleteContentSuccess listener) {
        return createDialogWithInfo(activity, listener, null);
    }

    /**
     * Shared builder for success-style boxes. The message replaces the tvMessage text only when
     * both the message and the view are non-null. The dialog is not cancelable, so a user can
     * close it only by tapping the root layout, which first notifies the listener.
     */
    public static Dialog createDialogWithInfo(Context context, ListenerDeleteContentSuccess listener, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_delete_content_success);
        dialog.setCancelable(false);
        if (message != null) {
            TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
            if (tvMessage != null) {
                tvMessage.setText(message);
            }
        }
        dialog.findViewById(R.id.layout_delete_content_success).setOnClickListener(view -> {
            if (listener != null) {
                listener.onSuccessButtonListener(dialog);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Takes the framework android.app.FragmentManager, not the AndroidX one the badge and photo
     * helpers use. The listener is set before show() so it is in place when the fragment starts.
     */
    public static void showUpdateDialog(android.app.FragmentManager fragmentManager, Bundle bundle, CheckedUpdateDialog.UpdateDialogListener listener) {
        CheckedUpdateDialog updateDialog = CheckedUpdateDialog.newInstance(bundle);
        updateDialog.setListener(listener);
        updateDialog.show(fragmentManager, CheckedUpdateDialog.class.getName());
    }

    /**
     * Null or empty texts become blank labels. Left only closes. Right closes and then tries to
     * share the bucket image to Instagram, using title as the share text and the fixed subject
     * "Title", with requestCode delivered to the activity's result callback.
     */
    public static Dialog createOpenAppDialog(Activity activity, String title, String txtLeft, String txtRight,
                                             String bucket, String imageName, int requestCode) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_open_app_access);
        ((TextView) dialog.findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? "" : title);
        TextView tvLeft = (TextView) dialog.findViewById(R.id.tv_left);
        tvLeft.setText(TextUtils.isEmpty(txtLeft) ? "" : txtLeft);
        tvLeft.setOnClickListener(view -> dialog.dismiss());
        TextView tvRight = (TextView) dialog.findViewById(R.id.tv_right);
        tvRight.setText(TextUtils.isEmpty(txtRight) ? "" : txtRight);
        tvRight.setOnClickListener(view -> {
            dialog.dismiss();
            shareImageUrlToInstagram(activity, requestCode, "Title", title, bucket, imageName);
        });
        return dialog;
    }

    /**
     * Try again and delete notify the listener, when present, before closing, and cancel only
     * closes. The dialog is not cancelable by the back key.
     */
    public static Dialog createSendMessageAgainDialog(Activity activity, ListenerSendMessageAgain listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_send_message_again);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tvTryAgain).setOnClickListener(view -> {
            if (listener != null) {
                listener.onTryAgainButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tvDeleteMessage).setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tvCancelMessage).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Adds the badge fragment in a transaction committed with commitAllowingStateLoss, so the call
     * does not throw after the host has saved its state, at the cost that the add may be lost on
     * restore. The Badge overload uses show(), whose plain commit throws in that situation.
     */
    public static void showBadgeDetailDialog(String badgeId, FragmentManager fragmentManager) {
        BadgeDetailDialog badgeDetailDialog = BadgeDetailDialog.newInstance(badgeId);
        fragmentManager.beginTransaction().add(badgeDetailDialog, "PopUp").commitAllowingStateLoss();
    }

    public static void showBadgeDetailDialog(Badge badge, FragmentManager fragmentManager) {
        BadgeDetailDialog.newInstance(badge).show(fragmentManager, BadgeDetailDialog.class.getName());
    }

    public static void showPhotoDetailDialog(FragmentManager fragmentManager, Bundle bundle) {
        PhotoDetailFragment.newInstance(bundle).show(fragmentManager, PhotoDetailFragment.class.getName());
    }

    /**
     * Shows a toast and returns when offline, and does nothing when the bucket or image name is
     * empty. Otherwise it loads the image with Picasso, with a progress box shown from
     * onPrepareLoad. A loaded bitmap is written out by Utils.getImageUri on a new thread, and the
     * result is handled on the main thread. On success, the progress box is dismissed and an
     * ACTION_SEND image intent starts. A load failure, a null bitmap or an error shows a toast,
     * and a null uri only closes the progress box.
     */
    private static void shareImageUrlToInstagram(Activity activity, int requestCode, String title, String message,
                                                 String bucket, String imageName) {
        if (!CommonUtils.isNetworkOnline(activity)) {
            Toast.makeText(activity, activity.getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(imageName)) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            Uri uriImage = AWSUtils.getUri(bucket, imageName);
            String url = String.format("%s://%s%s", uriImage.getScheme(), uriImage.getAuthority(), uriImage.getPath());
            Picasso.with(activity).load(url).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (bitmap != null) {
                        // defer postpones the getImageUri call until subscription, so the file
                        // work runs on the newThread scheduler instead of the main thread on which
                        // Picasso delivers the bitmap.
                        Observable.defer(() -> Observable.just(Utils.getImageUri(activity, bitmap, imageName)))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(imageUri -> {
                                    progressDialog.dismiss();
                                    if (imageUri != null) {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("image/*");
                                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                                        intent.putExtra(Intent.EXTRA_TEXT, message);
                                        // setPackage restricts the send intent to that one app
                                        // instead of offering a chooser.
                                        intent.setPackage("com.instagram.android");
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                }, throwable -> {
                                    progressDialog.dismiss();
                                    Toast.makeText(activity, activity.getString(R.string.error_cant_share_image_to_instagram), Toast.LENGTH_SHORT).show();
                                });
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, activity.getString(R.string.error_cant_share_image_to_instagram), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    progressDialog.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.error_cant_load_image), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    progressDialog.show();
                }
            });
        }
    }

    /**
     * The dialog is not cancelable, and the root tap acts only when a listener is given; it
     * dismisses before onSuccessButtonListener runs. With a null listener the tap does nothing and
     * the dialog stays open.
     */
    public static Dialog createUpdateTagRequireDialog(Activity activity, ListenerUpdateRequireAccept listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_accept_update_require_tag);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.layout_require_tag_accept).setOnClickListener(view -> {
            if (listener != null) {
                dialog.dismiss();
                listener.onSuccessButtonListener(dialog);
            }
        });
        return dialog;
    }

    /**
     * Any tap on the root layout closes the dialog, and no callback runs.
     */
    public static Dialog createSaveImageToLocalSuccessDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_save_image_to_local_success);
        dialog.findViewById(R.id.layout_save_image_to_local_success).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Not cancelable by the back key; the layout_ok view is the only wired way to close it.
     */
    public static Dialog createNotContactDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_disappears_in_chats_main);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.layout_ok).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Sets the title and message only when both text views exist in the layout; otherwise the
     * layout's own text is left unchanged.
     */
    public static Dialog createAssignAdminDialog(Activity activity, String title, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_assign_admin);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        if (tvTitle != null && tvMessage != null) {
            tvTitle.setText(title);
            tvMessage.setText(message);
        }
        dialog.findViewById(R.id.tv_okay).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Each of the three action buttons notifies the listener, when present, and then closes the
     * dialog; cancel only closes.
     */
    public static Dialog createActionListForActionIconsDialog(Activity activity, Task task, ActionListForActionIconsListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_action_list_for_action_icon);
        dialog.findViewById(R.id.txtLearnMoreButton).setOnClickListener(view -> {
            if (listener != null) {
                listener.onLearnMoreButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.txtBuyNowButton).setOnClickListener(view -> {
            if (listener != null) {
                listener.onBuyNowButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.txtAnalyticsButton).setOnClickListener(view -> {
            if (listener != null) {
                listener.onAnalyticsButtonListener(dialog);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.txtCancelButton).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Runs onOk, when given, before dismissing. The dialog stays cancelable by the back key, which
     * closes it without running onOk. The two reset-password builders below do the same with their
     * own layouts.
     */
    public static Dialog createChangePasswordSuccess(Context context, Runnable onOk) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_change_password_alert_success);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (onOk != null) {
                onOk.run();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    public static Dialog createResetPasswordSuccess(Context context, Runnable onOk) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_reset_password_alert_success);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (onOk != null) {
                onOk.run();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    public static Dialog createResetPasswordFail(Context context, Runnable onOk) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_reset_password_alert_fail);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (onOk != null) {
                onOk.run();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Returns an unshown, non-cancelable ProgressDialog built with the small progress bar style
     * and the app's progressbar drawable. It returns null when context is null or when
     * construction throws, so callers must check for null and call show() themselves.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        if (context != null) {
            try {
                ProgressDialog dialog = new ProgressDialog(context, R.style.Widget_ProgressBar_Small);
                dialog.setCancelable(false);
                dialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progressbar));
                return dialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
