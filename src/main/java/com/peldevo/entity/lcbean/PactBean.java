/*
 * Holds one pact as two public fields, read directly rather than through getters.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

/**
 * 借款协议：名称与网页地址
 */
public class PactBean implements Serializable {

    public String name;
    public String link;

}
