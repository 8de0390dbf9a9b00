package com.ld.life.bean.toolShopList;

public class Pregnant {

}
