/*
 * Holds one gallery photo's fields as strings, set once in the constructor. Only name and path
 * have getters; style, caption and size are stored but cannot be read from outside.
 */
package com.dalnofen.model;

/**
 * One photo of an album, as getGalleryimages lists it.
 */
public class AlbumImageModel {

    private String name;
    private String style;
    private String caption;
    private String path;
    private String size;

    public AlbumImageModel(String name, String style, String caption, String path, String size) {
        this.name = name;
        this.style = style;
        this.caption = caption;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
