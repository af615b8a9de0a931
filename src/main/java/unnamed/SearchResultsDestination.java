/*
 * Destination value that carries a search query and the search bar view. Two instances are equal
 * when both fields are equal, and areEqual compares nulls without throwing.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsDestination implements Destination {
    public final String searchQuery;
    public final View searchBarView;

    public SearchResultsDestination(String searchQuery, View searchBarView) {
        this.searchQuery = searchQuery;
        this.searchBarView = searchBarView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResultsDestination)) {
            return false;
        }
        SearchResultsDestination oth = (SearchResultsDestination) other;
        if (!Intrinsics.areEqual(this.searchQuery, oth.searchQuery)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchBarView, oth.searchBarView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing needs them non-null. The hash is 31 times
        // the query's hash plus the view's hash.
        return this.searchBarView.hashCode() + (this.searchQuery.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SearchResultsDestination(searchQuery=").append(this.searchQuery).append(", searchBarView=").append(this.searchBarView).append(')').toString();
    }
}
