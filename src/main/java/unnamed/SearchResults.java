/*
 * Value holder for a list of search results, with equality and hash based on the list contents.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResults
{
    public final List<SearchResult> results;
    
    public SearchResults(final List<? extends SearchResult> results) {
        // The list is stored as passed, not copied, and widened from the wildcard type by an
        // unchecked cast.
        this.results = (List<SearchResult>)results;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResults)) {
            return false;
        }
        final SearchResults searchResults = (SearchResults)o;
        // Intrinsics.areEqual is null-safe and defers to List.equals, so holders with equal
        // elements in the same order are equal.
        return Intrinsics.areEqual(this.results, searchResults.results);
    }
    
    @Override
    public int hashCode() {
        return this.results.hashCode();
    }
    
    @Override
    public String toString() {
        return "SearchResults(results=" + this.results + ')';
    }
}
