/*
 * Response giving the relationship degree between the current user and another user, plus the
 * existu2info flag. Unlike most responses here, both fields have setters.
 */
package com.velnerex.protocol;

public class DegreeFromFirends extends Protocol {

    int degree;//与我的关系度

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    boolean existu2info;

    public boolean getExistu2info() {
        return existu2info;
    }

    public void setExistu2info(boolean existu2info) {
        this.existu2info = existu2info;
    }

}
