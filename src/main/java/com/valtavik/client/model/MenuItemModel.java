/*
 * Describes one menu entry with a display name, an image id, a tag and a store marker. Four
 * constructors fill growing subsets of these fields, and any field left out keeps its default.
 */
package com.valtavik.client.model;

public class MenuItemModel {
    private String name="";
    /**
     * -1 stands for no image set. The two-argument and three-argument constructors leave haseStore
     * at -1 as well.
     */
    private int imageId=-1;
    private String tag="";
    private int haseStore=-1;

    public MenuItemModel() {
    }

    public MenuItemModel(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    /**
     * The tag comes second here, before imageId, unlike the field order. Swapping the two Strings
     * puts the label in the wrong field without any compile error.
     */
    public MenuItemModel(String name, String tag, int imageId) {
        this.name = name;
        this.imageId = imageId;
        this.tag = tag;
    }

    public MenuItemModel(String name, String tag, int imageId, int haseStore) {
        this.name = name;
        this.imageId = imageId;
        this.tag = tag;
        this.haseStore = haseStore;
    }

    @Override
    public String toString() {
        return "MenuItemModel{" +
                "name='" + name + '\'' +
                ", imageId=" + imageId +
                ", tag='" + tag + '\'' +
                ", haseStore=" + haseStore +
                '}';
    }

    public void setHaseStore(int haseStore) {
        this.haseStore = haseStore;
    }

    /**
     * Despite the is- prefix, returns the stored int and not a boolean. It is -1 unless the
     * four-argument constructor or setHaseStore set it.
     */
    public int isHaseStore() {
        return haseStore;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
