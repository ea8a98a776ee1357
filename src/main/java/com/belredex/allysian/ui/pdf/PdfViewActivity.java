/*
 * Shows a PDF kept in the app cache under a "pdf" folder, downloading it first when it is not
 * there yet. onCreate reads the path and name extras, then sends control through
 * PdfViewActivityPermissionsDispatcher, which calls back into openPdf or downloadPdf once storage
 * permission is held. downloadPdf runs a DownloadTask that streams the URL into the cache file on
 * a background thread; its onPostExecute passes the file back into the open path and dismisses the
 * shared progress dialog. The share button offers the cached file to other apps, and onDestroy
 * stops a running task and hides the dialog.
 */
package com.belredex.allysian.ui.pdf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.joanzapata.pdfview.PDFView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import ul.aws.AWSManager;
import ul.helpers.imagepicker.utils.FileCache;

public class PdfViewActivity extends BaseActivity {

    /**
     * Set only by downloadPdf; kept so onDestroy can cancel a download that is still running.
     */
    private DownloadTask downloadTask;

    /**
     * Shared by downloadPdf, which shows it, and by onPostExecute and onDestroy, which dismiss it;
     * it is not cancelable, so it stays up for the whole download.
     */
    private ProgressDialog progressDialog;

    /**
     * Extra keys written by buildIntent and read back in onCreate.
     */
    public static final String ARG_PDF_PATH = "key_pdf_path";
    public static final String ARG_PDF_NAME = "key_pdf_name";

    PDFView pdfview;
    String pdfPath;
    String pdfName;
    AppCompatTextView shareTextView;
    ImageView backBtn;

    /**
     * pdfPath is joined straight onto the file name in downloadPdf with no separator, so a folder
     * prefix needs its trailing slash, e.g. "docs/" plus "a.pdf".
     */
    public static Intent buildIntent(Context context, String pdfPath, String pdfFileName) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(ARG_PDF_PATH, pdfPath);
        intent.putExtra(ARG_PDF_NAME, pdfFileName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        pdfview = findViewById(R.id.pdfview);
        shareTextView = findViewById(R.id.shareBtn);
        backBtn = findViewById(R.id.backBtn);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.message_loading_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        if (getIntent().getExtras() != null) {
            pdfPath = getIntent().getExtras().getString(ARG_PDF_PATH);
            pdfName = getIntent().getExtras().getString(ARG_PDF_NAME);
        }
        setColorFilterWhiteLabel(backBtn);
        setColorFilterWhiteLabel(shareTextView);
        backBtn.setOnClickListener(v -> PdfViewActivity.this.onBackPressed());
        // This folder must match the one downloadPdf builds, because the existence check and the
        // share button both look at this same file; mkdirs does nothing if the folder already
        // exists.
        FileCache fileCache = new FileCache(this);
        File dir = new File(fileCache.getCacheDir().getAbsolutePath() + "/pdf");
        dir.mkdirs();

        File localFile = new File(dir, pdfName);
        // A file already in the cache is opened directly; otherwise it is fetched first and opened
        // when the fetch finishes.
        if (localFile.exists()) {
            PdfViewActivityPermissionsDispatcher.openPdfWithPermissionCheck(PdfViewActivity.this, localFile);
        } else {
            PdfViewActivityPermissionsDispatcher.downloadPdfWithPermissionCheck(PdfViewActivity.this);
        }

        shareTextView.setOnClickListener(v -> {
            // Existence is checked at click time, so sharing also works for a file whose download
            // finished after onCreate.
            if (localFile.exists()) {
                Uri fileUri = FileProvider.getUriForFile(PdfViewActivity.this, "com.skylab.newage2.provider", localFile);
                Intent sendIntent = ShareCompat.IntentBuilder.from(PdfViewActivity.this)
                        .setType("application/pdf")
                        .setStream(fileUri)
                        .getIntent();
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask does not run onPostExecute, so no PDF load is started on a
        // destroyed activity.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    protected void openPdf(File pdfFile) {
        if (pdfview != null)  pdfview.fromFile(pdfFile).defaultPage(1).enableSwipe(true).load();
    }

    protected void downloadPdf() {
        String url = "https://s3.amazonaws.com/" + AWSManager.S3BucketName + "/" + pdfPath + pdfName;
        FileCache fileCache = new FileCache(this);
        File dir = new File(fileCache.getCacheDir().getAbsolutePath() + "/pdf");
        dir.mkdirs();

        File localFile = new File(dir, pdfName);

        downloadTask = new DownloadTask(localFile);
        // The dialog is shown before execute so that it covers the whole of doInBackground.
        progressDialog.show();
        downloadTask.execute(url);
    }

    @Override
    public void onPause() {
        // Sets the reverse slide pair, so leaving this screen slides the opposite way from the
        // entry set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which resumes the download or the open that was
        // waiting for the permission.
        PdfViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private class DownloadTask extends AsyncTask<String, Void, File> {

        private File fileToSave;

        DownloadTask(File file) {
            fileToSave = file;
        }

        @Override
        protected File doInBackground(String... arg0) {
            // Only the first URL passed to execute is used.
            String fileUrl = arg0[0];

            try {
                URL url = new URL(fileUrl);

                // This connection is used only to read and log the content length, which is -1
                // when the server does not send one; the bytes themselves come from the separate
                // url.openStream() below.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // input stream to read file
                InputStream input = new BufferedInputStream(url.openStream());

                // Output stream to write file
                OutputStream output = new FileOutputStream(fileToSave.getAbsolutePath());

                // 1 KB buffer; each pass writes exactly count bytes, because a read, often the
                // last one, may fill only part of the buffer.
                byte data[] = new byte[1024];

                int count;
                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure deletes the partly written file, so onCreate's existence check will
                // not later treat it as a complete cached copy; null tells onPostExecute that
                // nothing was saved.
                fileToSave.delete();
                return null;
            }
            return fileToSave;
        }

        @Override
        protected void onPostExecute(File file) {
            // On failure nothing is opened, but the dialog is still dismissed.
            if (file != null) {
                PdfViewActivityPermissionsDispatcher.openPdfWithPermissionCheck(PdfViewActivity.this, file);
            }
            progressDialog.dismiss();
        }
    }
}
