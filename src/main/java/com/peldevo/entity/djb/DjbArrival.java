package com.peldevo.entity.djb;

import java.io.Serializable;

/**
 * 订单的到账信息（ResultSaveDjbDataEntity 的一部分）
 */
public class DjbArrival implements Serializable {
}
