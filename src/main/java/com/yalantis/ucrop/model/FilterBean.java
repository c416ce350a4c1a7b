/*
 * A mutable data holder for one filter entry: a video flag, a VIP-required flag, a name, an icon
 * int, five float parameters (kld, dbd, bhd, rd, aj) and two color ints. Every field is public and
 * also has a getter and setter, so both routes read and write the same state.
 */
package com.yalantis.ucrop.model;

public class FilterBean {
    public boolean isVideo, needVip;
    public String name;
    public int icon;
    public float kld, dbd, bhd, rd, aj;
    public int color, colorOffset;

    /**
     * The five floats are passed by position in the order kld, dbd, bhd, rd, aj, so swapping two
     * of them still compiles but stores the values in the wrong fields.
     */
    public FilterBean(boolean isVideo, boolean needVip, String name, int icon,
                      float kld, float dbd, float bhd, float rd, float aj, int color
            , int colorOffset) {
        this.isVideo = isVideo;
        this.needVip = needVip;
        this.name = name;
        this.icon = icon;
        this.kld = kld;
        this.dbd = dbd;
        this.bhd = bhd;
        this.rd = rd;
        this.aj = aj;
        this.color = color;
        this.colorOffset = colorOffset;
    }


    public float getAj() {
        return aj;
    }

    public float getBhd() {
        return bhd;
    }

    public int getColor() {
        return color;
    }

    public int getColorOffset() {
        return colorOffset;
    }

    public float getDbd() {
        return dbd;
    }

    public int getIcon() {
        return icon;
    }

    public float getKld() {
        return kld;
    }

    public String getName() {
        return name;
    }

    public float getRd() {
        return rd;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAj(float aj) {
        this.aj = aj;
    }

    public void setBhd(float bhd) {
        this.bhd = bhd;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorOffset(int colorOffset) {
        this.colorOffset = colorOffset;
    }

    public void setDbd(float dbd) {
        this.dbd = dbd;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setKld(float kld) {
        this.kld = kld;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setRd(float rd) {
        this.rd = rd;
    }

    /**
     * The parameter is named video, so the isVideo field is assigned without a this prefix.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }
}
