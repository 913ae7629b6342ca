package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

/**
 * 转入订单的支付信息（HolidayEarningTurningInEntity 的 payInfo）
 */
public class HolidayEarningTurningInEntity1 implements Serializable {
}
