package com.velnerex.protocol;

/**
 * Upload result carrying only the shared response fields, filled from the upload reply.
 */
public class UploadProtocol extends Protocol {

}
