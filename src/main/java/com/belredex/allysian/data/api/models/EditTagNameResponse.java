/*
 * Holds only the id and title the server returns for the edited tag.
 */
package com.belredex.allysian.data.api.models;

/**
 * The edited tag.
 */
public class EditTagNameResponse extends BaseResponse {
    public long id;
    public String title;
}
