/*
 * Shows a chat room's info screen. For a plain room it shows the other user's avatar, name,
 * location and snooze and do-not-disturb switches. For a dynamic room it shows the room's tag
 * filters instead of participants. onCreate unwraps the room from the intent, binds a presenter
 * and asks it for the tag list or the room detail, and always for photo assets. The presenter
 * answers through the View callbacks, which redraw the screen; most success callbacks reload the
 * room detail so the switches match the server. Back navigation reports to the caller whether
 * history was cleared and the participant count.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.details.PhotoAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

public class ChatInfoOneToOneActivity extends BaseActivity implements ChatInfoOneToOnePresenter.View, PhotoAdapter.ItemClickListener {

    @BindView(R.id.ivAvartar)
    ImageView ivAvatar;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;

    @BindView(R.id.swSnooze)
    SwitchCompat swSnooze;

    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.tvSnooze)
    TextView tvSnooze;

    @BindView(R.id.ivCall)
    ImageView ivCall;

    @BindView(R.id.addView)
    View addView;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.tv_number_user)
    TextView tv_number_user;

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    @BindView(R.id.layout_participants)
    LinearLayout layout_participants;

    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;

    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    @BindView(R.id.llExplode)
    LinearLayout llExplode;

    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;

    private ChatInfoOneToOnePresenter chatDetailPresenter;
    private PhotoAdapter photoAdapter;
    private UserEntity receiverUser;
    private ChatRoomItem chatRoomItem;
    /**
     * Copied from the room; true switches the screen to the tag layout and skips loading the room
     * detail in onCreate.
     */
    private boolean dynamic_status;
    private String owner_room;
    /**
     * Tag filter operator compared against "AND" and "OR" in setupLayout; it comes from the room,
     * from showTagList or from the tag selection result.
     */
    private String operator;
    /**
     * Counts the current user too, so setupLayout displays total_user - 1; e.g. a value of 5 shows
     * 4.
     */
    private int total_user;
    /**
     * Hex color strings for tag backgrounds, filled by getColorFromWhiteLabelSetting; while null,
     * settingWhiteLabelTags falls back to drawable resources.
     */
    private String pathPrivate, pathSmart;
    private String pathPrivateSelected, pathSmartSelected;
    private List<String> listTilte;
    private static final int TAG_REQUEST_CODE = 2;
    private ArrayList<Integer> tagIds;
    private int mode = -1;
    /**
     * Set when tags came from the server or from the selection result. It only changes the label
     * for operator values other than "AND"/"OR": with "" the filter shows off when false and on
     * when true.
     */
    private boolean isLoadListTag;
    /**
     * Set only by a successful history clear; onBackPressed returns RESULT_OK only when it is
     * true.
     */
    private boolean isDeleteHistory = false;

    /**
     * Null means the tags are not known yet, which makes onCreate fetch them; an empty list means
     * there is nothing to draw.
     */
    private List<Tags> selectedList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so the activity's open animation uses these slide
        // animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chat_info_one_to_one);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The room arrives wrapped with Parceler under this key; the fields below are copies
            // taken before any server data arrives.
            if (bundle != null && bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                Parcelable parcelable = bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ");
                chatRoomItem = Parcels.unwrap(parcelable);
                if (chatRoomItem != null) {
                    dynamic_status = chatRoomItem.dynamic_status;
                    operator = chatRoomItem.tag_operator;
                    selectedList = chatRoomItem.selectedTags;
                    total_user = chatRoomItem.total_participants;
                    owner_room = chatRoomItem.owner;
                }
            }
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();

        ChatRoomsDataRepository dataRepo = new ChatRoomsDataRepository(serverAPI);
        // The view is bound before any request below is made, so every presenter callback has an
        // activity to call back.
        chatDetailPresenter = new ChatInfoOneToOnePresenter(dataRepo);
        chatDetailPresenter.bindView(this);
        isLoadListTag = false;

        if (dynamic_status) {
            layout_participants.setVisibility(View.GONE);
            layout_tags.setVisibility(View.VISIBLE);
        } else {
            layout_participants.setVisibility(View.VISIBLE);
            layout_tags.setVisibility(View.GONE);
        }

        photoAdapter = new PhotoAdapter(getLayoutInflater(), this);
        rvImages.setAdapter(photoAdapter);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));

        // Three cases for dynamic rooms: null tags are fetched from the server, a non-empty list
        // is drawn at once, and an empty list draws nothing and fetches no colors.
        if (dynamic_status) {
            if (selectedList == null) {
                chatDetailPresenter.loadListTag(chatRoomItem.room_id);
                isLoadListTag = true;
            } else if (selectedList.size() > 0) {
                getColorFromWhiteLabelSetting();
                checkListTag();
                setupLayout();
            }

        } else {
            chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
        }
        // Photos are requested for every room type, whichever branch ran above.
        chatDetailPresenter.getAssetPhoto(chatRoomItem.room_id, 1);
    }

    private void fillData(){
        // receiverUser is resolved once from the room; later showDetailUI calls replace
        // chatRoomItem but keep this user.
        if (receiverUser == null) {
            receiverUser = chatRoomItem.getRecipientUser();
        }
        AWSUtils.displayCircularImage(this, ivAvatar, receiverUser.image_path, receiverUser.image_name);
        tvName.setText(String.format("%s %s", receiverUser.first_name, receiverUser.last_name));

        // An empty or null location leaves whatever text the view already had.
        if (receiverUser.location != null && !receiverUser.location.isEmpty()) {
            tvLocation.setText(receiverUser.location);
        }

        if (chatRoomItem.isSnoozed()) {
            swSnooze.setChecked(true);
            tvSnooze.setVisibility(View.VISIBLE);
            // snoozed_until is in seconds; DateUtils turns it into a Date and formats it relative
            // to the current time for the snooze label.
            String date = getString(R.string.txt_snooze_chat, DateUtils.getDateFormatAdd(Calendar.getInstance().getTime(), DateUtils.dateFromSecond(chatRoomItem.snoozed_until)));
            tvSnooze.setText(date);
        } else {
            swSnooze.setChecked(false);
            tvSnooze.setVisibility(View.GONE);
        }

        // Both switches are set from server data here, which undoes any toggle the user's tap made
        // before the reload.
        if (chatRoomItem.settings.notdisturb) {
            swDisturb.setChecked(true);
        } else {
            swDisturb.setChecked(false);
        }

        ivCall.setVisibility(View.GONE);
    }

    /**
     * The call icon is hidden in fillData, so this only runs if the view is shown some other way.
     */
    @OnClick(R.id.ivCall)
    public void onClickCall() {
        if (receiverUser == null) {
            receiverUser = chatRoomItem.getRecipientUser();
        }
        // The generated dispatcher checks the permission and calls initiatePhoneCall with the
        // number once it is held.
        ChatInfoOneToOneActivityPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, receiverUser.phone);
    }

    protected void initiatePhoneCall(String number) {
        Navigator.openCallNumber(this, number);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Forwarding the result lets the generated dispatcher finish a call that was waiting for
        // the permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        ChatInfoOneToOneActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.llExplode)
    public void onExplodeClick() {
        Dialog dialog = DialogFactory.createConfirmDialog(
                this, getString(R.string.are_you_sure),
                getString(R.string.confirm_explode_room_msg),
                getString(R.string.cancel), getString(R.string.explode));
        dialog.show();
        // The confirm button is looked up after show(), once the dialog has built its views. Only
        // that button starts the explode request.
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view ->
        {
            dialog.dismiss();
            chatDetailPresenter.explodeChatRoom(chatRoomItem);
        });
    }

    @OnClick(R.id.llDelete)
    public void onDeleteClick() {
        Dialog dialog = DialogFactory.createConfirmDialog(
                this, getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel), getString(R.string.clear_history));
        dialog.show();
        // Clearing history reports back through updateChatRoomsUIAfterDelete, which marks
        // isDeleteHistory for the result sent back on exit.
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view ->
        {
            dialog.dismiss();
            chatDetailPresenter.deleteChatRoom(chatRoomItem);
        });
    }

    @OnClick(R.id.swSnooze)
    public void onSnoozeClick() {

        Calendar myCalendar = Calendar.getInstance();
        // The choice uses the room's stored time, not the switch state. Seconds times 1000.0 gives
        // a double in milliseconds, e.g. 100 becomes 100000.0, so the product cannot overflow an
        // int. A future time unsnoozes without confirmation.
        if (chatRoomItem.snoozed_until * 1000.0 > myCalendar.getTimeInMillis()) {
            chatDetailPresenter.unSnoozeChatRoom(chatRoomItem);
        } else {
            Dialog dialog = DialogFactory.createConfirmDialog(
                    this, getString(R.string.are_you_sure),
                    getString(R.string.confirm_snooze_room_msg),
                    getString(R.string.cancel), getString(R.string.snooze));
            dialog.show();
            dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view ->
            {
                dialog.dismiss();
                chatDetailPresenter.snoozeChatRoom(chatRoomItem);
            });
            dialog.findViewById(R.id.btnCancel).setOnClickListener(view ->
            {
                dialog.dismiss();
                // The tap already toggled the switch, so cancelling flips it back to match the
                // unchanged room.
                swSnooze.setChecked(!swSnooze.isChecked());
            });
        }
    }

    @OnClick(R.id.ivAvartar)
    public void onProfileClick() {
        if (receiverUser == null) {
            receiverUser = chatRoomItem.getRecipientUser();
        }
        Navigator.openUserProfile(this, receiverUser.user_id);
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both extras are put on the intent, but on RESULT_CANCELED no intent is passed, so the
        // caller only gets them after a history clear.
        Intent mintent = new Intent();
        mintent.putExtra("DeleteHistory", isDeleteHistory);
        mintent.putExtra("filter_user_size", total_user);
        if (isDeleteHistory) {
            setResult(RESULT_OK, mintent);
        } else {
            setResult(RESULT_CANCELED);
        }

        super.onBackPressed();
    }

    @OnClick(R.id.swDisturb)
    public void onDisturbSwitch() {
        // Chooses the request from the room's stored setting rather than the switch; the success
        // callbacks reload the room so this stays in step.
        if (!chatRoomItem.settings.notdisturb) {
            chatDetailPresenter.disturbChatroom(chatRoomItem.room_id);
        } else {
            chatDetailPresenter.unDisturbChatroom(chatRoomItem.room_id);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showImageUI(List<AssetData> assets) {

        // An empty list only shows the placeholder; the adapter keeps any photos it already had.
        if (assets.size() > 0) {
            addView.setVisibility(View.GONE);
            photoAdapter.setDataSource(assets);
        } else {
            addView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoImages() {
        addView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.no_image, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteRoomSuccess() {
        // Calls the superclass directly, skipping this class's onBackPressed, so no result is set
        // on this path.
        super.onBackPressed();
    }

    @Override
    public void showDetailUI(ChatRoomItem roomV2) {
        // The details container is made visible only here, once room data has come back from the
        // server.
        llContainer.setVisibility(View.VISIBLE);
        chatRoomItem = roomV2;
        fillData();
    }

    @Override
    public void showLoadingChatRoomsError(Throwable e) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterExplode(ChatRoomItem recipient) {
        // Only shows a message; the screen stays open.
        Toast.makeText(this, R.string.message_exlode_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterSnoozed(ChatRoomItem recipient,
            SnoozeChatRoomResponse.Room room) {
        Toast.makeText(this, R.string.message_snooze_success, Toast.LENGTH_SHORT).show();
        // Reloads the room so fillData redraws the switch and snooze label from the new
        // snoozed_until.
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    @Override
    public void updateChatRoomsUIAfterUnSnoozed(ChatRoomItem recipient,
            SnoozeChatRoomResponse.Room room) {
        Toast.makeText(this, R.string.message_unsnooze_success, Toast.LENGTH_SHORT).show();
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    @Override
    public void updateChatRoomsUIAfterNotDisturbCheck() {
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
        Toast.makeText(this, R.string.disturb_checked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterNotDisturbUnCheck() {
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
        Toast.makeText(this, R.string.disturb_unchecked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterDelete(ChatRoomItem roomItem) {
        // The room is not reloaded; the flag only feeds the result returned by onBackPressed.
        isDeleteHistory = true;
        Toast.makeText(this, R.string.message_clear_history, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTagList(List<Tags> userTagsList, String tag_operator, String owner_room) {
        // A non-empty server list replaces the tags; a null or empty one keeps existing tags or
        // creates an empty list, so checkListTag never gets null.
        if (userTagsList != null && userTagsList.size() > 0) {
            this.selectedList = userTagsList;
        } else if (this.selectedList == null) {
            this.selectedList = new ArrayList<>();
        }

        // Null operator or owner keeps the value taken from the room in onCreate.
        if (tag_operator != null) {
            this.operator = tag_operator;
        }

        if (owner_room != null) {
            this.owner_room = owner_room;
        }

        // Colors are fetched before drawing so settingWhiteLabelTags can use them instead of the
        // fallback drawables.
        getColorFromWhiteLabelSetting();
        checkListTag();
        setupLayout();
    }

    @Override
    public void updateTagsDynamicRomChat(ChatRoomItem roomItem) {
        // Redraws from selectedList, which onActivityResult already replaced with the tags
        // returned by the selection screen.
        checkListTag();
        setupLayout();
    }

    @Override
    public void onItemClicked(AssetData asset) {
        Navigator.openImageViewerActivity(this, asset.file_url);
    }

    /**
     * Marks every shown tag as selected, so updateTagItemUI draws all of them with white text and
     * selected colors; selectedList must not be null.
     */
    private void checkListTag() {
        for (Tags tags : selectedList) {
            tags.isChecked = true;
        }
    }

    /**
     * Rebuilds the whole tag area from selectedList. The private section comes first, then one
     * section per smart-tag group, then the filter label and member count.
     */
    private void setupLayout() {
        layoutFlow.removeAllViews();
        boolean checked = false;
        UserDBEntity user = UserDBEntity.get();
        // Private tags ("tag" or "Private" types) are listed only when the current user owns the
        // room.
        if (user != null && user.user_id.equals(owner_room)) {
            View view_private =
                    getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
            TextView tv_title_group_tag = (TextView) view_private.findViewById(R.id.tv_title_group_tag);
            tv_title_group_tag.setText("Private".toUpperCase());
            layoutFlow.addView(view_private);
            for (Tags tags : selectedList) {
                if (tags.type.equals("tag") || tags.type.equals("Private")) {
                    checked = true;
                    addTagChild(tags, "simple");
                }

            }
            // The header is added before the tags are known, so it is taken out again if no
            // private tag followed it.
            if (!checked) {
                layoutFlow.removeView(view_private);
            }
        }

        // Group titles come back in order of first appearance, so sections follow the order of the
        // tag list.
        listTilte = groupTitle();

        if (listTilte != null && listTilte.size() > 0) {

            for (String title : listTilte) {
                View view =
                        getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                TextView tv_title_group_tag = (TextView) view.findViewById(R.id.tv_title_group_tag);
                tv_title_group_tag.setText(title.toUpperCase());
                layoutFlow.addView(view);
                for (Tags tags : selectedList) {
                    // Tags without a group are skipped, as in groupTitle.
                    if ((tags.type.equals("smart_tag") || tags.type.equals("Smart")) && tags.tag_group != null
                            && tags.tag_group.title.equals(title)) {
                        // Tags in the group titled "Rank" use the star layout; other groups use
                        // the simple chip.
                        if (tags.tag_group.title.equals("Rank")) {
                            addTagChild(tags, "rank");
                        } else {
                            addTagChild(tags, "simple");
                        }
                    }
                }
            }
        }
        // With a null operator the label and count are left as they are.
        if (operator != null && !isLoadListTag) {
            if (operator.equals("AND")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            }

            // The stored total includes the current user; e.g. total_user 4 shows 3.
            tv_number_user.setText((total_user - 1) + "");
        } else if (operator != null && isLoadListTag) {
            if (operator.equals("OR")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            }

            tv_number_user.setText((total_user - 1) + "");
        }
    }

    /**
     * Inflates one tag chip, colors it, sets its title and count, and appends it to layoutFlow.
     * The "rank" layout draws a star image per rank level.
     */
    private void addTagChild(Tags tags, String type) {
        View view;
        TextView txtTitle;
        TextView txtCount;
        String[] arr = null;
        if (type.equals("simple")) {
            view =
                    getLayoutInflater().inflate(R.layout.item_simple_tag, layoutFlow, false);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtCount = (TextView) view.findViewById(R.id.txtCount);
        } else {
            view =
                    getLayoutInflater().inflate(R.layout.item_rank_tag, layoutFlow, false);
            LinearLayout layoutRankStart = (LinearLayout) view.findViewById(R.id.layoutRankStart);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtCount = (TextView) view.findViewById(R.id.txtCount);
            // The rank title is split on spaces. With more than three words, the third must be an
            // integer giving the star count; e.g. "A b 2 c" draws 2 stars and shows the title "A".
            arr = tags.title.split(" ");
            if (arr.length > 3) {
                int number = Integer.parseInt(arr[2]);
                for (int i = 0; i < number; i++) {
                    ImageView img = new ImageView(this);
                    LinearLayout.LayoutParams imageParam =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageParam.setMargins(0, 0, 4, 0);
                    img.setLayoutParams(imageParam);
                    img.setImageResource(R.drawable.icn_rank_start);
                    layoutRankStart.addView(img);
                }
            }
        }

        // Colors are applied before the texts; updateTagItemUI finds the same title and count
        // views by id.
        updateTagItemUI(tags, view);
        if (type.equals("simple")) {
            txtTitle.setText(tags.title);
        } else {
            if (arr != null) {
                // arr is set for every rank chip, so the first word is shown even when no stars
                // were drawn.
                txtTitle.setText(arr[0]);
            }
        }
        txtCount.setText(String.valueOf(tags.userCount));
        layoutFlow.addView(view);
    }

    /**
     * Unchecked tags get grey text and light backgrounds, checked ones white text and selected
     * backgrounds. The tag's type decides between private and smart colors.
     */
    private void updateTagItemUI(Tags tag, View view) {
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtCount = (TextView) view.findViewById(R.id.txtCount);
        LinearLayout lnTags = (LinearLayout) view.findViewById(R.id.lnTags);

        if (!tag.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            txtCount.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, tag, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            txtCount.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, tag, true);
        }
    }

    private void getColorFromWhiteLabelSetting() {
        // whiteLabelSettingPresenter comes from BaseActivity. When it is null, fixed fallback
        // colors are used so all four color fields end up set.
        if (whiteLabelSettingPresenter != null) {
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";
            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }
    }

    private void settingWhiteLabelTags(LinearLayout lnTags, Tags tag, boolean isChecked) {
        if (!isChecked) {
            // Uses the configured colors only when both unselected colors and the container exist;
            // otherwise it falls back to drawable resources. requireNonNull throws if the layout
            // has no lnTags view.
            if (pathPrivate != null && pathSmart != null && lnTags != null) {

                lnTags.setBackground(UIUtils.getShapeDrawableColor(this,
                        tag.type.equals("tag") || tag.type.equals("Private") ? pathPrivate
                                : pathSmart));
            } else {
                Objects.requireNonNull(lnTags)
                        .setBackgroundResource(
                                tag.type.equals("tag") || tag.type.equals("Private") ? R.drawable.bg_light_pink_radius
                                        : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (pathPrivate != null && pathSmart != null && lnTags != null) {

                lnTags.setBackground(UIUtils.getShapeDrawableColor(this,
                        tag.type.equals("tag") || tag.type.equals("Private") ? pathPrivateSelected
                                : pathSmartSelected));
            } else {
                Objects.requireNonNull(lnTags)
                        .setBackgroundResource(
                                tag.type.equals("tag") || tag.type.equals("Private") ? R.drawable.bg_pink_radius
                                        : R.drawable.bg_green_radius);
            }
        }
    }


    /**
     * Collects the distinct group titles of smart tags in first-seen order, skipping tags with no
     * group; e.g. groups Rank, Skill, Rank give [Rank, Skill]. Also stores the result in
     * listTilte.
     */
    private List<String> groupTitle() {
        listTilte = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (Tags tags : selectedList) {
                if ((tags.type.equals("smart_tag") || tags.type.equals("Smart"))
                        && tags.tag_group != null
                        && !listTilte.contains(tags.tag_group.title)) {
                    listTilte.add(tags.tag_group.title);
                }
            }
        }
        return listTilte;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return for TAG_REQUEST_CODE; data must be non-null here.
        if (resultCode == RESULT_OK && requestCode == TAG_REQUEST_CODE) {
            String operator = "";
            ArrayList<Integer> selected_ids = new ArrayList<Integer>();
            Bundle extras = data.getExtras();
            // If either key is missing, the request is sent with an empty operator and no ids;
            // with isLoadListTag set, setupLayout then labels the filter as on.
            if (extras != null && extras.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")
                    && extras.containsKey("SelectingTagsActivity.FILTER")) {
                operator = extras.getString("SelectingTagsActivity.FILTER");
                selected_ids =
                        (ArrayList<Integer>) extras.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
            }
            // The shared result list holds the matched users; adding 1 counts the current user,
            // which setupLayout takes away again for display.
            total_user = UserChatResultList.getInstance().getData().size() + 1;
            this.operator = operator;
            // The returned tags replace the current ones before the request is sent, so
            // updateTagsDynamicRomChat can redraw without fetching them.
            selectedList =
                    Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));


            EditChatRoomRequest editChatRoomRequest =
                    new EditChatRoomRequest(selected_ids, operator);
            // Marks the tags as loaded so setupLayout uses the operator rules for loaded lists.
            isLoadListTag = true;

            // Saves the new tag ids and operator for the room; the presenter then calls
            // updateTagsDynamicRomChat to redraw.
            chatDetailPresenter.updateTagsDynamicRomChat(chatRoomItem, editChatRoomRequest);
        }
    }
}
