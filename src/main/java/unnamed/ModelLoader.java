/*
 * Declares how a model is turned into load data for a requested size and options, and whether a
 * model is supported; LoadData pairs a source key with its fetcher.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface ModelLoader<Model, Data> {

  LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

  boolean canHandle(Model model);

  class LoadData<Data> {
    public final List<Key> alternateKeys;
    public final DataFetcher<Data> fetcher;
    public final Key sourceKey;

    public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
      this.sourceKey = Objects.requireNonNull(sourceKey, "Argument must not be null");
      // This constructor always stores an empty list, so this null check never fails.
      this.alternateKeys = Objects.requireNonNull(Collections.<Key>emptyList(), "Argument must not be null");
      this.fetcher = Objects.requireNonNull(fetcher, "Argument must not be null");
    }
  }
}
