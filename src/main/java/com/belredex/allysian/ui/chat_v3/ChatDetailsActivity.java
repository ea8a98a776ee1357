/*
 * Chat settings screen that declares view fields for the chat name, avatar, participants, tags,
 * contacts, admins, lock and disturb switches, and the delete, leave and explode actions. onCreate
 * only sets the layout. The fields are filled by ChatDetailsActivity_ViewBinding, which writes
 * them directly.
 */
package com.belredex.allysian.ui.chat_v3;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import org.apmem.tools.layouts.FlowLayout;

import ul.ui.CircularImageView;

public class ChatDetailsActivity extends BaseActivity {

    /**
     * These fields must stay at least package-visible, because the binding class in this package
     * assigns them directly.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSave)
    AppCompatTextView tvSave;
    @BindView(R.id.ivChatAvatar)
    CircularImageView ivChatAvatar;
    @BindView(R.id.edtChatName)
    AppCompatEditText edtChatName;
    @BindView(R.id.tvParticipants)
    AppCompatTextView tvParticipants;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.llAddTags)
    LinearLayout llAddTags;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.llAddContact)
    LinearLayout llAddContact;
    @BindView(R.id.rvAdmins)
    RecyclerView rvAdmins;
    @BindView(R.id.swLockChat)
    Switch swLockChat;
    @BindView(R.id.swDisturb)
    Switch swDisturb;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llLeave)
    LinearLayout llLeave;
    @BindView(R.id.llExplode)
    LinearLayout llExplode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the binding's one-argument constructor, which searches the window's
        // decor view for each id.
        setContentView(R.layout.activity_chat_details_new);
    }
}
