package com.peldevo.entity.home;

import java.io.Serializable;

/**
 * 首页列表项（ResultShowHomeEntity1 的 wdjList 元素）
 */
public class WdjListEntitiy implements Serializable {
}
