/*
 * Holds a user id and a tag id, both set only by the constructor.
 */
package com.belredex.allysian.data.api.models;

public class UnassignTagRequest extends BaseRequest {

	private String user_id;
	private long tag_id;

	public UnassignTagRequest(String userId, long tagId) {
		user_id = userId;
		tag_id = tagId;
	}
}
