package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's (Umeng) shared entity: what a share service shares, named by the
 * service's descriptor; handed to the share listeners.
 */
public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
