package com.dalnofen.model;

/**
 * One photo shown full screen.
 */
public class ImageViewModel {

    private String path;

    public ImageViewModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
