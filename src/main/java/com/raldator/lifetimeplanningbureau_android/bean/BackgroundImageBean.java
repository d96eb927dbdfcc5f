/*
 * Holds one entry of the background picker: an image resource id, its display title, whether it is
 * unlocked and its creation time. BackgroundImageFragment builds these from Realm records and
 * compares image against the saved background choice to find the selected row.
 */
package com.raldator.lifetimeplanningbureau_android.bean;

public class BackgroundImageBean {

    public int image;
    public String title;
    public boolean isCanUse;
    public long createTime;

    public BackgroundImageBean(int image, String title, boolean isCanUse, long createTime) {
        this.image = image;
        this.title = title;
        this.isCanUse = isCanUse;
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
