// Stands in for android-pdfview (com.joanzapata.pdfview:android-pdfview, not served), plain stand-in: shows the
// default page of a PDF file, drawn by the platform's android.graphics.pdf.PdfRenderer (no paging or zoom).
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {

    private final ImageView pageView;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new ImageView(context);
        pageView.setAdjustViewBounds(true);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file, int page) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int index = Math.max(0, Math.min(page - 1, renderer.getPageCount() - 1));
            try (PdfRenderer.Page pdfPage = renderer.openPage(index)) {
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                int height = Math.max(1, width * pdfPage.getHeight() / Math.max(1, pdfPage.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageView.setImageBitmap(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "Cannot show " + file, e);
        }
    }

    public class Configurator {

        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, counted from 1. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** There is one page on screen: nothing to swipe. */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public void load() {
            // This stub decodes and draws one page synchronously on the calling thread.
            // android-pdfview decodes in the background and lets the user move between the pages
            // of the file.
            show(file, defaultPage);
        }
    }
}
