/*
 * Holds eleven final strings, set once by the constructor and read back through one getter each.
 * No value is checked or converted, so any may be null or empty, and the position and colour stay
 * raw text. Each image is given as a separate name and path, for the first background, the second
 * background and the logo.
 */
package com.belredex.allysian.ui.welcome;

/**
 * White-label content of the two welcome pages: page one shows a background and the logo, page
 * two a second background and an HTML message (with its CSS, colour and vertical position).
 * Built by {@link WelcomeScreenModelBuilder}.
 */
public class WelcomeScreenModel {

    /**
     * The spelling backgroundButtom is shared with the builder's setter and this class's getter,
     * so a rename must change all of them.
     */
    private final String backgroundButtom;
    private final String nameBackgroundImage;
    /**
     * Name and path are kept as two strings and are never joined in this class.
     */
    private final String pathBackgroundImage;
    private final String nameBackground2Image;
    private final String pathBackground2Image;
    private final String nameLogoImage;
    private final String pathLogoImage;
    /**
     * Stored as given; nothing here checks that it names a valid position.
     */
    private final String welcomeMessagePosition;
    private final String css;
    /**
     * The CSS and HTML are stored apart and not combined here.
     */
    private final String html;
    private final String colorMessage;

    /**
     * All eleven parameters are Strings, so a caller that swaps two of them still compiles but
     * shifts the values. For example, exchanging the two background names would show page two's
     * image on page one. WelcomeScreenModelBuilder.createWelcomeScreenModel must keep this order.
     */
    public WelcomeScreenModel(String backgroundButtom, String nameBackgroundImage, String pathBackgroundImage,
                              String nameBackground2Image, String pathBackground2Image, String nameLogoImage,
                              String pathLogoImage, String welcomeMessagePosition, String css, String html,
                              String colorMessage) {
        this.backgroundButtom = backgroundButtom;
        this.nameBackgroundImage = nameBackgroundImage;
        this.pathBackgroundImage = pathBackgroundImage;
        this.nameBackground2Image = nameBackground2Image;
        this.pathBackground2Image = pathBackground2Image;
        this.nameLogoImage = nameLogoImage;
        this.pathLogoImage = pathLogoImage;
        this.welcomeMessagePosition = welcomeMessagePosition;
        this.css = css;
        this.html = html;
        this.colorMessage = colorMessage;
    }

    public String getBackgroundButtom() {
        return backgroundButtom;
    }

    public String getNameBackgroundImage() {
        return nameBackgroundImage;
    }

    public String getPathBackgroundImage() {
        return pathBackgroundImage;
    }

    public String getNameBackground2Image() {
        return nameBackground2Image;
    }

    public String getPathBackground2Image() {
        return pathBackground2Image;
    }

    public String getNameLogoImage() {
        return nameLogoImage;
    }

    public String getPathLogoImage() {
        return pathLogoImage;
    }

    public String getWelcomeMessagePosition() {
        return welcomeMessagePosition;
    }

    public String getCss() {
        return css;
    }

    public String getHtml() {
        return html;
    }

    public String getColorMessage() {
        return colorMessage;
    }
}
