/*
 * Lets the user pick device contacts and send them an SMS invitation that carries a Branch short
 * link. onCreate reads either training-post or channel-post identifiers from the extras, then asks
 * the permissions dispatcher to load contacts, which reaches the presenter only once READ_CONTACTS
 * is granted. Selection is stored in the Contact objects held by InviteFriendsAdapter, and
 * countSelected and isShowInvite recount it after each change to update the counters and choose
 * which search bar shows. onClickInvited builds one BranchUniversalObject with referrer metadata
 * and adds post metadata when a training or channel post is complete. Otherwise it fetches app
 * info, and in each case it opens the messaging screen with the link.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.Collections;
import java.util.List;

public class InviteFriendsActivity extends BaseActivity implements InviteFriendsPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;
    @BindView(R.id.txtInvited)
    TextView txtInvited;
    @BindView(R.id.edtSearch)
    TextView edtSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSelectAll)
    TextView txtSelectAll;
    @BindView(R.id.pb_load_skylab)
    ProgressBar pb_load_skylab;

    private InviteFriendsAdapter inviteFriendsAdapter;
    private InviteFriendsPresenter inviteFriendsPresenter;
    /**
     * Rebuilt on each invite tap and kept in a field so that the asynchronous app-info callback
     * can still add to it.
     */
    private BranchUniversalObject branchUniversalObject;

    //Training post information
    private String levelId, tierId, postId, tierTitle;
    //Channel post information
    private String chanelId, chanelPostId, chanelPostTitle;

    //attach information
    private String postTitle, postImage, postSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        setupRecyclerView();
        inviteFriendsPresenter = new InviteFriendsPresenter();
        inviteFriendsPresenter.bindView(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Training extras win when both kinds are present, because the channel check is only
            // an else; the attach fields below are read for either kind.
            if (mBundle.containsKey("training_post_id")) {
                levelId = mBundle.getString("training_level_id");
                tierId = mBundle.getString("training_tier_id");
                postId = mBundle.getString("training_post_id");
                tierTitle = mBundle.getString("training_tier_title");
            } else if (mBundle.containsKey("chanel_post_id")) {
                chanelId = mBundle.getString("chanel_channel_id");
                chanelPostId = mBundle.getString("chanel_post_id");
                chanelPostTitle = mBundle.getString("chanel_post_title");
            }
            postImage = mBundle.getString("post_image");
            postTitle = mBundle.getString("post_title");
            postSummary = mBundle.getString("post_summary");
        }
        // Contacts load now if READ_CONTACTS is already granted, and otherwise after the
        // permission prompt returns.
        InviteFriendsActivityPermissionsDispatcher.loadContactsDataWithPermissionCheck(this);
    }


    /**
     * Called by the dispatcher once the permission check passes; it is not private so that the
     * dispatcher class in this package can reach it.
     */
    protected void loadContactsData() {
        inviteFriendsPresenter.takeAllContact(getContentResolver());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to the dispatcher, which loads contacts on a grant or shows the
        // settings dialog on a permanent denial.
        InviteFriendsActivityPermissionsDispatcher.onRequestPermissionsResult(InviteFriendsActivity.this, requestCode, grantResults);
    }


    /**
     * Shown when the permission was denied and the system will no longer prompt; Allow sends the
     * user to the app's system settings page.
     */
    protected void neverAskContactsPermissionsSelected() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.contacts_pms_details_invite_friends))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) ->
                        Navigator.openDeviceAppSetting(getContext()))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void setupRecyclerView() {
        // The spinner starts hidden and shows only while an invitation link is being built.
        hideProgressBar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        inviteFriendsAdapter = new InviteFriendsAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(inviteFriendsAdapter);
    }

    @OnClick(R.id.txtSelectAll)
    public void onClickSelectAll(View view) {
        TextView textView = (TextView) view;
        // The label's selected state acts as the toggle: each tap flips it, swaps its text, and
        // passes the new state to the presenter's setCheckedListUser.
        textView.setSelected(!textView.isSelected());
        textView.setText(getString(textView.isSelected() ? R.string.txt_deselect_all : R.string.txt_select_all));
        inviteFriendsPresenter.setCheckedListUser(textView.isSelected());
        isShowInvite();
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Opens a screen with the contacts currently ticked in the adapter.
        Navigator.openFriendContacts(this, inviteFriendsPresenter.getUserListSelected(inviteFriendsAdapter.getDataSource()));
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the collapsed search row for the editable field and gives that field focus before
        // raising the keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        //showing the keyboard
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    //listener text change
    @OnTextChanged(value = R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Every text change is passed to the presenter's searchContacts.
        inviteFriendsPresenter.searchContacts(text);
    }

    @OnClick(R.id.txtInvited)
    public void onClickInvited() {
        // The spinner is hidden again on each exit path: no recipients, no logged-in user, a link
        // error, an app-info error, or success.
        showProgressBar();
        // Recipient string built from the adapter's contacts; an empty or null result falls
        // through to the toast at the end.
        String listContact = inviteFriendsPresenter.getListContact(inviteFriendsAdapter.getDataSource());
        if (!TextUtils.isEmpty(listContact)) {
            UserDBEntity loggedInUser = UserDBEntity.get();
            // Without a logged-in user there is no referrer to embed, so the invitation stops here
            // without a message.
            if (loggedInUser == null) {
                hideProgressBar();
                return;
            }
            if (loggedInUser != null)
                branchUniversalObject = new BranchUniversalObject()
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .addContentMetadata("refer", loggedInUser.user_id)
                        .addContentMetadata("refer_first_name", loggedInUser.first_name)
                        .addContentMetadata("refer_last_name", loggedInUser.last_name)
                        .addContentMetadata("refer_image_name", loggedInUser.image_name)
                        .addContentMetadata("refer_image_path", loggedInUser.image_path);
            // A training share needs all four training values; if any is missing the channel share
            // is tried, and failing that the app itself is shared.
            if (levelId != null && tierId != null && postId != null && tierTitle != null) {
                branchUniversalObject
                        .setTitle(postTitle)
                        .setContentImageUrl(postImage)
                        .setContentDescription(postSummary)
                        .addContentMetadata("training_level_id", levelId)
                        .addContentMetadata("training_tier_id", tierId)
                        .addContentMetadata("training_tier_title", tierTitle)
                        .addContentMetadata("training_post_id", postId);
                // The short link is generated asynchronously, so the SMS composer opens inside the
                // callback once the URL exists, with the post title, app name and URL filled into
                // share_message_post.
                branchUniversalObject.generateShortUrl(this, new LinkProperties(), (url, error) -> {
                    if (error == null && loggedInUser != null) {
                        // Records the share with the post id and the number of ticked contacts,
                        // tagged as a post share sent by sms.
                        inviteFriendsPresenter.setSharedContent(loggedInUser.user_id, postId,
                                countSelected(), "post_share", "sms");
                        Navigator.openCallMessage(this, listContact, String.format(getString(R.string.share_message_post), postTitle, getString(R.string.app_name), url));
                        hideProgressBar();
                    } else {
                        hideProgressBar();
                        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (chanelId != null && chanelPostId != null && chanelPostTitle != null) {
                branchUniversalObject
                        .setTitle(postTitle)
                        .setContentImageUrl(postImage)
                        .setContentDescription(postSummary)
                        .addContentMetadata("chanel_channel_id", chanelId)
                        .addContentMetadata("chanel_post_id", chanelPostId)
                        .addContentMetadata("chanel_post_title", chanelPostTitle);
                // Same flow as the training share, except that the recorded id is the channel post
                // id.
                branchUniversalObject.generateShortUrl(this, new LinkProperties(), (url, error) -> {
                    if (error == null && loggedInUser != null) {
                        inviteFriendsPresenter.setSharedContent(loggedInUser.user_id, chanelPostId,
                                countSelected(), "post_share", "sms");
                        Navigator.openCallMessage(this, listContact, String.format(getString(R.string.share_message_post), postTitle, getString(R.string.app_name), url));
                        hideProgressBar();
                    } else {
                        hideProgressBar();
                        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                //Create white label repository
                WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
                //Share app info use case
                new ShareAppInfo(repository, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<AppInfoToShare>() {
                    @Override
                    public void onNext(AppInfoToShare appInfoToShare) {
                        super.onNext(appInfoToShare);
                        // The title is the app name instead of a post title, and the image and
                        // description come from the fetched app info.
                        branchUniversalObject
                                .setTitle(getString(R.string.app_name))
                                .setContentImageUrl(appInfoToShare.getAppIconUrl())
                                .setContentDescription(appInfoToShare.getDescription());
                        // Uses getContext() because, inside the anonymous subscriber, this does
                        // not refer to the activity.
                        branchUniversalObject.generateShortUrl(getContext(), new LinkProperties(), (url, error) -> {
                            if (error == null && loggedInUser != null) {
                                // This call carries no post id and tags the share as
                                // contacts_share.
                                inviteFriendsPresenter.setSharedContent(loggedInUser.user_id,
                                        countSelected(), "contacts_share", "sms");
                                // The message is the app description, then a space, then the link.
                                Navigator.openCallMessage(InviteFriendsActivity.this, listContact, appInfoToShare.getDescription() + " " + url);
                                hideProgressBar();
                            } else {
                                hideProgressBar();
                                Toast.makeText(InviteFriendsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the app info cannot be fetched no link is made, so the spinner is
                        // hidden and the error text is shown.
                        super.onError(e);
                        hideProgressBar();
                        Toast.makeText(InviteFriendsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            hideProgressBar();
            // Reached when getListContact returns null or an empty string.
            Toast.makeText(this, R.string.all_contacts_no_phone, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        super.onBackPressed();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showContentUsersUi(List<Contact> newContacts) {
        // Sorts in place by the natural order of Contact, so the list passed in is reordered as
        // well.
        Collections.sort(newContacts);
        inviteFriendsAdapter.setDataSource(newContacts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results for request code 14 reach the presenter.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                inviteFriendsPresenter.getIntentUsers(data);
            }
        }
    }

    @Override
    public void onUserClick() {
        isShowInvite();
    }

    /**
     * With at least one contact ticked, the invite label and the editable search show and the
     * collapsed search row hides; at zero the reverse happens. For example, three ticked contacts
     * put 3 into the invite label and "3" on the counter.
     */
    private void isShowInvite() {
        int countChecked = countSelected();
        txtInvited.setText(getString(R.string.invite_friends_txt_count_people, String.valueOf(countChecked)));
        txtInvited.setVisibility(countChecked > 0 ? View.VISIBLE : View.GONE);
        txtCountPerson.setText(String.valueOf(countChecked));
        lnSearch.setVisibility(countChecked > 0 ? View.GONE : View.VISIBLE);
        lnEdiText.setVisibility(countChecked > 0 ? View.VISIBLE : View.GONE);
    }

    private void showProgressBar() {
        pb_load_skylab.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        pb_load_skylab.setVisibility(View.GONE);
    }

    /**
     * Scans the whole adapter list on each call, so an empty list gives 0 and the cost grows with
     * the number of contacts.
     */
    private int countSelected() {
        int countChecked = 0;
        List<Contact> dataSource = inviteFriendsAdapter.getDataSource();
        for (Contact contactEntity : dataSource) {
            if (contactEntity.isSelected) {
                countChecked++;
            }
        }
        return countChecked;
    }

    //hide soft key board
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard for whichever view still has focus as the screen is destroyed.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
