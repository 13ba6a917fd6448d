package com.velnerex.protocol;

/**
 * Picture upload result: the stored image address and its id, filled from the upload reply.
 */
public class PublishPics extends Protocol {

    int id;
    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setId(int id) {
        this.id = id;
    }

}
