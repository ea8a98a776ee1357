/*
 * Holds a list of languages and the code of the checked one; each bound row shows its title and a
 * check mark when its code equals that code. A tap changes the code first, redraws all rows so the
 * mark moves, and only then calls the listener set through setOnSelectLanguageListener.
 */
package com.belredex.allysian.ui.setting.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the language picker; the language in use carries a check mark. A tap makes the row the
 * current language and tells the listener.
 */
class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageHolder> {

    interface OnSelectLanguageListener {
        void onSelectLanguage(Language language);
    }

    private final LayoutInflater inflater;
    private List<Language> dataSource = new ArrayList<>();
    private String currentLanguageCode;
    private OnSelectLanguageListener onSelectLanguageListener;

    LanguagesAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    void setDataSource(List<Language> dataSource) {
        // A null list becomes empty; the list is kept as given and no redraw is triggered, so the
        // caller must notify the adapter after setting it.
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    void setCurrentLanguageCode(String currentLanguageCode) {
        this.currentLanguageCode = currentLanguageCode;
    }

    void setOnSelectLanguageListener(OnSelectLanguageListener onSelectLanguageListener) {
        this.onSelectLanguageListener = onSelectLanguageListener;
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(inflater.inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        Language language = dataSource.get(position);
        holder.tvLanguage.setText(language.title);
        // A null code, on the row or as the current one, leaves the row unchecked.
        boolean current = language.code != null && language.code.equals(currentLanguageCode);
        holder.ivChecked.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            currentLanguageCode = language.code;
            // Every row is rebound so the mark leaves the previous row; the listener then runs
            // with the language captured when this row was bound.
            notifyDataSetChanged();
            if (onSelectLanguageListener != null) {
                onSelectLanguageListener.onSelectLanguage(language);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {

        final TextView tvLanguage;
        final ImageView ivChecked;

        LanguageHolder(View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);
            ivChecked = itemView.findViewById(R.id.ivChecked);
        }
    }
}
