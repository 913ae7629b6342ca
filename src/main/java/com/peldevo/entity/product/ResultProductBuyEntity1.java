/*
 * Assembles one ResultProductGroup, a list of SaleCard entries and a list of ResultHouseType
 * entries into a single Serializable object.
 */
package com.peldevo.entity.product;

import java.io.Serializable;
import java.util.List;

public class ResultProductBuyEntity1 implements Serializable{
    private ResultProductGroup productGroup;
    private List<SaleCard> saleCardList;

    /**
     * Leaves the group and both lists null until they are set.
     */
    public ResultProductBuyEntity1() {
    }

    /**
     * Stores all three references as passed, without copying. The two lists have different element
     * types, so the compiler catches an argument order mix-up.
     */
    public ResultProductBuyEntity1(ResultProductGroup productGroup, List<SaleCard> saleCardList, List<ResultHouseType> houseTypeList) {
        this.productGroup = productGroup;
        this.saleCardList = saleCardList;
        this.houseTypeList = houseTypeList;
    }

    public ResultProductGroup getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(ResultProductGroup productGroup) {
        this.productGroup = productGroup;
    }

    public List<SaleCard> getSaleCardList() {
        return saleCardList;
    }

    public void setSaleCardList(List<SaleCard> saleCardList) {
        this.saleCardList = saleCardList;
    }

    public List<ResultHouseType> getHouseTypeList() {
        return houseTypeList;
    }

    public void setHouseTypeList(List<ResultHouseType> houseTypeList) {
        this.houseTypeList = houseTypeList;
    }

    private List<ResultHouseType> houseTypeList;
    @Override
    public String toString() {
        // Each part prints through its own toString, so the output nests the ResultProductGroup
        // and every ResultHouseType, including its quarter prices.
        return "ResultProductBuyEntity1{" +
                "productGroup=" + productGroup +
                ", saleCardList=" + saleCardList +
                ", houseTypeList=" + houseTypeList +
                '}';
    }
}
