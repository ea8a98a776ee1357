package com.belredex.allysian.data.api.models;

/**
 * A language the app can be shown in: its code (e.g. "en") and its name.
 */
public class Language {
    public String code;
    public String title;
}
