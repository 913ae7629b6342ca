/*
 * A Serializable story record with eight string fields, all read-only through getters. time is
 * kept as a string and is not parsed into a date.
 */
package com.peldevo.entity.home;

import java.io.Serializable;

/**
 * 首页的一篇游记：主图、作者头像、标题、作者、基地名、简介与时间
 */
public class StoryEntity implements Serializable {

	/**
	 * The identifier is kept as a string, not as a number.
	 */
	private String id;
	private String name;
	private String mainUrl;
	private String headUrl;
	private String author;
	private String baseName;
	private String introduction;
	private String time;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getAuthor() {
		return author;
	}

	public String getBaseName() {
		return baseName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getTime() {
		return time;
	}
}
