/*
 * Lists the share targets, each tied to a string resource that supplies its on-screen name.
 */
package com.belredex.allysian.data.enums;

import android.content.Context;

import com.belredex.allysian.R;

public enum SocialShareType {
    FACEBOOK(R.string.facebook_app),
    INSTAGRAM(R.string.instagram_app),
    SMS_EMAIL_MORE(R.string.hint_sms_email_more),
    CHAT(R.string.chat);

    private int nameRes;

    SocialShareType(int nameRes) {
        this.nameRes = nameRes;
    }

    public String displayValue(Context context){
        return context.getResources().getString(nameRes);
    }

    /**
     * Compares value with each localized name in declaration order and returns the ordinal of the
     * first match, or -1 if none match.
     */
    public static int getOrdinalForDisplayValue(Context context, String value){
        SocialShareType[] values = SocialShareType.values();
        for (SocialShareType shareType : values){
            if (context.getResources().getString(shareType.nameRes).equals(value)){
                return shareType.ordinal();
            }
        }
        return -1;
    }

}
