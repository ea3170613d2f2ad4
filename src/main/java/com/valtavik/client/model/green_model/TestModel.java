/*
 * A plain entity with a nullable key and two text columns, built either empty and then filled
 * through setters or all at once through the full constructor.
 */
package com.valtavik.client.model.green_model;

/**
 * Entity of TestModelDao (table TEST_MODEL): a key and two texts.
 */
public class TestModel {

    /**
     * Long rather than long, so null can mean the entity has no key yet.
     */
    private Long id;
    private String text;
    private String comment;

    public TestModel() {
    }

    /**
     * Sets all three columns in one call, as code reading a stored row needs.
     */
    public TestModel(Long id, String text, String comment) {
        this.id = id;
        this.text = text;
        this.comment = comment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
