/*
 * Serializable holder for a promotion banner's icon, two text lines, colours and link URL.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserMenuPromotionBanner implements Serializable {
    public String icon;
    public String text1;
    public String text2;
    public String backgroundColor;
    public String textColor;
    public String url;
}
