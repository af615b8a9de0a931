package unnamed;

/**
 * Maps a topic to its label for the joined topic text in formatTopics. A null topic fails the
 * check.
 */
public final class TopicLabelSelector extends JsonModuleBase implements Function1<Topic, String> {
    public static final TopicLabelSelector INSTANCE = new TopicLabelSelector();

    public TopicLabelSelector() {
        super(1);
    }

    @Override
    public String invoke(Topic topic) {
        Checks.checkNotNullParameter(topic, "it");
        return topic.label;
    }
}
