/*
 * Describes one option operation as a list position, a title, any payload object and a type drawn
 * from the TYPE_ values. A new instance starts at position -1, with an empty title, a null object
 * and TYPE_NULL.
 */
package com.valtavik.client.model;

public class OptionModule {


    /*代表无操作状态*/
    public static int TYPE_NULL=0;
    /*代表添加操作*/
    public static int TYPE_ADD=1;
    /*代表删除操作*/
    public static int TYPE_DEL=2;
    /*代表编辑操作*/
    public static int TYPE_EDIT=3;
    private int position=-1;
    private String title="";
    /**
     * Typed as Object, so callers must cast it back to whatever they stored, and it stays null
     * until setObject is called.
     */
    private Object object=null;
    private int type=TYPE_NULL;

    @Override
    public String toString() {
        return "OptionModule{" +
                "position=" + position +
                ", title='" + title + '\'' +
                ", object=" + object +
                ", type=" + type +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }
}
