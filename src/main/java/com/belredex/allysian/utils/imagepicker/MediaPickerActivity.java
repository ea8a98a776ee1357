package com.belredex.allysian.utils.imagepicker;

/**
 * The app's media picker screen: the helper library's picker (same extras: "max", "type",
 * "color_main", "MediaPickerActivity.MODE_KEY"; the picked items come back as "selectedMedia"),
 * declared under the app's own name so that the task photo dialog can start it.
 */
public class MediaPickerActivity extends ul.helpers.imagepicker.MediaPickerActivity {
}
