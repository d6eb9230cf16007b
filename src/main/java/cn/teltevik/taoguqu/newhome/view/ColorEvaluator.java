/*
 * Blends two colours packed as ARGB ints for property animations, moving each of alpha, red, green
 * and blue separately in a straight line toward the end colour.
 */
package cn.teltevik.taoguqu.newhome.view;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt=(Integer)startValue;
        int startA=(startInt>>24)&0xff;
        int startR=(startInt>>16)&0xff;
        int startG=(startInt>>8)&0xff;
        int startB=startInt&0xff;

        int endInt=(Integer)endValue;
        int endA=(endInt>>24)&0xff;
        int endR=(endInt>>16)&0xff;
        int endG=(endInt>>8)&0xff;
        int endB=endInt&0xff;

        // Each channel is truncated toward zero before being shifted back into place. For example,
        // red going from 0 to 255 at fraction 0.5 gives 0+(int)127.5 = 127.
        return ((startA+(int)(fraction*(endA-startA)))<<24)|
                ((startR+(int)(fraction*(endR-startR)))<<16)|
                ((startG+(int)(fraction*(endG-startG)))<<8)|
                (startB+(int)(fraction*(endB-startB)));
    }
}
