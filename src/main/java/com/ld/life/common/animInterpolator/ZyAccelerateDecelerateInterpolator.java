/*
 * Eases animation progress by evaluating a quartic Bezier curve at x with Bernstein weights and
 * returning its y value divided by 10, so 0 maps to 0 and 1 maps to 1. If evaluation throws, it
 * returns a cosine ease instead and records an analytics event.
 */
package com.ld.life.common.animInterpolator;

import android.animation.TimeInterpolator;

import com.jude.utils.JUtils;
import com.umeng.analytics.MobclickAgent;

public class ZyAccelerateDecelerateInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float x) {
        float[][] p;
        try{
            p = new float[1][2];
            float[][] q;

            // Control points of a quartic Bezier curve; the y column (scaled by 10) is the output
            q= new float[][]{
                    { 0,0},
                    { 1,0},
                    { 4,7},
                    { 6,10},
                    { 10,10}};

            for(int i=0;i<1;i++) {
                for(int j=0;j<2;j++) {
                    // Bernstein weights at x = 0.5 are 0.0625, 0.25, 0.375, 0.25 and 0.0625,
                    // giving y = 7*0.375 + 10*0.25 + 10*0.0625 = 5.75, so the method returns
                    // 0.575.
                    p[i][j] =  q[i+0][j]*(float)(Math.pow(1-x,4))+q[i+1][j]*(float)(4*x*Math.pow(1-x,3))+q[i+2][j]*(float)(6*Math.pow(1-x,2)*Math.pow(x,2))+q[i+3][j]*(float)(4*(1-x)*Math.pow(x,3))+q[i+4][j]*(float)Math.pow(x,4);
                }
            }
        }catch(Exception e){
            float fallback = (float)(Math.cos((x + 1) * Math.PI + 0.1) / 2) + 0.5f;
            MobclickAgent.onEvent(JUtils.getApplication().getApplicationContext(), "ceshiInterpolar");
            return fallback;
        }

        return p[0][1]/10;
    }
}
