/*
 * Recolours the screens of a branded app from colour strings supplied by a shared presenter, and
 * tears down each screen's drawables when it is destroyed. Activities extend this base. The first
 * onStart after a layout is set runs applyWhileLabelSetting, which calls a long chain of
 * per-screen routines. Each routine tests the concrete subclass with instanceof, looks up that
 * screen's views by id, parses a colour with Color.parseColor, and applies it as text colour,
 * background, tint or colour filter. The static presenter and the isSettedWL flag are the shared
 * state. The flag stops the chain from running again until setContentView(int) resets it.
 * onDestroy walks the content view and detaches every drawable.
 */
package com.belredex.allysian.ui.white_label;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectedTagsActivity;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.chat.details.one2one.ChatInfoOneToOneActivity;
import com.belredex.allysian.ui.chat.photo_manager.PhotosManagerActivity;
import com.belredex.allysian.ui.common.comment.CommentsActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.AddContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.ExistingUsersActivity;
import com.belredex.allysian.ui.contacts.invite_friends.InviteFriendsActivity;
import com.belredex.allysian.ui.contacts.invite_friends.SelectPrivateTagsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.tags.AssignTagActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.edit.EditContactActivity;
import com.belredex.allysian.ui.tags.edit.EditTagActivity;
import com.belredex.allysian.ui.tags.manager.EditPrivateTagsActivity;
import com.belredex.allysian.ui.tags.new_tag.AddContactsToTagActivity;
import com.belredex.allysian.ui.tags.new_tag.NewTagActivity;
import com.belredex.allysian.ui.tags.new_tag.SelectedContactsActivity;
import com.belredex.allysian.ui.top_user.TopUsersActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.user.setting.user_identity.UserEditIdentityActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

/**
 * Base class for the branded activities. A subclass must inflate its layout before its first
 * onStart, because the tint routines run from onStart and use findViewById. Only
 * setContentView(int) is overridden here, so a layout set through the View overloads does not
 * re-arm the tinting.
 */
@Deprecated
public class WhiteLabelSettingActivity extends AppCompatActivity implements WhiteLabelSettingPresenter.View {
    /**
     * One presenter shared by every instance of every subclass, because the field is static. When
     * it is null, the public helpers and almost every screen routine leave views unchanged. The
     * conversation screen instead reads a colour saved in preferences, and the welcome screen does
     * not consult the presenter at all.
     */
    public static WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    /**
     * Starts false, so the first onStart of a new instance applies colours. It becomes true once
     * the chain has run, and goes back to false on each setContentView(int).
     */
    private boolean isSettedWL = false;


    private void insertDummyContactWrapper() {
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart(), so the views are already coloured when the framework's
        // start handling runs. An activity returning to the foreground skips the chain, because
        // the flag is still set from its earlier pass.
        if (!isSettedWL)
            applyWhileLabelSetting();
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc only asks the runtime for a collection. It runs after the framework's own
        // low-memory handling.
        System.gc();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A new layout brings fresh, untinted views, so clearing the flag makes the next onStart
        // colour them again.
        isSettedWL = false;
    }

    private void applyWhileLabelSetting() {
        // The flag is set before any routine runs. If a routine throws, for example when
        // Color.parseColor rejects a malformed string with IllegalArgumentException, the next
        // onStart will not retry the chain.
        isSettedWL = true;

        // Each call below returns at once unless this activity is of the class it tests. A screen
        // therefore usually gets one routine. TagDetailsActivity gets two: screenTagDetail tints
        // its FAB, and screenDetailTags later colours its header texts.
        screenWelcome();
        screenDashBoard();
        screenEditTag();
        screenNewTag();
        screenAddContactsToTag();
        screenPhotoManager();
        screenTagDetail();
        screenTopUser();
        screenSelectedTags();
        screenContacts();
        screenDetailTags();
        screenEditContactTags();
        screenTagActivity();
        screenAudioFullScreen();
        screenAddContactsActivity();
        screenExistingUsersActivity();
        screenSelectedContactsActivityNewTag();
        screenSelectedContactsActivityInviteFriend();
        screenCardDetailsActivity();
        screenInviteFriendsActivity();
        screenChannelPostDetailsActivity();
        screenComposeChatActivity();
        screenConversationActivity();
        screenChatInfoActivity();
        screenSelectedContactsActivityChat();
        screenAssignTagActivity();
        screenEditPrivateTagsActivity();
        screenTrainingPostDetailActivity();
        screenSelectPrivateTagsActivity();
        screenEditProfileActivity();
        screenProfileActivity();
        screenUserEditIdentityActivity();
        screenUserChangeEcosystems();
        screenCommentActivity();
    }

