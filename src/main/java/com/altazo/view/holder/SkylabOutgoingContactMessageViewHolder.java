/*
 * On a contact tap, after the parent's handling, downloads the attached vCard into the app's own
 * external Downloads directory and waits for the media scanner to index it. The scan callback adds
 * the message image as a JPEG photo, rewrites the file as vCard 3.0 and opens it through a
 * FileProvider URI, so the file is edited only after both callbacks complete. The class also holds
 * an Rx helper that copies a URL's body into a file.
 */
package com.altazo.view.holder;

import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.common.tasks.DownloadFileFromURL;
import com.altazo.common.view.holders.OutgoingContactMessageViewHolder;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.ImageType;
import ezvcard.property.Photo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import rx.Observable;
import rx.Subscriber;

public class SkylabOutgoingContactMessageViewHolder extends OutgoingContactMessageViewHolder {

    public SkylabOutgoingContactMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    /**
     * Does nothing until subscribed; it then emits the output file once the whole body is copied,
     * and an IOException from connecting, reading or writing goes to onError.
     */
    private Observable<File> downloadFile(final String url, final File outputFile) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    URL u = new URL(url);
                    URLConnection conn = u.openConnection();
                    int contentLength = conn.getContentLength();

                    DataInputStream stream = new DataInputStream(u.openStream());

                    // The buffer size is the connection's reported content length, and readFully
                    // blocks until the buffer is exactly full, throwing an EOFException, and so
                    // calling onError, if the stream ends first.
                    byte[] buffer = new byte[contentLength];
                    stream.readFully(buffer);
                    stream.close();

                    DataOutputStream fos = new DataOutputStream(new FileOutputStream(outputFile));
                    fos.write(buffer);
                    fos.flush();
                    fos.close();
                    subscriber.onNext(outputFile);
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    protected void onContactClick(ChatKitNoteFullResponse entity) {
        super.onContactClick(entity);
        if (entity.hasAttachedContact()) {
            // getExternalFilesDir gives an app-specific directory, so unlike the incoming holder
            // this one does not write to the shared storage root.
            ContextWrapper cw = new ContextWrapper(itemView.getContext());
            DownloadFileFromURL downloader = new DownloadFileFromURL(
                    cw.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName(entity.getComment()), path -> {
                MediaScannerConnection.scanFile(itemView.getContext(), new String[]{path}, null, (scanPath, scanUri) -> {
                    File vcf = new File(scanPath);
                    try {
                        // Only the first card in the file is edited and written back; a parse or
                        // write failure is printed and nothing opens.
                        VCard vCard = Ezvcard.parse(vcf).first();
                        Photo p = new Photo(entity.getImageUrl(), ImageType.JPEG);
                        vCard.addPhoto(p);
                        Ezvcard.write(vCard).version(VCardVersion.V3_0).go(vcf);

                        Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                        // The authority must match a FileProvider the app declares, and the read
                        // grant lets the contact app open the app-specific file.
                        contactIntent.setDataAndType(FileProvider.getUriForFile(itemView.getContext(), "com.skylab.newage2.provider", vcf), "text/x-vcard");
                        contactIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        itemView.getContext().startActivity(contactIntent);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                });
            });
            downloader.execute(entity.getAttachedAssetURL());
        }
    }

    private static String fileName(String name) {
        return name == null ? null : new File(name).getName();
    }
}
