/*
 * Receives the fetchTagsLib response that refreshTags requests when no tag string is loaded. On a
 * true result it stores the returned tag string in the fragment and calls refreshTags, which then
 * fills the TagView. isActive returns false.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.TagsLib;

@SuppressWarnings("all")
class TagsCallback implements ProtocolCallback {
    private final PersonPublishBase publishFragment;

    TagsCallback(PersonPublishBase publishFragment) {
        this.publishFragment = publishFragment;
    }

    @Override
    public void onSuccess(Protocol data) {
        if (data.getResult()) {
            // The cast assumes the fetchTagsLib response is a TagsLib.
            TagsLib tagsLib = (TagsLib) data;
            publishFragment.tag = tagsLib.getTag();
            publishFragment.refreshTags();
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
