package com.belredex.allysian.live_stream;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.belredex.allysian.R;

/**
 * Shared pieces of the live stream screens: the heart pictures that float up, and the dialogs.
 */
public class Utils {

    /**
     * Pictures of the floating hearts; one is picked at random for each heart.
     */
    public static final int[] heartRes = {
            R.drawable.icn_big_heart_red,
            R.drawable.icn_big_heart_white,
            R.drawable.icn_big_heart_empty
    };

    /**
     * Dialog types of {@link #openAnimatedDialog}.
     */
    public static final byte DIALOG_START_LIVE = 1;
    public static final byte DIALOG_BLOCK_USER = 2;
    public static final byte DIALOG_INVALID_CONFIG = 3;
    public static final byte DIALOG_STREAM_ENDED = 4;

    private static Utils instance;

    private Utils() {
    }

    public static synchronized Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Gives dialog the content of type (start a stream, block a user, invalid configuration, stream
     * ended), untitled, on a clear background and sliding in; the caller wires its buttons and
     * shows it.
     */
    public void openAnimatedDialog(Dialog dialog, Activity activity, byte type) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (type) {
            case DIALOG_START_LIVE:
                dialog.setContentView(R.layout.live_stream_dialog_start);
                break;
            case DIALOG_BLOCK_USER:
                dialog.setContentView(R.layout.live_stream_dialog_block);
                break;
            case DIALOG_INVALID_CONFIG:
                dialog.setContentView(R.layout.live_stream_dialog_config);
                break;
            case DIALOG_STREAM_ENDED:
            default:
                dialog.setContentView(R.layout.live_stream_dialog_ended);
                dialog.setCancelable(false);
                break;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }
}
