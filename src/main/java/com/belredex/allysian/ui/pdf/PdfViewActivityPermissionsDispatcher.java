/*
 * Runs PdfViewActivity's openPdf and downloadPdf only once the matching storage permission is
 * held. Each check runs the action at once when the permission is granted, otherwise requests it
 * under its own request code. The activity forwards the result to onRequestPermissionsResult,
 * which picks the flow by that code. Opening stores its file in a static pending request that
 * holds the activity weakly; downloading keeps no state, because downloadPdf rebuilds its target
 * file itself.
 */
package com.belredex.allysian.ui.pdf;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PdfViewActivityPermissionsDispatcher {
  /**
   * The two request codes, 20 for open and 19 for download, are how results are routed back to the
   * right flow.
   */
  private static final int REQUEST_OPENPDF = 20;

  private static final String[] PERMISSION_OPENPDF = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_DOWNLOADPDF = 19;

  private static final String[] PERMISSION_DOWNLOADPDF = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds at most one pending open; a newer request replaces an older one, and it is cleared after
   * any open result, granted or not.
   */
  private static GrantableRequest PENDING_OPENPDF;

  private PdfViewActivityPermissionsDispatcher() {
  }

  static void openPdfWithPermissionCheck(@NonNull PdfViewActivity target, File pdfFile) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPDF)) {
      target.openPdf(pdfFile);
    } else {
      PENDING_OPENPDF = new PdfViewActivityOpenPdfPermissionRequest(target, pdfFile);
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPDF, REQUEST_OPENPDF);
    }
  }

  static void downloadPdfWithPermissionCheck(@NonNull PdfViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPDF)) {
      target.downloadPdf();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPDF, REQUEST_DOWNLOADPDF);
    }
  }

  static void onRequestPermissionsResult(@NonNull PdfViewActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADPDF:
        // Proceeds only if every requested permission was granted; on denial nothing happens.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadPdf();
        }
        break;
      case REQUEST_OPENPDF:
        // The null check covers an open result that arrives when no request is pending.
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_OPENPDF != null) {
          PENDING_OPENPDF.grant();
        }
        PENDING_OPENPDF = null;
        break;
      default:
        break;
    }
  }

  private static final class PdfViewActivityOpenPdfPermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so the static pending request does not keep a destroyed activity alive;
     * grant and proceed do nothing once it has been collected.
     */
    private final WeakReference<PdfViewActivity> weakTarget;

    private final File localFile;

    private PdfViewActivityOpenPdfPermissionRequest(PdfViewActivity target, File localFile) {
      this.weakTarget = new WeakReference<>(target);
      this.localFile = localFile;
    }

    @Override
    public void proceed() {
      PdfViewActivity target = weakTarget.get();
      if (target == null) return;
      // Asks for the same permission again under the open request code.
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPDF, REQUEST_OPENPDF);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      PdfViewActivity target = weakTarget.get();
      if (target == null) return;
      target.openPdf(localFile);
    }
  }
}
