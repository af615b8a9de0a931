/*
 * Puts four tag-to-layout-id pairs into a caller's map in a single call.
 */
package unnamed;

import java.util.Map;

/**
 * Fills a mapper's tag-to-layout map four entries at a time: each tag ("layout/x_0") to its
 * layout id.
 */
public final class IdMapFiller {
    private IdMapFiller() {
    }

    /**
     * The first id comes before the map and the others before their tags; a tag already present,
     * or repeated among the four, keeps the last id put.
     */
    public static void putEntries(int id1, Map<String, Integer> map, String tag1, int id2, String tag2, int id3,
            String tag3, int id4, String tag4) {
        map.put(tag1, id1);
        map.put(tag2, id2);
        map.put(tag3, id3);
        map.put(tag4, id4);
    }
}
