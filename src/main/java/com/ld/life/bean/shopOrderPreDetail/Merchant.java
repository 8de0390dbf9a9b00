package com.ld.life.bean.shopOrderPreDetail;

public class Merchant {

}
