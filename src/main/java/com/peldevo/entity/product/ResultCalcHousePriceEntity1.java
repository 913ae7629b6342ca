/*
 * Holds a price as a double named priceRmb, an int pricePoint and a ratePrice held as a String.
 */
package com.peldevo.entity.product;

public class ResultCalcHousePriceEntity1 {
    private double priceRmb;
    private int pricePoint;
    public int getPricePoint() {
        return pricePoint;
    }

    public void setPricePoint(int pricePoint) {
        this.pricePoint = pricePoint;
    }


    public double getPriceRmb() {
        return priceRmb;
    }

    public void setPriceRmb(double priceRmb) {
        this.priceRmb = priceRmb;
    }


    /**
     * Sets only the two numeric fields; ratePrice stays null unless setRatePrice is called, and
     * toString does not print it.
     */
    public ResultCalcHousePriceEntity1(double priceRmb, int pricePoint) {
        this.priceRmb = priceRmb;
        this.pricePoint = pricePoint;
    }

    @Override
    public String toString() {
        // Prints pricePoint before priceRmb, so new ResultCalcHousePriceEntity1(1200.5, 30) gives
        // ResultCalcHousePriceEntity1{pricePoint=30, priceRmb=1200.5}.
        return "ResultCalcHousePriceEntity1{" +
                "pricePoint=" + pricePoint +
                ", priceRmb=" + priceRmb +
                '}';
    }
    public ResultCalcHousePriceEntity1() {}
    public String getRatePrice() {
        return ratePrice;
    }

    public void setRatePrice(String ratePrice) {
        this.ratePrice = ratePrice;
    }

    private String ratePrice;
}
