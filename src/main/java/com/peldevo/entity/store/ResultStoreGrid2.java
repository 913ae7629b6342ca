package com.peldevo.entity.store;

/**
 * “我的”页列表的一项（列表不曾填充）
 */
public class ResultStoreGrid2 {
}
