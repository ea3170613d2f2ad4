/*
 * Holds four Integer counts named club, appoint, order and health, each starting at 0, with
 * getters, setters and a toString.
 */
package com.valtavik.client.model.green_model;

public class HomePointDataModel {

    /**
     * These are boxed Integers: they start at 0, but the setters and the full constructor accept
     * null, so unboxing a getter's result into an int can throw NullPointerException.
     */
    private Integer club=0;
    private Integer appoint=0;
    private Integer order=0;
    private Integer health=0;

    public HomePointDataModel() {
    }

    public HomePointDataModel(Integer club, Integer appoint, Integer order, Integer health) {
        this.club = club;
        this.appoint = appoint;
        this.order = order;
        this.health = health;
    }

    @Override
    public String toString() {
        return "HomePointDataModel{" +
                "club=" + club +
                ", appoint=" + appoint +
                ", order=" + order +
                ", health=" + health +
                '}';
    }

    public Integer getClub() {
        return this.club;
    }

    public void setClub(Integer club) {
        this.club = club;
    }

    public Integer getAppoint() {
        return this.appoint;
    }

    public void setAppoint(Integer appoint) {
        this.appoint = appoint;
    }

    public Integer getOrder() {
        return this.order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getHealth() {
        return this.health;
    }

    public void setHealth(Integer health) {
        this.health = health;
    }

}
