/*
 * Carries what the create/edit group form holds when saved, as plain getters and setters with no
 * checks or defaults beyond null and false. Setters store the given objects directly, so a caller
 * that keeps the Location or parent group and changes it later changes what this model returns.
 */
package com.belredex.allysian.ui.groups;

import android.location.Location;

import com.altazo.sdk.responses.AlbumFullResponse;

/**
 * What the create/edit group form holds when the user saves: the texts, the picked location, the
 * parent group and the two privacy switches.
 */
class CreateEditGroupModel {

    private String name;
    private String description;
    private String tagline;
    private String locationDescription;
    /**
     * Set apart from locationDescription; either can be present without the other.
     */
    private Location location;
    /**
     * The parent is kept as the whole album response, not just its id.
     */
    private AlbumFullResponse parentGroup;
    /**
     * privateGroup and secretGroup are stored independently; the model does not tie one switch to
     * the other.
     */
    private boolean privateGroup;
    private boolean secretGroup;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    /**
     * Null when the user picked no location.
     */
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Null for a top-level group.
     */
    public AlbumFullResponse getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(AlbumFullResponse parentGroup) {
        this.parentGroup = parentGroup;
    }

    public boolean isPrivateGroup() {
        return privateGroup;
    }

    public void setPrivateGroup(boolean privateGroup) {
        this.privateGroup = privateGroup;
    }

    public boolean isSecretGroup() {
        return secretGroup;
    }

    public void setSecretGroup(boolean secretGroup) {
        this.secretGroup = secretGroup;
    }
}
