package com.belredex.allysian.ui.pdf;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;

import timber.log.Timber;

/**
 * Builds the row that stands for a PDF content of a post: its title, its summary and a document
 * icon. A tap opens the document in PdfViewActivity and tells the listener, if any, which
 * content was opened.
 */
public class PDFHelper {

    private final Context context;

    private PDFHelper(Context context) {
        this.context = context;
    }

    /**
     * A helper that inflates with the given (themed) context. It keeps no state between calls,
     * so each screen gets its own.
     */
    public static PDFHelper getInstance(Context context) {
        return new PDFHelper(context);
    }

    /**
     * @param filePath   folder of the document (prefix of its storage key)
     * @param fileName   name of the document
     * @param summary    text under the title; the line is hidden when empty
     * @param title      title of the row
     * @param contentId  id handed to the listener when the document is opened; may be null
     * @param listener   told when the document is opened; may be null
     * @param brandColor "#RRGGBB" color for the title and the icon; null keeps the defaults
     */
    public View getPDFView(String filePath, String fileName, String summary, String title,
                           String contentId, OpenPDFViewListener listener, String brandColor) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_post_details_pdf, null);
        TextView tvTitle = view.findViewById(R.id.tvPdfTitle);
        TextView tvSummary = view.findViewById(R.id.tvPdfSummary);
        ImageView ivIcon = view.findViewById(R.id.ivPdfIcon);

        tvTitle.setText(TextUtils.isEmpty(title) ? fileName : title);
        if (TextUtils.isEmpty(summary)) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setText(summary);
            tvSummary.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(brandColor)) {
            try {
                int color = Color.parseColor(brandColor);
                tvTitle.setTextColor(color);
                ivIcon.setColorFilter(color);
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            }
        }

        view.setOnClickListener(v -> {
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            v.getContext().startActivity(PdfViewActivity.buildIntent(v.getContext(), filePath, fileName));
            if (listener != null) {
                listener.onOpenedPDF(contentId);
            }
        });
        return view;
    }

    /**
     * Told when the user opens a PDF content.
     */
    public interface OpenPDFViewListener {
        void onOpenedPDF(String contentId);
    }
}
