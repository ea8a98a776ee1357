/*
 * Binds every spinner row, closed and drop-down alike, through one shared bind step. That step
 * inflates the item layout when no recycled view is given, sets the label from texts and shows or
 * hides the icon at the same index.
 */
package com.belredex.allysian.presentation.auth.newsignup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.belredex.allysian.R;

/**
 * Spinner adapter of labels with an icon each (the live stream privacy and orientation pickers).
 * The item layout holds a TextView spinnerText and an ImageView spinnerIcon; icons[i] goes with
 * texts[i].
 */
public class LiveStreamSpinnerAdapter extends ArrayAdapter<String> {

    private final int resource;
    private final String[] texts;
    /**
     * Parallel to texts by index. It may be null or shorter than texts, and rows past its end then
     * show no icon.
     */
    private final int[] icons;

    public LiveStreamSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull String[] texts, int[] icons) {
        super(context, resource, texts);
        this.resource = resource;
        this.texts = texts;
        this.icons = icons;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so both branches below reset the icon's visibility;
        // otherwise a row could keep the icon of the row it last showed.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView text = view.findViewById(R.id.spinnerText);
        ImageView icon = view.findViewById(R.id.spinnerIcon);
        text.setText(texts[position]);
        // Example: with three texts and two icons, position 2 fails the length check and its icon
        // is hidden.
        if (icons != null && position < icons.length) {
            icon.setImageResource(icons[position]);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return view;
    }
}
