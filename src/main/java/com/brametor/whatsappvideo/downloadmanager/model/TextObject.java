/*
 * Holder for an id, a text and a count; the JSONObject constructor fills id and text from
 * "object_id" and "post_content", and count is set only through its setter.
 */
package com.brametor.whatsappvideo.downloadmanager.model;

import org.json.JSONObject;

public class TextObject {
	private int id;
	private String textPoetry;
	private int count;

	public  TextObject() {
	}

	public TextObject(JSONObject jsonObject) {
		// A null object leaves id 0 and text null; for absent keys optInt gives 0 and optString an
		// empty string.
		if(jsonObject==null) return;
		this.id =jsonObject.optInt("object_id");
		this.textPoetry =jsonObject.optString("post_content");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTextPoetry() {
		return textPoetry;
	}

	public void setTextPoetry(String textPoetry) {
		this.textPoetry = textPoetry;
	}

	public int getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * Example: counts 3 and 7 give -4, so the smaller count sorts first.
	 */
	public int compareTo(TextObject other) {


		//ascending order
		return this.count - other.count;


	}
}
