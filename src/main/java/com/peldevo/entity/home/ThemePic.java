package com.peldevo.entity.home;

import java.io.Serializable;

/**
 * 首页主题图片（ResultShowHomeEntity1 的列表元素）
 */
public class ThemePic implements Serializable {
}
