/*
 * A Serializable recommendation item, so it can travel in an Intent or a Bundle. tags stays one
 * comma-separated string and is not split here.
 */
package com.peldevo.entity.home;

import java.io.Serializable;

/**
 * 热门推荐：名称、价格、类型（activity、event、base）、图片与逗号分隔的标签
 */
public class ResultHotRecommendEntity1 implements Serializable {

	private String name;
	private String price;
	private String type;
	private String picUrl;
	private String tags;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTags() {
		return tags;
	}
}
