package com.belredex.allysian.event_bus.selfiecontest;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.User;

/**
 * Socket payload of "upload-selfie-photo": the contest id and the new photo.
 */
public class UploadPhotoEventModel {
    public String id;
    public User user;
    public SelfieContestPhoto photo;
}
