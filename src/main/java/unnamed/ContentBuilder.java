/*
 * Builds a ProtoMessage2 whose content is set by merging a ContentValue into the held message,
 * with setters returning the builder for chaining.
 */
package unnamed;

public final class ContentBuilder extends
        GeneratedBuilder<ProtoMessage2, ContentBuilder> {

    public ContentBuilder() {
        super(ProtoMessage2.defaultInstance());
    }

    public final ContentValue getValue() {
        return this.message.getContent();
    }

    public final ContentBuilder setValue(ContentValue value) {
        // After a build, copyOnWrite runs once before the next edit and the flag is cleared, so
        // further edits skip the copy.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }

        ProtoMessage2.merge(this.message, value);
        return this;
    }

    public final ContentBuilder setValue(ContentValueBuilder builder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }

        // The builder is turned into a value with buildValue, then merged like the other overload.
        ProtoMessage2.merge(this.message, builder.buildValue());
        return this;
    }

    /**
     * The extension registry is accepted but not used.
     */
    public ContentBuilder(ExtensionRegistry2 extensionRegistry) {
        super(ProtoMessage2.defaultInstance());
    }
}
