/*
 * Collects the eleven welcome-screen strings in mutable fields, then createWelcomeScreenModel
 * passes them by position to the WelcomeScreenModel constructor. Setters may be called in any
 * order and more than once, and the last value wins. Any field never set reaches the model as
 * null. Building does not reset the fields, so one builder can produce several models carrying the
 * values set so far.
 */
package com.belredex.allysian.ui.welcome;

/**
 * Builder of {@link WelcomeScreenModel}; every setter returns the builder for chaining. The first
 * background of the pager is set as "Background1".
 */
public class WelcomeScreenModelBuilder {

    private String backgroundButtom;
    /**
     * Background1 here becomes the model's nameBackgroundImage, and the path field below becomes
     * pathBackgroundImage, without the 1.
     */
    private String nameBackground1Image;
    private String pathBackground1Image;
    private String nameBackground2Image;
    private String pathBackground2Image;
    private String nameLogoImage;
    private String pathLogoImage;
    private String welcomeMessagePosition;
    private String css;
    private String html;
    private String colorMessage;

    public WelcomeScreenModelBuilder setBackgroundButtom(String backgroundButtom) {
        this.backgroundButtom = backgroundButtom;
        return this;
    }

    public WelcomeScreenModelBuilder setNameBackground1Image(String nameBackground1Image) {
        this.nameBackground1Image = nameBackground1Image;
        return this;
    }

    public WelcomeScreenModelBuilder setPathBackground1Image(String pathBackground1Image) {
        this.pathBackground1Image = pathBackground1Image;
        return this;
    }

    public WelcomeScreenModelBuilder setNameBackground2Image(String nameBackground2Image) {
        this.nameBackground2Image = nameBackground2Image;
        return this;
    }

    public WelcomeScreenModelBuilder setPathBackground2Image(String pathBackground2Image) {
        this.pathBackground2Image = pathBackground2Image;
        return this;
    }

    public WelcomeScreenModelBuilder setNameLogoImage(String nameLogoImage) {
        this.nameLogoImage = nameLogoImage;
        return this;
    }

    public WelcomeScreenModelBuilder setPathLogoImage(String pathLogoImage) {
        this.pathLogoImage = pathLogoImage;
        return this;
    }

    public WelcomeScreenModelBuilder setWelcomeMessagePosition(String welcomeMessagePosition) {
        this.welcomeMessagePosition = welcomeMessagePosition;
        return this;
    }

    public WelcomeScreenModelBuilder setCss(String css) {
        this.css = css;
        return this;
    }

    public WelcomeScreenModelBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public WelcomeScreenModelBuilder setColorMessage(String colorMessage) {
        this.colorMessage = colorMessage;
        return this;
    }

    /**
     * The arguments must follow the constructor's parameter order. For example,
     * nameBackground1Image goes second, into nameBackgroundImage. Each call makes a new model from
     * the current fields, and later setter calls do not change models already built, since the
     * model's fields are final Strings.
     */
    public WelcomeScreenModel createWelcomeScreenModel() {
        return new WelcomeScreenModel(backgroundButtom, nameBackground1Image, pathBackground1Image,
                nameBackground2Image, pathBackground2Image, nameLogoImage, pathLogoImage,
                welcomeMessagePosition, css, html, colorMessage);
    }
}
