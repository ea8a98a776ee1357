/*
 * Shows the chat contacts passed in through the launching intent, lets the user clear every
 * selection, and returns the contacts still marked selected to the caller. onCreate reads the list
 * from the extras under SELECTED_CONTACTS_KEY and hands it to a ContactsAdapter.
 * tappedOnDeselectAll and getSelectedContacts then work on the isSelected flags of the items in
 * that same list. Apply sends the filtered list back with RESULT_OK, while Cancel finishes without
 * setting any result.
 */
package com.belredex.allysian.ui.chat.compose.selected_contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;

import java.util.ArrayList;

public class SelectedContactsActivity extends BaseActivity implements ContactsAdapter.SelectedContactListener {

    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;

    public static final String SELECTED_CONTACTS_KEY = "SELECTED_CONTACTS";

    private ContactsAdapter adapter;

    private ArrayList<ChatContactItem> contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_contacts);
        Bundle data = getIntent().getExtras();
        // When the key is absent, neither contactList nor adapter is assigned, so the list stays
        // empty and the later null checks on contactList also skip the adapter call.
        if (data != null && data.containsKey(SELECTED_CONTACTS_KEY)) {
            contactList = (ArrayList<ChatContactItem>) data.get(SELECTED_CONTACTS_KEY);
            adapter = new ContactsAdapter(getLayoutInflater(), this);
            rvContacts.setAdapter(adapter);
            rvContacts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter.setDataSource(contactList);
        }
    }

    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        // No setResult call here, so the caller receives RESULT_CANCELED, the Activity default.
        finish();
    }

    @OnClick(R.id.tvApply)
    public void tappedOnApply() {
        Intent intent = new Intent();
        // Only flagged items are sent. For example, with three contacts where only the second is
        // selected, the caller gets a one-item list. With no list at all, it gets an empty one.
        intent.putExtra(SELECTED_CONTACTS_KEY, getSelectedContacts());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tvDeselectAll)
    public void tappedOnDeselectAll() {
        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem contact : contactList) {
                contact.isSelected = false;
            }
            // The flags were changed directly on the items, so the adapter must be told, or the
            // visible rows keep their old checked state.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectedContact(ChatContactItem chatContactItem) {

    }

    @Override
    public void unSelectedContact(ChatContactItem chatContactItem) {

    }

    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> selectedList = new ArrayList<>();
        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem item : contactList) {
                if (item.isSelected)
                    selectedList.add(item);
            }
        }
        return selectedList;
    }
}
