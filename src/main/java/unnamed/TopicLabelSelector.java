/*
 * Singleton one-argument function mapping a Topic to its label, used as the joinToString transform
 * in formatTopics; a null topic fails the parameter check.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicLabelSelector extends Lambda<String> implements Function1<Topic, String> {
    public static final TopicLabelSelector INSTANCE = new TopicLabelSelector();

    public TopicLabelSelector() {
        super(1);
    }

    @Override
    public String invoke(Topic topic) {
        Intrinsics.checkNotNullParameter(topic, "it");
        return topic.label;
    }
}
