package com.velnerex.protocol;

import c.a.a.a.a.b_2;

import com.velnerex.protocol.object.Experiences;

public class UserInfoDetails extends Protocol {
    /**
     * The annotation maps this field to the key "checkuser".
     */
    @b_2(a = "checkuser")
    Experiences experiences;

    public Experiences getExperiences() {
        return experiences;
    }
}
