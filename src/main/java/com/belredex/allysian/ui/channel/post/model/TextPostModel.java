package com.belredex.allysian.ui.channel.post.model;

/**
 * A text block of a post (title 1002, paragraph 1003 or subtitle 1005).
 */
public class TextPostModel extends PostBaseModel {
}
