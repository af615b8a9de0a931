/*
 * Stores and returns lists of entries by key; DEFAULT is one shared ResourceColors instance.
 */
package unnamed;

import java.util.List;

public interface EntryStore {
    EntryStore DEFAULT = new ResourceColors();

    void setEntries(EntryKey key, List<EntryItem> entries);
    List<EntryItem> getEntries(EntryKey key);
}
