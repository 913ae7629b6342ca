package com.peldevo.entity.product.HolidayTreasure;

/**
 * 收益的应答；只被创建，没有成员被读取
 */
public class ResultHolidayEarningsEntity {
}
