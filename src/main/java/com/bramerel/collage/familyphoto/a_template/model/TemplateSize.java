/*
 * Immutable size preset holding a width, a height and a display name, readable only through
 * getters.
 */
package com.bramerel.collage.familyphoto.a_template.model;

public class TemplateSize {

    private int width;

    private int height;

    /**
     * The constructor always replaces this empty default, so passing null leaves name null.
     */
    private String name = "";

    public TemplateSize(int width, int height, String name, String description) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public String getName() {
        return this.name;
    }
}
