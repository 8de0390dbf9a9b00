/*
 * Wraps a single Result, which is null until setResult is called.
 */
package com.ld.life.bean.shopLogistics;

public class Data {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
