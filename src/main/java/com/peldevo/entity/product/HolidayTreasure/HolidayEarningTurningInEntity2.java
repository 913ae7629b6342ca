package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

/**
 * 转入订单的交易信息（HolidayEarningTurningInEntity 的 tradeInfo）
 */
public class HolidayEarningTurningInEntity2 implements Serializable {
}
