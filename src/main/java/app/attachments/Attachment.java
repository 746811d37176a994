package app.attachments;

/**
 * One element of a module's "attachments" list (app.parsers.HomeFieldKeys.attachments). The app
 * reads none of its fields: the list is parsed past so the rest of the module still reads, and each
 * element only counts as present.
 */
public final class Attachment {
}
