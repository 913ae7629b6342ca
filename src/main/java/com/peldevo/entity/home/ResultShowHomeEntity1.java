/*
 * Groups four lists into a Serializable holder: two of ThemePic and one each of StoryEntity and
 * WdjListEntitiy. The setters store the given list references as they are, so later changes a
 * caller makes to a list show through the getters.
 */
package com.peldevo.entity.home;

import java.io.Serializable;
import java.util.List;

public class ResultShowHomeEntity1 implements Serializable {

	private List<ThemePic> imageList;
	private List<ThemePic> imageList2;
	private List<StoryEntity> storyList;
	private List<WdjListEntitiy> wdjList;
	
	
	public List<ThemePic> getImageList2() {
		return imageList2;
	}

	public void setImageList2(List<ThemePic> imageList2) {
		this.imageList2 = imageList2;
	}

	public List<StoryEntity> getStoryList() {
		return storyList;
	}

	public void setStoryList(List<StoryEntity> storyList) {
		this.storyList = storyList;
	}

	public List<WdjListEntitiy> getWdjList() {
		return wdjList;
	}

	public void setWdjList(List<WdjListEntitiy> wdjList) {
		this.wdjList = wdjList;
	}

	public List<ThemePic> getImageList() {
		return imageList;
	}

	public void setImageList(List<ThemePic> imageList) {
		this.imageList = imageList;
	}

	/**
	 * Prints storyList, wdjList and imageList; imageList2 is not included.
	 */
	@Override
	public String toString() {
		return "ResultShowHomeEntity1{" +
				"storyList=" + storyList +
				", wdjList=" + wdjList +
				", imageList=" + imageList +
				'}';
	}
}
