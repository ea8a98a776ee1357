package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.utils.NavigationDLHelper;

import java.util.Map;

/**
 * Where a post content's button leads: an external or internal web page (with optional request
 * headers), a deep link, or an app action named by value.
 */
public class LinkTo {
    public String value;
    public String title;
    public String url;
    public Map<String, String> linkto_headers;
    public LinkToData linkToData;

    public boolean isExternalLink() {
        return "external_url".equals(value);
    }

    public boolean isInternalLink() {
        return "internal_url".equals(value);
    }

    /** True when value is a link the app's deep link handler knows. */
    public boolean isDeepLink() {
        return !TextUtils.isEmpty(value)
                && NavigationDLHelper.getDlObject(value).type != NavigationDLHelper.DLType.UNDEFINED;
    }

    /** The URL with its placeholders filled in. */
    public String url() {
        return AltazoManager.processPlaceholderString(url);
    }

    /** A new map of the headers with their placeholders filled in; null when there are none. */
    public Map<String, String> linkto_headers() {
        return AltazoManager.processPlaceholderHeaders(linkto_headers);
    }
}
