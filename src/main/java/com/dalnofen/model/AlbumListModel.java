package com.dalnofen.model;

/**
 * One photo album, as getGalleryalbumlist lists it. The id is a string: it travels as the "albumid" extra.
 */
public class AlbumListModel {

    private String id;
    private String title;
    private String session;
    private String path;
    private String description;

    public AlbumListModel(String id, String title, String session, String path, String description) {
        this.id = id;
        this.title = title;
        this.session = session;
        this.path = path;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
