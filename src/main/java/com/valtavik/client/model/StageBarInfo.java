/*
 * Holds how one stage bar is described: a colors array, a style type, padding and selection flags,
 * a position, a plantooth type from the PLANTOOTH_ constants, a fill percent, a stage id and a
 * keep-tips flag. The class only stores these values through getters and setters.
 */
package com.valtavik.client.model;

import java.util.Arrays;

public class StageBarInfo {


    /**
     * colors has no initializer, so it is null until setColors runs; setColors keeps the caller's
     * array, so later writes to that array change this bar.
     */
    private int[] colors;


    /**
     * 样式类型 0 全部填充 1 竖直
     */
    private int type = 1;

    /**
     * 是否需要竖条的空格
     */
    private boolean needPaddign = false;
    private boolean choosed = false;//是否被选中，针对竖直选项

    private int position = -1;//针对竖直选项

    private int plantooth_type=0;//0 代表普通牙套 -1 代表需要处理的牙套 1 代表固定牙套

    @Override
    public String toString() {
        // Arrays.toString prints the color values, or null when colors was never set.
        return "StageBarInfo{" +
                "colors=" + Arrays.toString(colors) +
                ", type=" + type +
                ", needPaddign=" + needPaddign +
                ", choosed=" + choosed +
                ", position=" + position +
                ", plantooth_type=" + plantooth_type +
                ", currentPercent=" + currentPercent +
                ", stage_id=" + stage_id +
                ", showKeepTips=" + showKeepTips +
                '}';
    }

    /**
     * currentPercent is a float starting at 0; no range is enforced, so the caller decides its
     * scale.
     */
    private float currentPercent = 0;

    private int stage_id = -1;

    private boolean showKeepTips=false;

    public void setShowKeepTips(boolean showKeepTips) {
        this.showKeepTips = showKeepTips;
    }

    public boolean isShowKeepTips() {
        return showKeepTips;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }
    public int getStage_id() {
        return stage_id;
    }

    public void setCurrentPercent(float currentPercent) {
        this.currentPercent = currentPercent;
    }

    public float getCurrentPercent() {
        return currentPercent;
    }

    /**
     * Unlike the constants in the other models, these are static final, so they can be used as
     * switch case labels; PLANTOOTH_KEEP adds a fourth value, 2.
     */
    public static final int PLANTOOTH_FIX=1;
    public static final int PLANTOOTH_DEFAULT=0;
    public static final int PLANTOOTH_RE=-1;
    public static final int PLANTOOTH_KEEP = 2;
    public void setPlantooth_type(int plantooth_type) {
        this.plantooth_type = plantooth_type;
    }

    public int getPlantooth_type() {
        return plantooth_type;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNeedPaddign(boolean needPaddign) {
        this.needPaddign = needPaddign;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int[] getColors() {
        return colors;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedPaddign() {
        return needPaddign;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public int getPosition() {
        return position;
    }
}
