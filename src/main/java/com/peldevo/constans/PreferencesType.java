/*
 * Tags preference values by type; STRING is its only constant.
 */
package com.peldevo.constans;

/**
 * 偏好设置中值的类型
 */
public enum PreferencesType {
    STRING
}
