/*
 * Loads a chat album, keeps the image and video assets of its notes, and shows them in a
 * four-column grid that a search box can filter. onViewCreated wires the views and the search
 * listeners, then starts loadMedia with the album from the fragment arguments. When the reply
 * arrives, allMedia is rebuilt and passed to showMedia. showMedia is the only place that fills the
 * adapter, and it always filters from allMedia. Search typing, cancelling and a finished load all
 * funnel into showMedia.
 */
package com.belredex.allysian.ui.chat_v3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * The photos and videos sent in a chat (the assets attached to the notes of its album), in a grid,
 * with a search bar that filters them by caption or file name.
 */
public class ChatMediaFragment extends BaseFragment {

    /**
     * Arguments key under which newInstance stores the album as a Serializable and onViewCreated
     * reads it back.
     */
    private static final String ARG_ALBUM = "album_response";

    /**
     * None of these views is set in this class, yet onViewCreated uses them without null checks,
     * so they must be assigned before it runs.
     */
    LinearLayout lnEdiText;
    ClearableEditText edtSearch;
    AppCompatTextView txtCancel;
    LinearLayout lnSearch;
    LinearLayout txtSearch;
    RecyclerView rvMediaList;

    private MediaAdapter mediaAdapter;
    /**
     * Unfiltered media of the album. Each load replaces it, and showMedia only reads it to build
     * the filtered list.
     */
    private final List<AssetFullResponse> allMedia = new ArrayList<>();

    public static ChatMediaFragment newInstance(AlbumFullResponse album) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ALBUM, album);
        ChatMediaFragment fragment = new ChatMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_media;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, so showMedia does nothing when it is called before the view
        // exists.
        mediaAdapter = new MediaAdapter(getLayoutInflater());
        rvMediaList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMediaList.setAdapter(mediaAdapter);

        // One listener serves both the search row and the search label: it swaps the row for the
        // edit box and focuses it.
        View.OnClickListener openSearch = v -> {
            lnEdiText.setVisibility(View.VISIBLE);
            lnSearch.setVisibility(View.GONE);
            edtSearch.requestFocus();
            UIUtils.showSoftKeyboard(getActivity(), edtSearch);
        };
        lnSearch.setOnClickListener(openSearch);
        txtSearch.setOnClickListener(openSearch);
        txtCancel.setOnClickListener(v -> {
            edtSearch.setText("");
            lnEdiText.setVisibility(View.GONE);
            lnSearch.setVisibility(View.VISIBLE);
            UIUtils.hideSoftKeyboard(getActivity());
            // The full list is restored explicitly after the text is cleared.
            showMedia("");
        });
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String textSearch) {
                showMedia(textSearch);
            }
        });

        // With no arguments or no album, nothing is loaded and the grid stays empty.
        AlbumFullResponse album = getArguments() != null ? (AlbumFullResponse) getArguments().getSerializable(ARG_ALBUM) : null;
        if (album != null) {
            loadMedia(album.getAlbumId());
        }
    }

    /**
     * Gets the chat's album again, so notes sent since the album was handed over are included.
     */
    private void loadMedia(Long albumId) {
        // A null id or a detached fragment ends the load quietly, leaving the current list in
        // place.
        if (albumId == null || getContext() == null) return;
        AltazoApiHelper.set(getContext()).albumApi().performGetAlbum(albumId, (status, albumResponse, exception, params) -> {
            // On failure only a log entry is written, and the media already shown stay.
            if (status != AltazoApiCall.Status.Valid || albumResponse == null) {
                Timber.e(exception, "Chat media: album %s not loaded", albumId);
                return;
            }
            runOnUiThreadIfFragmentAlive(() -> {
                // Cleared before refilling, so a second load replaces the list rather than adding
                // to it.
                allMedia.clear();
                if (albumResponse.getComments() != null) {
                    for (NoteFullResponse note : albumResponse.getComments()) {
                        // Notes that are null or have no assets are skipped. Assets of any type
                        // other than image or video are dropped.
                        if (note == null || note.getAttachedAssets() == null) continue;
                        for (AssetFullResponse asset : note.getAttachedAssets()) {
                            if (asset.getMediaType() == MediaType.IMAGE || asset.getMediaType() == MediaType.VIDEO) {
                                allMedia.add(asset);
                            }
                        }
                    }
                }
                // The current search text is applied again, so a filter typed while the album was
                // loading still holds.
                showMedia(edtSearch != null && edtSearch.getText() != null ? edtSearch.getText().toString() : "");
            });
        });
    }

    /**
     * Builds a new list for each call. For example, the search " Beach " becomes the key "beach",
     * which matches a caption "Beach day" or a file name "BEACH.jpg". An empty key keeps every
     * asset.
     */
    private void showMedia(String search) {
        if (mediaAdapter == null) return;
        List<AssetFullResponse> shown = new ArrayList<>();
        String key = search == null ? "" : search.trim().toLowerCase(Locale.getDefault());
        for (AssetFullResponse asset : allMedia) {
            if (key.isEmpty() || contains(asset.getCaption(), key) || contains(asset.getFileName(), key)) {
                shown.add(asset);
            }
        }
        mediaAdapter.setDataSource(shown);
    }

    /**
     * Null or empty text never matches. Only the text is lowercased here, because showMedia has
     * already lowercased the key with the same default locale.
     */
    private static boolean contains(String text, String key) {
        return !TextUtils.isEmpty(text) && text.toLowerCase(Locale.getDefault()).contains(key);
    }
}
