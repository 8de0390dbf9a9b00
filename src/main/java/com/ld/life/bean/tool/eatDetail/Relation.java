package com.ld.life.bean.tool.eatDetail;

public class Relation {

}
