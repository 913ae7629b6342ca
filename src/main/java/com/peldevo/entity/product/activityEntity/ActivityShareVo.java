package com.peldevo.entity.product.activityEntity;

import java.io.Serializable;

/**
 * 活动的分享信息（ActivityDetailEntity 的 shareVo）
 */
public class ActivityShareVo implements Serializable {
}
