/*
 * Runs a user search each time the trimmed search text changes and lists the results. Tapping a
 * row returns that user to the caller as RESULT_OK with the EXTRA_ values, while the back icon
 * returns RESULT_CANCELED. searchKey holds the latest text, and each answer is checked against it
 * so only the newest search fills the list. Results exclude the logged-in user, and an empty
 * result shows the empty text.
 */
package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches users by name so the new user can pick who referred them. The picked user goes back to
 * the caller (FindReferActivity) as the result extras below.
 */
public class FindReferUserActivity extends BaseActivity {

    /**
     * Keys of the result extras; FindReferActivity reads the picked user back through these same
     * constants.
     */
    public static final String EXTRA_REFER_ID = "refer_id";
    public static final String EXTRA_REFER_FIRST_NAME = "refer_first_name";
    public static final String EXTRA_REFER_LAST_NAME = "refer_last_name";
    public static final String EXTRA_REFER_IMAGE_PATH = "refer_image_path";
    public static final String EXTRA_REFER_IMAGE_NAME = "refer_image_name";

    /** Whole-world range: the referrer can be anywhere. */
    private static final double SEARCH_RANGE = 9.9999999E07;
    /**
     * Only the first page is requested, always from offset 0, so at most 20 matches are listed.
     */
    private static final int PAGE_SIZE = 20;

    private ProgressBar progressBar;
    private TextView emptyText;
    private final UsersAdapter adapter = new UsersAdapter();
    /**
     * Latest search text, compared against each answer's own key to drop stale results.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_find_refer_user);

        EditText edtSearch = findViewById(R.id.edtSearch);
        progressBar = findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.rvUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.ivBack).setOnClickListener(v -> {
            // An explicit cancel, so the caller's onActivityResult skips the result.
            setResult(RESULT_CANCELED);
            finish();
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is trimmed, so "  Ann " searches for "Ann" and text of only spaces
                // counts as empty.
                search(s.toString().trim());
            }
        });
    }

    /**
     * An empty key clears the list, hides the progress bar and the empty text, and sends no
     * request. Otherwise each call starts a new request without cancelling earlier ones. Example:
     * typing "A" then "An" sends two requests; if the "A" answer arrives last, it is dropped
     * because searchKey is now "An".
     */
    private void search(String key) {
        // Recorded before the request so that any answer still pending for an earlier key is
        // recognised as stale.
        searchKey = key;
        if (TextUtils.isEmpty(key)) {
            adapter.setUsers(new ArrayList<>());
            emptyText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Asks the server to include each result's connection to the searcher, searching
        // SEARCH_RANGE from offset 0 with PAGE_SIZE results.
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .addParam("showConnectionToSearcher", true)
                .accountApi()
                .performUserSearchByRange(key, SEARCH_RANGE, 0, PAGE_SIZE, (status, response, exception, objects) -> {
                    // An answer to an older search text is dropped.
                    if (!key.equals(searchKey)) {
                        return;
                    }
                    // Only the answer for the current text hides the progress bar, so it stays
                    // visible while the newest request is pending.
                    progressBar.setVisibility(View.GONE);
                    List<UserEntity> users = new ArrayList<>();
                    // A failed call, a null response or null user locations all fall through with
                    // an empty list, so an error looks the same as no matches.
                    if (status == AltazoApiCall.Status.Valid && response != null && response.getUserLocations() != null) {
                        users = AltazoProxy.userLocationToUserEntity(response.getUserLocations());
                        // The new user cannot have referred themselves.
                        String me = UserDBEntity.loggedInId() == null ? null : String.valueOf(UserDBEntity.loggedInId());
                        List<UserEntity> others = new ArrayList<>();
                        for (UserEntity user : users) {
                            if (me == null || !me.equals(user.user_id)) {
                                others.add(user);
                            }
                        }
                        users = others;
                    }
                    adapter.setUsers(users);
                    // The empty text shows only for a current search that left no users to list.
                    emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    /**
     * Copies the row's user fields into the result extras and closes; null names or image fields
     * go out as null extras.
     */
    private void onUserPicked(UserEntity user) {
        Intent data = new Intent();
        data.putExtra(EXTRA_REFER_ID, user.user_id);
        data.putExtra(EXTRA_REFER_FIRST_NAME, user.first_name);
        data.putExtra(EXTRA_REFER_LAST_NAME, user.last_name);
        data.putExtra(EXTRA_REFER_IMAGE_PATH, user.image_path);
        data.putExtra(EXTRA_REFER_IMAGE_NAME, user.image_name);
        setResult(RESULT_OK, data);
        finish();
    }

    private class UsersAdapter extends RecyclerView.Adapter<UserHolder> {

        private List<UserEntity> users = new ArrayList<>();

        /**
         * Replaces the list reference and redraws every row; the list passed in is kept as is, not
         * copied.
         */
        void setUsers(List<UserEntity> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_refer_user, parent, false);
            return new UserHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            UserEntity user = users.get(position);
            // Null names become empty and the result is trimmed, so a user with only the first
            // name "Ann" shows "Ann" without a trailing space.
            holder.name.setText(String.format("%1$s %2$s",
                    user.first_name == null ? "" : user.first_name,
                    user.last_name == null ? "" : user.last_name).trim());
            // The placeholder is set on every bind, so a recycled row shows no stale picture when
            // this user lacks an image path or name.
            holder.avatar.setImageResource(R.drawable.icn_pipselftagging_user);
            if (!TextUtils.isEmpty(user.image_path) && !TextUtils.isEmpty(user.image_name)) {
                AWSUtils.displayImage(FindReferUserActivity.this, holder.avatar, user.image_path, user.image_name);
            }
            // The listener captures this row's user, so rebinding a recycled holder replaces it
            // with the new user.
            holder.itemView.setOnClickListener(v -> onUserPicked(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Holds the row's avatar and name views, looked up once when the row is created.
     */
    private static class UserHolder extends RecyclerView.ViewHolder {

        final ImageView avatar;
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivAvatar);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
