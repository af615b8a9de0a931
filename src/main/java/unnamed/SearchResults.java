package unnamed;

import java.util.List;

public final class SearchResults
{
    public final List<ListItem> results;
    
    public SearchResults(final List<? extends ListItem> results) {
        // The list reference is kept as given; the cast only widens the element type.
        this.results = (List<ListItem>)results;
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
        // Equality and hashing both follow the list contents.
        return NullChecks.areEqual(this.results, searchResults.results);
    }
    
    @Override
    public int hashCode() {
        return this.results.hashCode();
    }
    
    @Override
    public String toString() {
        return ResultFormatter.format(StringBuilderFactory.create("SearchResults(results="), this.results, ')');
    }
}
