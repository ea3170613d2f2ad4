/*
 * Holds the type and the optional node info that a page sends for a doctor choice, read through
 * getters.
 */
package com.valtavik.client.model;

/**
 * What a web page passes to chooseDoctors: type 1 picks a doctor for the page, type 2 for the node
 * whose id is in info.
 */
public class ChooseDoctorModule {
    /**
     * -1 remains when no type arrives, which is neither 1 nor 2.
     */
    private int type = -1;
    /**
     * Stays null when the page sends no info, so callers must check it before calling getId.
     */
    private Info info;

    public static class Info {
        /**
         * Id -1 means none was sent.
         */
        private int id = -1;

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return "Info{id=" + id + '}';
        }
    }

    @Override
    public String toString() {
        return "ChooseDoctorModule{type=" + type + ", info=" + info + '}';
    }

    public int getType() {
        return type;
    }

    public Info getInfo() {
        return info;
    }
}
