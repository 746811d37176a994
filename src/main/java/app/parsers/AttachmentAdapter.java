package app.parsers;

import app.attachments.Attachment;
import app.json.ObjectAdapter;

/**
 * Maps one element of the "attachments" list onto Attachment. No key is registered, since nothing
 * reads an attachment's fields: ObjectAdapter skips every value of the object.
 */
public final class AttachmentAdapter extends ObjectAdapter {

    public AttachmentAdapter() {
        super(Attachment.class);
    }

    @Override
    public final Object onBeginParse() {
        return new Attachment();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return (Attachment) obj;
    }
}