    /**
     * Satisfies the presenter's View contract by handing over this activity as the Context.
     */
    @Override
    public Context getContext() {
        return WhiteLabelSettingActivity.this;
    }

    @Override
    public void showSuccessUi() {

    }


    /**
     * Public helper for subclasses that colour their own views with the main colour.
     * TextUtils.isEmpty is true for both null and "", so either leaves the view as it was. For
     * example, "#336699" becomes the opaque int 0xFF336699 and is set as the text colour.
     */
    public void setColorFilterWhiteLabel(TextView view) {
        if (whiteLabelSettingPresenter == null) return;
        String stringColor = whiteLabelSettingPresenter.colorMain();
        if (!TextUtils.isEmpty(stringColor)) {
            view.setTextColor(Color.parseColor(stringColor));
        }
    }

    /**
     * Same as the single-view form, but the string is parsed again for each element. An empty
     * array changes nothing.
     */
    public void setColorFilterWhiteLabel(TextView[] views) {
        if (whiteLabelSettingPresenter == null) return;
        String stringColor = whiteLabelSettingPresenter.colorMain();
        if (!TextUtils.isEmpty(stringColor)) {
            for (TextView v : views) {
                v.setTextColor(Color.parseColor(stringColor));
            }
        }
    }

    /**
     * ImageView.setColorFilter(int) applies the colour in SRC_ATOP mode. The image keeps its alpha
     * shape but takes the flat colour, so an icon is recoloured rather than blended.
     */
    public void setColorFilterWhiteLabel(ImageView view) {
        if (whiteLabelSettingPresenter == null) return;
        String stringColor = whiteLabelSettingPresenter.colorMain();
        if (!TextUtils.isEmpty(stringColor)) {
            view.setColorFilter(Color.parseColor(stringColor));
        }
    }

    /**
     * Array form of the ImageView helper. Every element gets the same SRC_ATOP filter, parsed once
     * per view.
     */
    public void setColorFilterWhiteLabel(ImageView[] views) {
        if (whiteLabelSettingPresenter == null) return;
        String stringColor = whiteLabelSettingPresenter.colorMain();
        if (!TextUtils.isEmpty(stringColor)) {
            for (ImageView v : views) {
                v.setColorFilter(Color.parseColor(stringColor));
            }
        }
    }

