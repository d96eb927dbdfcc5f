/*
 * Mutable holder for a theme entry: an int src and three strings, theme, name and tips, all given
 * to the constructor and exposed through matching getters and setters with no validation or null
 * checks.
 */
package com.raldator.lifetimeplanningbureau_android.bean;

public class ThemeBean {
    public int src;
    public String theme;
    public String name;
    public String tips;

    public ThemeBean(int src, String theme, String name, String tips) {
        this.src = src;
        this.theme = theme;
        this.name = name;
        this.tips = tips;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }

    public String getTheme() {
        return theme;
    }

    public String getTips() {
        return tips;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
