/*
 * Plain counter holder with one int exposure count per ad slot; every count starts at 0 and
 * changes only through its setter, and nothing here increments, validates or sums them.
 */
package cn.qualelor.cartoon.bean;

/**
 * 各广告位的广告的曝光次数
 */

public class AdExposureTimes {
    private int splash_screen;//开屏广告展示次数
    private int banner;//焦点图展示次数
    private int subject;//专题广告展示次数
    private int caricature_content;//插入内容广告展示次数
    private int caricature_bottom;//阅读页底部广告展示次数
    private int strip_caricature_bottom;//图文阅读底部广告展示次数

    public int getSplash_screen() {
        return splash_screen;
    }

    /**
     * Each setter overwrites the stored count rather than adding to it, so a caller recording one
     * more exposure must read the getter, add one and set the result.
     */
    public void setSplash_screen(int splash_screen) {
        this.splash_screen = splash_screen;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getCaricature_content() {
        return caricature_content;
    }

    public void setCaricature_content(int caricature_content) {
        this.caricature_content = caricature_content;
    }

    public int getCaricature_bottom() {
        return caricature_bottom;
    }

    public void setCaricature_bottom(int caricature_bottom) {
        this.caricature_bottom = caricature_bottom;
    }

    public int getStrip_caricature_bottom() {
        return strip_caricature_bottom;
    }

    public void setStrip_caricature_bottom(int strip_caricature_bottom) {
        this.strip_caricature_bottom = strip_caricature_bottom;
    }
}
