/*
 * Response with new-item counts for msg, circle, ibole and iboletodo.
 */
package com.velnerex.protocol;

public class NewMessageCount extends Protocol {


    int msg, circle, ibole, iboletodo;

    public int getMsg() {
        return msg;
    }

    public int getCircle() {
        return circle;
    }

    public int getIbole() {
        return ibole;
    }

    public int getIboletodo() {
        return iboletodo;
    }

    /**
     * Sums the two ibole counts, so ibole 3 and iboletodo 2 give 5.
     */
    public int getIboleAll()
    {
        return this.ibole + this.iboletodo;
    }



}
