/*
 * Maps one row of the ORMLite table named base onto a Serializable bean, with the String id as
 * primary key and the other twelve annotated columns allowed to be null. ORMLite fills instances
 * through the no-arg constructor and the annotated fields, while application code can use the
 * thirteen-argument constructor or the setters. subUrls is carried in memory only.
 */
package com.peldevo.entity.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName="base")
public class BaseEntity implements Serializable{
	/**
	 * The id must be set before the object is saved, because it is the primary key and this column
	 * rejects null.
	 */
	@DatabaseField(canBeNull = false, id = true, unique = true)
	private String id;
	
	@DatabaseField(canBeNull = true)
	private String code;
	
	@DatabaseField(canBeNull = true)
	private String name;
	
	@DatabaseField(canBeNull = true)
	private String title;
	
	/**
	 * stars is a primitive int, so it reads 0 when it was never set.
	 */
	@DatabaseField(canBeNull = true)
	private int stars;
	
	@DatabaseField(canBeNull = true)
	private String areaCode;
	
	@DatabaseField(canBeNull = true)
	private String areaName;
	
	@DatabaseField(canBeNull = true)
	private String addrDetail;
	
	/**
	 * lowPrice is stored as text, so parse it before comparing or sorting it as a number.
	 */
	@DatabaseField(canBeNull = true)
	private String lowPrice;
	
	@DatabaseField(canBeNull = true)
	private String tags;
	
	@DatabaseField(canBeNull = true)
	private String mainUrl;
	
	@DatabaseField(canBeNull = true)
	private String hotFlag;
	
	@DatabaseField(canBeNull = true)
	private String outHref;
	
	private List<String> subUrls;

	/**
	 * ORMLite builds objects for query results through this no-arg constructor, so removing it
	 * would break loading rows.
	 */
	public BaseEntity() {
		super();
	}

	public BaseEntity(String id, String code, String name, String title,
			int stars, String areaCode, String areaName, String addrDetail,
			String lowPrice, String tags, String mainUrl, String hotFlag,
			String outHref) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.title = title;
		this.stars = stars;
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.addrDetail = addrDetail;
		this.lowPrice = lowPrice;
		this.tags = tags;
		this.mainUrl = mainUrl;
		this.hotFlag = hotFlag;
		this.outHref = outHref;
	}

	public List<String> getSubUrls() {
		return subUrls;
	}

	public void setSubUrls(List<String> subUrls) {
		this.subUrls = subUrls;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddrDetail() {
		return addrDetail;
	}

	public void setAddrDetail(String addrDetail) {
		this.addrDetail = addrDetail;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public String getHotFlag() {
		return hotFlag;
	}

	public void setHotFlag(String hotFlag) {
		this.hotFlag = hotFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getOutHref() {
		return outHref;
	}

	public void setOutHref(String outHref) {
		this.outHref = outHref;
	}

	/**
	 * Quotes every String field and prints stars bare, so a null value shows as 'null'.
	 */
	@Override
	public String toString() {
		return "BaseEntity{id='" + id + "', code='" + code + "', name='" + name
				+ "', title='" + title + "', stars=" + stars + ", areaCode='"
				+ areaCode + "', areaName='" + areaName + "', addrDetail='"
				+ addrDetail + "', lowPrice='" + lowPrice + "', tags='" + tags
				+ "', mainUrl='" + mainUrl + "', hotFlag='" + hotFlag
				+ "', outHref='" + outHref + "'}";
	}

}
