/*
 * Carries one event payload, likely passed through an event bus. It holds a routing tag, an
 * optional name and id, an optional DialogFragment, two untyped objects and a click flag. Each
 * constructor fills only the fields in its signature, and the rest keep their defaults: empty
 * strings, 0, false or null. Receivers read the fields through getters, so any field a constructor
 * skipped must be treated as possibly null or empty.
 */
package com.valtavik.client.model;

import android.support.v4.app.DialogFragment;

import java.io.Serializable;

public class EventBusModel implements Serializable{
    private String tag="";
    private String name="";
    private int id=0;
    /**
     * Null unless set by the (tag, dialog, object) constructor or by setDialogFragment.
     */
    private DialogFragment dialogFragment;
    private boolean isCkick=false;
    /**
     * Typed as Object, so receivers must cast it to whatever the sender stored. It is null when
     * the chosen constructor does not take it.
     */
    private Object object;
    private Object objectSelected;
    /**
     * No constructor takes selfTag. It changes from empty only through setSelfTag.
     */
    private String selfTag="";

    public EventBusModel(){}
    public EventBusModel(String tag,String name){
        this.tag=tag;
        this.name=name;
    }
    public EventBusModel(String tag,String name,int id){
        this.tag=tag;
        this.name=name;
        this.id=id;
    }
    /**
     * A DialogFragment second argument picks this overload over (String, Object, Object), because
     * it is the more specific match. Passing a null literal as the second argument is ambiguous
     * against (String, String, Object) and will not compile without a cast.
     */
    public EventBusModel(String tag, DialogFragment dialog,Object object){
        this.tag=tag;
        this.object=object;
        this.dialogFragment=dialog;
    }
    /**
     * objectSelected is set only here, in the four-argument constructor and in setObjectSelected.
     * Every other constructor leaves it null.
     */
    public EventBusModel(String tag,Object object,Object objectSelected){
        this.tag=tag;
        this.object=object;
        this.objectSelected=objectSelected;
    }
    public EventBusModel(String tag,Object object){
        this.tag=tag;
        this.object=object;
    }
    public EventBusModel(String tag,String name,Object object,Object objectSelected){
        this.tag=tag;
        this.name=name;
        this.object=object;
        this.objectSelected=objectSelected;
    }
    /**
     * A String second argument picks this overload over (String, Object, Object). For example, new
     * EventBusModel("t", "n", x) sets name to "n" and object to x, and leaves objectSelected null.
     */
    public EventBusModel(String tag,String name,Object object){
        this.tag=tag;
        this.name=name;
        this.object=object;
    }
    public void setObjectSelected(Object objectSelected) {
        this.objectSelected = objectSelected;
    }

    public Object getObjectSelected() {
        return objectSelected;
    }

    @Override
    public String toString() {
        // Appends dialogFragment and both objects through their own toString. A null field prints
        // as the text "null".
        return "EventBusModel{" +
                "tag='" + tag + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", dialogFragment=" + dialogFragment +
                ", isCkick=" + isCkick +
                ", object=" + object +
                ", objectSelected=" + objectSelected +
                ", selfTag='" + selfTag + '\'' +
                '}';
    }

    public void setSelfTag(String selfTag) {
        this.selfTag = selfTag;
    }

    public String getSelfTag() {
        return selfTag;
    }

    public void setCkick(boolean ckick) {
        isCkick = ckick;
    }

    public boolean isCkick() {
        return isCkick;
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public DialogFragment getDialogFragment() {
        return dialogFragment;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
