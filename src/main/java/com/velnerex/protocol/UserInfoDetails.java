package com.velnerex.protocol;

import json.mapper.core.conversion.annotation.JsonField;

import com.velnerex.protocol.object.Experiences;

public class UserInfoDetails extends Protocol {
    /**
     * The annotation maps this field to the key "checkuser".
     */
    @JsonField(name = "checkuser")
    Experiences experiences;

    public Experiences getExperiences() {
        return experiences;
    }
}
