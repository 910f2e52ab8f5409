package com.welvaren.sdk.base.adapter;

/**
 * A pay way or a country of the pay config: its code, the name shown, its currency and the least
 * and greatest amount it takes.
 */
public class PayOption {
    private final String code;
    private final String name;
    private final String currency;
    private final String minAmount;
    private final String maxAmount;

    public PayOption(String code, String name, String currency, String minAmount, String maxAmount) {
        this.code = code;
        this.name = name;
        this.currency = currency;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }
}
