/*
 * Serializable pair of int values, res and color, with no behaviour.
 */
package com.raldator.lifetimeplanningbureau_android.bean;

import java.io.Serializable;

public class BorderColorBean implements Serializable {
    public int res;
    public int color;
}
