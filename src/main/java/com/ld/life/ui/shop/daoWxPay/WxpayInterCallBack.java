/*
 * Declares an empty class with no fields or methods to call.
 */
package com.ld.life.ui.shop.daoWxPay;

public class WxpayInterCallBack {
}
