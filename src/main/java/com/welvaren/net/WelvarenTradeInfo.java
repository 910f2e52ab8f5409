package com.welvaren.net;

/**
 * What a recharge pays: the amount and its currency code.
 */
public class WelvarenTradeInfo {
    public String money;
    public String currencyCode;

    public WelvarenTradeInfo(String money, String currencyCode) {
        this.money = money;
        this.currencyCode = currencyCode;
    }
}