    //region WhiteLabel change color
    private void screenTagDetail() {
        // Uses the photo-dialog colour, not the main colour, for the floating action button's
        // background tint. Only null is filtered out here. A non-null string goes straight to
        // Color.parseColor, and ColorStateList.valueOf makes every state of the button the same
        // colour.
        if (this instanceof TagDetailsActivity) {
            FloatingActionButton fabCapturePhoto = findViewById(R.id.fab);
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null && fabCapturePhoto != null) {
                fabCapturePhoto
                        .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor())));
            }
        }
    }

    /**
     * Recolours the photo manager with the photo-dialog colour.
     */
    private void screenPhotoManager() {
        if (this instanceof PhotosManagerActivity) {
            // Returns early here, unlike the routines that test the presenter together with the
            // colour.
            if (whiteLabelSettingPresenter == null) return;
            FloatingActionButton imvAddNewPhotos = findViewById(R.id.imvAddNewPhotos);
            EditText edtMess = findViewById(R.id.edtMsg);
            AppCompatButton tvSend = findViewById(R.id.tvSend);
            AppCompatButton tvCancel = findViewById(R.id.tvCancel);
            ImageButton imvRotate = findViewById(R.id.imvRotate);
            ImageButton imvDelete = findViewById(R.id.imvDelete);

            if (whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {

                // The add button and the message field are each null-checked, so a layout without
                // them is still coloured.
                if (imvAddNewPhotos != null) {
                    imvAddNewPhotos.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor())));
                }

                // The hint gets the same colour as the typed text, so both are drawn in one
                // colour.
                if (edtMess != null) {
                    edtMess.setTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                    edtMess.setHintTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                }

                // The send and cancel buttons and the rotate and delete icons are dereferenced
                // without a check. The layout must contain all four ids, or a NullPointerException
                // ends the chain.
                tvCancel.setTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                tvSend.setTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                imvDelete.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                imvRotate.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
            }
        }
    }

    /**
     * Tints the audio player with the main colour.
     */
    private void screenAudioFullScreen() {
        if (this instanceof AudioFullScreenActivity) {
            // colorMain() is called once to test and again to read. The inner color != null test
            // repeats this guard.
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton play = findViewById(R.id.playfsBtn);
                ImageButton repeat = findViewById(R.id.repeatBtn);
                ImageButton slow = findViewById(R.id.slowBtn);
                SeekBar timeBar = findViewById(R.id.timeBar);
                if (color != null) {
                    // The seek bar's thumb and progress drawables take SRC_ATOP filters, so the
                    // whole bar shows the main colour regardless of its original colours.
                    timeBar.getThumb().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    timeBar.getProgressDrawable().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);

                    // The play, repeat and slow buttons are filtered on their background
                    // drawables, not their image content.
                    play.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    repeat.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    slow.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Runs two independent blocks. The first gives the lnEditTags container a background built by
     * UIUtils.getShapeDrawableColor from the private-tags colour. The second applies the main
     * colour to the counters and the done text. Either block can run without the other.
     */
    private void screenAddContactsToTag() {
        if (this instanceof AddContactsToTagActivity) {
            LinearLayout lnEditTags = findViewById(R.id.lnEditTags);
            if (lnEditTags != null && whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.privateTagsSelectedColor() != null) {
                lnEditTags.setBackground(UIUtils.getShapeDrawableColor(this, whiteLabelSettingPresenter.privateTagsSelectedColor()));
            }
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtDone = findViewById(R.id.txtDone);
                ImageView ivCountUsers = findViewById(R.id.ivCountUsers);
                AppCompatTextView txtCountPerson = findViewById(R.id.txtCountPerson);
                TextView txtCountUsers = findViewById(R.id.txtCountUsers);
                if (color != null) {
                    // txtCountPerson is passed to UIUtils.setColorFilter and then also gets the
                    // main colour as its text colour.
                    UIUtils.setColorFilter(color, txtCountPerson);
                    txtCountUsers.setTextColor(Color.parseColor(color));
                    ivCountUsers.setColorFilter(Color.parseColor(color));

                    txtCountPerson.setTextColor(Color.parseColor(color));
                    txtDone.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Same container background as the add-contacts screen. The main colour is applied only to the
     * cancel text.
     */
    private void screenNewTag() {
        if (this instanceof NewTagActivity) {
            // Returning on a null presenter lets the later blocks call it without repeating the
            // test.
            if (whiteLabelSettingPresenter == null) return;
            LinearLayout lnEditTags = findViewById(R.id.lnEditTags);
            if (lnEditTags != null && whiteLabelSettingPresenter.privateTagsSelectedColor() != null) {
                lnEditTags.setBackground(UIUtils.getShapeDrawableColor(this, whiteLabelSettingPresenter.privateTagsSelectedColor()));
            }
            if (whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                if (color != null) {

                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The edit-tag screen uses three colour sources. The private-tags colour goes to the container
     * and tag-label backgrounds, the photo-dialog colour to the FAB, and the main colour to the
     * done and cancel texts.
     */
    private void screenEditTag() {
        if (this instanceof EditTagActivity) {
            if (whiteLabelSettingPresenter == null) return;

            LinearLayout lnEditTags = findViewById(R.id.lnEditTags);
            // txtEditTag and txtCancel are found before the colour checks and are not null-checked
            // when used. The layout must contain both ids whenever the matching colour is set.
            TextView txtEditTag = findViewById(R.id.txtEditTag);
            TextView txtCancel = findViewById(R.id.txtCancel);

            if (lnEditTags != null && whiteLabelSettingPresenter.privateTagsSelectedColor() != null) {
                String stringColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
                // getShapeDrawableColor is called once for each view, so the two views get
                // separate drawables built from the same string.
                lnEditTags.setBackground(UIUtils.getShapeDrawableColor(this, stringColor));
                txtEditTag.setBackground(UIUtils.getShapeDrawableColor(this, stringColor));
            }
            FloatingActionButton fabCapturePhoto = findViewById(R.id.fab);
            if (fabCapturePhoto != null && whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                fabCapturePhoto
                        .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor())));
            }
            if (whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtDone = findViewById(R.id.txtDone);
                if (color != null) {
                    txtDone.setTextColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * No view is coloured for the home screen. The presenter's downloadDashboardButtonsDaily is
     * started instead, and only when a presenter exists.
     */
    private void screenDashBoard() {
        if (this instanceof HomeActivity && whiteLabelSettingPresenter != null) {
            whiteLabelSettingPresenter.downloadDashboardButtonsDaily();
        }
    }

    private void screenWelcome() {
        // Runs only for WelcomeActivity, and only on API level 23 (VERSION_CODES.M) or later. The
        // presenter is not consulted.
        if (this instanceof WelcomeActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            insertDummyContactWrapper();
        }
    }

    /**
     * Only the back button of the top-users screen takes the main colour, as a colour filter.
     */
    private void screenTopUser() {
        if (this instanceof TopUsersActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton ivBack = findViewById(R.id.btn_back);
                if (color != null) {
                    ivBack.setColorFilter(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the selected-tags footer. The three texts get the main colour as text colour, and
     * the user-count icon gets it as a filter.
     */
    private void screenSelectedTags() {
        if (this instanceof SelectedTagsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
                AppCompatTextView tvApplySelectedTag = findViewById(R.id.tvApplySelectedTag);
                AppCompatTextView tvNumOfUsers = findViewById(R.id.tvNumOfUsers);
                ImageView ivNumOfUsersSelected = findViewById(R.id.ivNumOfUsersSelected);
                if (color != null) {
                    tvCancel.setTextColor(Color.parseColor(color));
                    tvApplySelectedTag.setTextColor(Color.parseColor(color));
                    tvNumOfUsers.setTextColor(Color.parseColor(color));
                    ivNumOfUsersSelected.setColorFilter(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The null test covers the back and add icons and the cancel text, but not txtSuccess. The
     * layout must provide txtSuccess whenever the other three exist.
     */
    private void screenContacts() {
        if (this instanceof ContactsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton imvBack = findViewById(R.id.ivBackArrow);
                ImageView imvAdd = findViewById(R.id.imgAdd);
                AppCompatTextView txtSuccess = findViewById(R.id.txtSuccess);
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                if (color != null && imvBack != null && imvAdd != null && txtCancel != null) {
                    imvBack.setColorFilter(Color.parseColor(color));
                    imvAdd.setColorFilter(Color.parseColor(color));
                    // txtSuccess gets the colour as a solid background, while the other views are
                    // tinted or recoloured.
                    txtSuccess.setBackgroundColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Second routine for TagDetailsActivity. It runs later in the chain than screenTagDetail and
     * uses the main colour for the header texts and the back arrow.
     */
    private void screenDetailTags() {
        if (this instanceof TagDetailsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtEdit = findViewById(R.id.txtEdit);
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtCountUsers = findViewById(R.id.txtCountUsers);
                ImageButton ivIncomeBack = findViewById(R.id.ivBackArrow);
                if (color != null) {
                    // The user counter gets UIUtils.setColorFilter and then a text colour, the
                    // same pair used for count views on other screens.
                    UIUtils.setColorFilter(color, txtCountUsers);
                    txtCountUsers.setTextColor(Color.parseColor(color));

                    txtCancel.setTextColor(Color.parseColor(color));
                    ivIncomeBack.setColorFilter(Color.parseColor(color));
                    txtEdit.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the card detail screen by id. The back icon and the summary image take filters. The
     * name, link-details and post-comment views take text colours.
     */
    private void screenCardDetailsActivity() {
        if (this instanceof CardDetailsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageView card_detail_back = findViewById(R.id.card_detail_back);
                TextView card_detail_like_count = findViewById(R.id.card_detail_like_count);
                TextView card_detail_name = findViewById(R.id.card_detail_name);
                AppCompatTextView tvCancel = findViewById(R.id.card_detail_name);
                AppCompatTextView tvApplySelectedTag = findViewById(R.id.card_detail_link_details);
                AppCompatTextView txtCountUsers = findViewById(R.id.btnPostComment);
                ImageView ivIncomeBack = findViewById(R.id.card_detail_iv_summary);
                if (color != null) {
                    card_detail_back.setColorFilter(Color.parseColor(color));
                    tvCancel.setTextColor(Color.parseColor(color));
                    tvApplySelectedTag.setTextColor(Color.parseColor(color));
                    txtCountUsers.setTextColor(Color.parseColor(color));
                    ivIncomeBack.setColorFilter(Color.parseColor(color));
                    card_detail_name.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Contact editing colours only the person counter and the done text. The counter gets the same
     * setColorFilter-plus-text-colour pair as other screens.
     */
    private void screenEditContactTags() {
        if (this instanceof EditContactActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtDone = findViewById(R.id.txtDone);
                AppCompatTextView txtCountPerson = findViewById(R.id.txtCountPerson);
                if (color != null) {
                    UIUtils.setColorFilter(color, txtCountPerson);
                    txtCountPerson.setTextColor(Color.parseColor(color));
                    txtDone.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the tag menu. The edit and cancel texts are coloured when both are found. The back
     * image is filtered only when it and both texts are found, and in that case the two texts are
     * set again.
     */
    private void screenTagActivity() {
        boolean isHomeFrames = this instanceof TagMenuActivity;
        if (this instanceof TagMenuActivity) {
            // Both presenter checks return early, so the colour is known to be non-null below.
            if (whiteLabelSettingPresenter == null) return;
            if (whiteLabelSettingPresenter.colorMain() == null) return;
            String color = whiteLabelSettingPresenter.colorMain();
            ImageView ivIncomeBack = findViewById(R.id.ivBackTag);
            AppCompatTextView txtEdit = null;
            TextView txtCancel = null;
            if (isHomeFrames) {
                txtEdit = findViewById(R.id.txtEdit);
                txtCancel = findViewById(R.id.txtCancel);
                if (color != null && txtEdit != null && txtCancel != null) {
                    txtEdit.setTextColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
            if (color != null && txtEdit != null && ivIncomeBack != null && txtCancel != null) {
                ivIncomeBack.setColorFilter(Color.parseColor(color));
                txtEdit.setTextColor(Color.parseColor(color));
                txtCancel.setTextColor(Color.parseColor(color));
            }
        }
    }

    /**
     * Colours the apply, select-all and cancel texts of the add-contacts screen with the main
     * colour.
     */
    private void screenAddContactsActivity() {
        if (this instanceof AddContactsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtSelectAll = findViewById(R.id.txtSelectAll);
                AppCompatTextView txtApply = findViewById(R.id.txtApply);
                if (color != null) {
                    txtApply.setTextColor(Color.parseColor(color));
                    txtSelectAll.setTextColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The simple name SelectedContactsActivity is the one imported from the tags.new_tag package.
     * The chat and invite-friends classes of the same name are written fully qualified in the next
     * two routines.
     */
    private void screenSelectedContactsActivityNewTag() {
        if (this instanceof SelectedContactsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtSelectAll = findViewById(R.id.txtSelectAll);
                AppCompatTextView txtApply = findViewById(R.id.txtApply);
                if (color != null) {
                    txtApply.setTextColor(Color.parseColor(color));
                    txtSelectAll.setTextColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the chat variant of the selected-contacts screen. Its ids (tvCancel, tvApply,
     * tvDeselectAll) differ from the new-tag variant's.
     */
    private void screenSelectedContactsActivityChat() {
        if (this instanceof com.belredex.allysian.ui.chat.compose.selected_contacts.SelectedContactsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
                AppCompatTextView tvApply = findViewById(R.id.tvApply);
                AppCompatTextView tvDeselectAll = findViewById(R.id.tvDeselectAll);
                if (color != null) {
                    tvCancel.setTextColor(Color.parseColor(color));
                    tvApply.setTextColor(Color.parseColor(color));
                    tvDeselectAll.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The invite-friends variant colours only its apply and cancel texts.
     */
    private void screenSelectedContactsActivityInviteFriend() {
        if (this instanceof com.belredex.allysian.ui.contacts.invite_friends.SelectedContactsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtApply = findViewById(R.id.txtApply);
                if (color != null) {
                    txtApply.setTextColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the existing-users screen: the person counter (filter plus text colour), the done
     * text and the back arrow.
     */
    private void screenExistingUsersActivity() {
        if (this instanceof ExistingUsersActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView ivCountPerson = findViewById(R.id.txtCountPerson);
                AppCompatTextView ivDone = findViewById(R.id.txtDone);
                ImageButton ivBackArrow = findViewById(R.id.ivBackArrow);
                if (color != null) {
                    UIUtils.setColorFilter(color, ivCountPerson);
                    ivCountPerson.setTextColor(Color.parseColor(color));
                    ivDone.setTextColor(Color.parseColor(color));
                    ivBackArrow.setColorFilter(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * On the invite screen, txtInvited is filled with the main colour as its background. The
     * counter, cancel and select-all views get it as text colour.
     */
    private void screenInviteFriendsActivity() {
        if (this instanceof InviteFriendsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView ivCancelView = findViewById(R.id.txtCancelView);
                AppCompatTextView ivSelectAll = findViewById(R.id.txtSelectAll);
                AppCompatTextView ivCountPerson = findViewById(R.id.txtCountPerson);
                AppCompatTextView ivInvited = findViewById(R.id.txtInvited);
                if (color != null) {
                    UIUtils.setColorFilter(color, ivCountPerson);
                    ivCountPerson.setTextColor(Color.parseColor(color));
                    ivCancelView.setTextColor(Color.parseColor(color));
                    ivSelectAll.setTextColor(Color.parseColor(color));
                    ivInvited.setBackgroundColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The back button is filtered directly. The like, share and comments buttons are filtered
     * through their background drawables, each in SRC_ATOP mode.
     */
    private void screenChannelPostDetailsActivity() {
        if (this instanceof ChannelPostDetailsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton btnBack = findViewById(R.id.btnBack);
                ImageButton btnLike = findViewById(R.id.btnLike);
                ImageButton btnShare = findViewById(R.id.btnShare);
                ImageButton btnComments = findViewById(R.id.btnViewAllComments);
                if (color != null) {
                    btnBack.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    btnLike.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    btnShare.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    btnComments.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * txtAddContact gets a solid background in the main colour. The cancel text and the person
     * counter are recoloured.
     */
    private void screenAssignTagActivity() {
        if (this instanceof AssignTagActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtCountPerson = findViewById(R.id.txtCountPerson);
                TextView txtAddContact = findViewById(R.id.txtAddContact);
                if (color != null) {
                    txtAddContact.setBackgroundColor(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                    UIUtils.setColorFilter(color, txtCountPerson);
                    txtCountPerson.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the private-tag manager's done, delete, assign and cancel texts, plus its back
     * arrow. All five ids must be present in the layout.
     */
    private void screenEditPrivateTagsActivity() {
        if (this instanceof EditPrivateTagsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtDone = findViewById(R.id.txtDone);
                TextView txtDelete = findViewById(R.id.txtDelete);
                TextView txtAssign = findViewById(R.id.txtAssign);
                TextView txtCancel = findViewById(R.id.txtCancel);
                ImageButton ivBackArrow = findViewById(R.id.ivBackArrow);
                if (color != null) {
                    txtDone.setTextColor(Color.parseColor(color));
                    txtDelete.setTextColor(Color.parseColor(color));
                    txtAssign.setTextColor(Color.parseColor(color));
                    ivBackArrow.setColorFilter(Color.parseColor(color));
                    txtCancel.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Colours the compose screen. The tag-count, contact-count and camera icons get filters, and
     * the cancel, send, tag-count and contact-count texts get text colours.
     */
    private void screenComposeChatActivity() {
        if (this instanceof ComposeChatActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageView ivNumOfContacts = findViewById(R.id.ivNumOfContacts);
                ImageView ivNumOfTags = findViewById(R.id.ivNumOfTags);
                ImageView conversation_camera = findViewById(R.id.conversation_camera);
                AppCompatTextView tvNumOfContacts = findViewById(R.id.tvNumOfContacts);
                AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
                AppCompatTextView tvNumOfTags = findViewById(R.id.tvNumOfTags);
                Button btn_send_message = findViewById(R.id.btn_send_message);
                if (color != null) {
                    ivNumOfTags.setColorFilter(Color.parseColor(color));
                    ivNumOfContacts.setColorFilter(Color.parseColor(color));
                    conversation_camera.setColorFilter(Color.parseColor(color));

                    tvCancel.setTextColor(Color.parseColor(color));
                    btn_send_message.setTextColor(Color.parseColor(color));
                    tvNumOfTags.setTextColor(Color.parseColor(color));

                    tvNumOfContacts.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The only routine with a fallback. If the presenter or its main colour is missing, the else
     * branch reads a colour from preferences.
     */
    private void screenConversationActivity() {
        if (this instanceof ConversationActivitySkylab) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton conversation_back = findViewById(R.id.conversation_back);
                ImageButton conversation_info = findViewById(R.id.conversation_info);
                ImageView conversation_camera = findViewById(R.id.conversation_camera);
                Button btn_send_message = findViewById(R.id.btn_send_message);
                if (color != null) {
                    conversation_info.setColorFilter(Color.parseColor(color));
                    conversation_back.setColorFilter(Color.parseColor(color));
                    conversation_camera.setColorFilter(Color.parseColor(color));
                    btn_send_message.setTextColor(Color.parseColor(color));
                }
            } else {
                // Fall back to the last white-label color saved in preferences
                SharedPreferences colorWLPreferences = getSharedPreferences("ColorWLPreferences", Context.MODE_PRIVATE);
                // The empty-string default means a missing key is caught by TextUtils.isEmpty
                // below, so the views keep their layout colours.
                String colorValue = colorWLPreferences.getString("color_value", "");


                ImageButton conversation_back = findViewById(R.id.conversation_back);
                ImageButton conversation_info = findViewById(R.id.conversation_info);
                ImageView conversation_camera = findViewById(R.id.conversation_camera);
                Button btn_send_message = findViewById(R.id.btn_send_message);

                // A stored value still goes through Color.parseColor. A non-empty string it cannot
                // read would throw IllegalArgumentException here.
                if (!TextUtils.isEmpty(colorValue)) {
                    conversation_info.setColorFilter(Color.parseColor(colorValue));
                    conversation_back.setColorFilter(Color.parseColor(colorValue));
                    conversation_camera.setColorFilter(Color.parseColor(colorValue));
                    btn_send_message.setTextColor(Color.parseColor(colorValue));
                }
            }
        }
    }

    /**
     * Colours the cancel, exit and apply texts when private tags are chosen for an invitation.
     */
    private void screenSelectPrivateTagsActivity() {
        if (this instanceof SelectPrivateTagsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtExit = findViewById(R.id.txtExit);
                AppCompatTextView txtApply = findViewById(R.id.txtApply);
                if (color != null) {
                    txtCancel.setTextColor(Color.parseColor(color));
                    txtExit.setTextColor(Color.parseColor(color));
                    txtApply.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * The back arrow is required in the layout. The call icon is optional and is tinted only when
     * findViewById finds it.
     */
    private void screenChatInfoActivity() {
        if (this instanceof ChatInfoOneToOneActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton ivDetailBack = findViewById(R.id.ivBackArrow);
                ImageView ivDetailCall = findViewById(R.id.ivCall);
                if (color != null) {
                    ivDetailBack.setColorFilter(Color.parseColor(color));
                    if (ivDetailCall != null) {
                        ivDetailCall.setColorFilter(Color.parseColor(color));
                    }
                }
            }
        }
    }

    /**
     * Matches the channel post routine. ImageView.setColorFilter(int) already uses SRC_ATOP, so
     * the back button gets the same effect as the explicit mode used for the others.
     */
    private void screenTrainingPostDetailActivity() {
        if (this instanceof TrainingPostDetailActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton btnBack = findViewById(R.id.btnBack);
                ImageButton btnLike = findViewById(R.id.btnLike);
                ImageButton btnShare = findViewById(R.id.btnShare);
                ImageButton btnComments = findViewById(R.id.btnViewAllComments);
                if (color != null) {
                    btnBack.setColorFilter(Color.parseColor(color));
                    btnLike.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    btnShare.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    btnComments.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Colours only the cancel and done texts of the profile editor.
     */
    private void screenEditProfileActivity() {
        if (this instanceof EditProfileActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.txtCancel);
                AppCompatTextView txtDone = findViewById(R.id.txtDone);
                if (color != null) {
                    txtCancel.setTextColor(Color.parseColor(color));
                    txtDone.setTextColor(Color.parseColor(color));

                }
            }
        }
    }

    /**
     * Filters the back and edit icons of the profile screen with the main colour.
     */
    private void screenProfileActivity() {
        if (this instanceof ProfileActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageView ivProfileBack = findViewById(R.id.user_details_back);
                ImageView ivProfileEdit = findViewById(R.id.user_details_edit);
                if (color != null) {
                    ivProfileBack.setColorFilter(Color.parseColor(color));
                    ivProfileEdit.setColorFilter(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Uses the ids tvCancel and tvApplySelectedTag, the same ones the ecosystem-change routine
     * uses.
     */
    private void screenUserEditIdentityActivity() {
        if (this instanceof UserEditIdentityActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.tvCancel);
                AppCompatTextView txtApply = findViewById(R.id.tvApplySelectedTag);
                if (color != null) {
                    txtCancel.setTextColor(Color.parseColor(color));
                    txtApply.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Identical body to the identity routine, differing only in the class it tests.
     */
    private void screenUserChangeEcosystems() {
        if (this instanceof ChangeEcosystemsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = findViewById(R.id.tvCancel);
                AppCompatTextView txtApply = findViewById(R.id.tvApplySelectedTag);
                if (color != null) {
                    txtCancel.setTextColor(Color.parseColor(color));
                    txtApply.setTextColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Only the back button of the comments screen is recoloured.
     */
    private void screenCommentActivity() {
        if (this instanceof CommentsActivity) {
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.colorMain() != null) {
                String color = whiteLabelSettingPresenter.colorMain();
                ImageButton btnBack = findViewById(R.id.comments_back);
                if (color != null) {
                    btnBack.setColorFilter(Color.parseColor(color));
                }
            }
        }
    }

    //endregion

    @Override
    public void showSuccessUpdate() {
        // The presenter's success callback is forwarded as a single call to
        // Navigator.sendBroadUpdateWL with this activity. No view is changed here.
        Navigator.sendBroadUpdateWL(this);
    }

    /**
     * Recursively strips drawables from a view tree. Setting each drawable's callback to null
     * stops it from holding a reference back to its view. A null root returns at once, so a
     * destroyed screen with no content view is skipped.
     */
    public static void unbindDrawables(View view) {
        if (view == null) return;

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            view.setBackground(null);
        }
        // ImageView is not a ViewGroup, so a view takes at most one of these branches. Its
        // foreground image is dropped, after its background was handled above.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (imageView.getDrawable() != null) {
                imageView.getDrawable().setCallback(null);
                imageView.setImageDrawable(null);
            }
        } else if (view instanceof ViewGroup) {
            // Children are unbound before they are detached below, so the whole subtree is
            // cleared. Nothing is removed while the loop runs, so the child count stays fixed.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            // AdapterView's removeAllViews throws UnsupportedOperationException, so adapter views
            // instead get their adapter cleared. Any exception from either call is swallowed so
            // the rest of the teardown continues.
            try {
                // An AdapterView gets its adapter cleared; other ViewGroups just drop their children
                if (view instanceof AdapterView) {
                    ((AdapterView) view).setAdapter(null);
                } else {
                    ((ViewGroup) view).removeAllViews();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // android.R.id.content is the frame that holds the layout given to setContentView, so the
        // whole screen's views are unbound. This happens after super.onDestroy().
        unbindDrawables(findViewById(android.R.id.content));
        // The collection request follows the unbinding, so the drawables just released are
        // eligible. It is only a hint to the runtime.
        System.gc();
    }
}
