package com.zalnenex.pipcollege.stickerView;

import android.graphics.Bitmap;

/**
 * A sticker's picture and its place in the parent (pixels). STC_OPACITY is a percentage,
 * STC_COLOR the hue rotation in degrees.
 */
public class ComponentInfo implements Cloneable {

    private int POS_X, POS_Y, WIDTH, HEIGHT, STC_OPACITY = 100, STC_COLOR;
    private float ROTATION;
    private String RES_ID, COLORTYPE, TYPE, STKR_PATH, FIELD_TWO;
    private Bitmap BITMAP;

    public ComponentInfo copy() {
        try {
            return (ComponentInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(int POS_X) {
        this.POS_X = POS_X;
    }

    public int getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(int POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public void setSTC_OPACITY(int STC_OPACITY) {
        this.STC_OPACITY = STC_OPACITY;
    }

    public int getSTC_COLOR() {
        return STC_COLOR;
    }

    public void setSTC_COLOR(int STC_COLOR) {
        this.STC_COLOR = STC_COLOR;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setSTKR_PATH(String STKR_PATH) {
        this.STKR_PATH = STKR_PATH;
    }

    public void setFIELD_TWO(String FIELD_TWO) {
        this.FIELD_TWO = FIELD_TWO;
    }
}
