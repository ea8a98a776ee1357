
package com.belredex.allysian.data.entities;

import android.os.Parcelable;
import android.os.Parcelable.Creator;
import org.parceler.Generated;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@Generated("org.parceler.ParcelAnnotationProcessor")
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class ActivityItem$TaskCategory$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.ActivityItem.TaskCategory>
{

    private com.belredex.allysian.data.entities.ActivityItem.TaskCategory taskCategory$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ActivityItem$TaskCategory$$Parcelable>CREATOR = new Creator<ActivityItem$TaskCategory$$Parcelable>() {


        @Override
        public ActivityItem$TaskCategory$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ActivityItem$TaskCategory$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ActivityItem$TaskCategory$$Parcelable[] newArray(int size) {
            return new ActivityItem$TaskCategory$$Parcelable[size] ;
        }

    }
    ;

    public ActivityItem$TaskCategory$$Parcelable(com.belredex.allysian.data.entities.ActivityItem.TaskCategory taskCategory$$2) {
        taskCategory$$0 = taskCategory$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(taskCategory$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.ActivityItem.TaskCategory taskCategory$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(taskCategory$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(taskCategory$$1));
            parcel$$1 .writeString(taskCategory$$1 .count_circle_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_modal_count_fg_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_activity_detail_unselected_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_activity_detail_selected_color);
            parcel$$1 .writeString(taskCategory$$1 .svg_icon_name);
            parcel$$1 .writeString(taskCategory$$1 .overlay_button_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_modal_count_bg_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_activity_detail_count_bg_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_activity_detail_count_fg_color);
            parcel$$1 .writeString(taskCategory$$1 .svg_icon_path);
            parcel$$1 .writeString(taskCategory$$1 .iconActivityCircleBgColor);
            parcel$$1 .writeString(taskCategory$$1 .overlay_bg_color);
            parcel$$1 .writeString(taskCategory$$1 .png_icon_name);
            parcel$$1 .writeString(taskCategory$$1 .icon_activity_circle_bg_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_activity_circle_fg_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_modal_selected_color);
            parcel$$1 .writeString(taskCategory$$1 .icon_web_modal_unselected_color);
            parcel$$1 .writeString(taskCategory$$1 .png_icon_path);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.ActivityItem.TaskCategory getParcel() {
        return taskCategory$$0;
    }

    public static com.belredex.allysian.data.entities.ActivityItem.TaskCategory read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.ActivityItem.TaskCategory taskCategory$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            taskCategory$$4 = new com.belredex.allysian.data.entities.ActivityItem.TaskCategory();
            identityMap$$1 .put(reservation$$0, taskCategory$$4);
            taskCategory$$4 .count_circle_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_modal_count_fg_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_activity_detail_unselected_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_activity_detail_selected_color = parcel$$3 .readString();
            taskCategory$$4 .svg_icon_name = parcel$$3 .readString();
            taskCategory$$4 .overlay_button_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_modal_count_bg_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_activity_detail_count_bg_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_activity_detail_count_fg_color = parcel$$3 .readString();
            taskCategory$$4 .svg_icon_path = parcel$$3 .readString();
            taskCategory$$4 .iconActivityCircleBgColor = parcel$$3 .readString();
            taskCategory$$4 .overlay_bg_color = parcel$$3 .readString();
            taskCategory$$4 .png_icon_name = parcel$$3 .readString();
            taskCategory$$4 .icon_activity_circle_bg_color = parcel$$3 .readString();
            taskCategory$$4 .icon_activity_circle_fg_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_modal_selected_color = parcel$$3 .readString();
            taskCategory$$4 .icon_web_modal_unselected_color = parcel$$3 .readString();
            taskCategory$$4 .png_icon_path = parcel$$3 .readString();
            com.belredex.allysian.data.entities.ActivityItem.TaskCategory taskCategory$$3 = taskCategory$$4;
            identityMap$$1 .put(identity$$1, taskCategory$$3);
            return taskCategory$$3;
        }
    }

}
