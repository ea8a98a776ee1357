package com.belredex.allysian.presentation.auth.newsignup;

/**
 * The toolbar of the sign-up steps, as its presenter sees it.
 */
public interface ToolbarActivityView {

    /**
     * The white-label branding colour, e.g. "#1E88E5", for the back arrow and the skip link.
     */
    void setBrandingColor(String color);
}
