/*
 * Shows a reactions screen built from two lists: a horizontal list of reaction types and a
 * vertical list of users. onCreate sets the layout, then gives each RecyclerView a new adapter and
 * a matching linear layout manager.
 */
package com.belredex.allysian.ui.chat_v3;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class ChatReactionsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvReactionsType)
    RecyclerView rvReactionsType;
    @BindView(R.id.rvReactionsUsers)
    RecyclerView rvReactionsUsers;

    private ChatReactionsUserAdapter userAdapter;
    private ChatReactionsTypeAdapter typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView fields are used right after this call, so they must already be bound
        // once the layout is set.
        setContentView(R.layout.activity_chat_reactions_new);
        this.typeAdapter = new ChatReactionsTypeAdapter(getLayoutInflater());
        rvReactionsType.setAdapter(typeAdapter);
        rvReactionsType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.userAdapter = new ChatReactionsUserAdapter(getLayoutInflater());
        rvReactionsUsers.setAdapter(userAdapter);
        rvReactionsUsers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }
}
