package records;

/**
 * A text with a time stamp. Module attachments ("attachments_linked") are read into it: the
 * attachment's "id" is the text and its "setup_date" the time stamp (app.parsers.AttachmentMapper).
 */
public final class TimestampedText {
    public final String text;
    public final Long timestamp;

    TimestampedText(String text, Long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    public final String text() {
        return text;
    }

    public final Long timestamp() {
        return timestamp;
    }

    public static final class Builder {
        String text;
        Long timestamp;

        public final Builder text(String text) {
            this.text = text;
            return this;
        }

        public final Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public final TimestampedText build() {
            return new TimestampedText(text, timestamp);
        }
    }
}
