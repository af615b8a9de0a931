/*
 * Builds the complete list of display cells for an article page and returns it from call(). The
 * list holds the given top detail cells, then cells made from each non-empty content block of the
 * article, then cells mapped from the page's section list. The view model's cell factory converts
 * each content block. A block whose conversion throws is logged and adds no cells. Once the list
 * is assembled, the layout id of each cell is recorded by position in a map, and that map is
 * stored in the view model's colors holder before the list is returned.
 */
package unnamed;

import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent;
import dk.tallazo.tv2regionerne.feature_article.ui.ArticleViewModel;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.SectionList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Captures its inputs at construction, and all work happens in call(), so one instance can be
 * handed to an executor or a reactive source that runs it later.
 */
public final class ArticleCellsCallable implements Callable {
    public final ArticleViewModel viewModel;
    public final PageData page;
    public final List topDetailsCells;

    public ArticleCellsCallable(ArticleViewModel viewModel, PageData page, List topDetailsCells) {
        this.viewModel = viewModel;
        this.page = page;
        this.topDetailsCells = topDetailsCells;
    }

    @Override
    public final Object call() {
        ArticleViewModel articleViewModel = this.viewModel;
        PageData pageData = this.page;
        List detailsCells = this.topDetailsCells;
        // The labels are the captured-variable names used in the failure message; any null input
        // throws before work starts.
        Intrinsics.checkNotNullParameter(articleViewModel, "this$0");
        Intrinsics.checkNotNullParameter(pageData, "$page");
        Intrinsics.checkNotNullParameter(detailsCells, "$topDetailsCells");
        ArrayList allCells = new ArrayList<>();
        CellFactory cellFactory = articleViewModel.getCellFactory();
        Objects.requireNonNull(cellFactory);
        List<ArticleContent> articleContents = pageData.article.contents;
        // Empty blocks are dropped before conversion, so they produce no cells and do not count as
        // positions.
        ArrayList filteredContents = new ArrayList<>();
        for (ArticleContent content : articleContents) {
            if (!(content instanceof ArticleContent.Empty)) {
                filteredContents.add(content);
            }
        }
        ArrayList cellGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredContents, 10));
        int idx = 0;
        for (Object obj : filteredContents) {
            int pos = idx + 1;
            // idx only goes negative after wrapping past Integer.MAX_VALUE blocks, and that case
            // throws instead of continuing with a bad index.
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ArticleContent content = (ArticleContent) obj;
            List cells = null;
            // A factory failure for one block is logged through Timber and leaves cells null, so
            // that block becomes an empty group and the rest of the page still renders.
            try {
                cells = cellFactory.create(content);
            } catch (Throwable t) {
                Timber.Forest.e(t);
            }
            if (cells != null) {
                Iterator cellIter = cells.iterator();
                // Each cell is stamped with the id of the content block it came from; every
                // factory cell is cast to ThemedItem here.
                while (cellIter.hasNext()) {
                    ((ThemedItem) cellIter.next()).setLabel(content.getId());
                }
            }
            if (cells == null) cells = CollectionsKt.emptyList();
            cellGroups.add(cells);
            idx = pos;
        }
        List flattenedCells;
        // Groups are joined by repeated concatenation, and each step copies the accumulator, e.g.
        // groups [a,b], [], [c] give [a,b], then [a,b], then [a,b,c]; the isEmpty check returns an
        // empty list where a reduce would throw.
        if (cellGroups.isEmpty()) {
            flattenedCells = CollectionsKt.emptyList();
        } else {
            Iterator iter = cellGroups.iterator();
            if (!iter.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object accumulator = iter.next();
            while (iter.hasNext()) {
                List nextGroup = (List) iter.next();
                accumulator = CollectionsKt.plus((Collection) accumulator, (Iterable) nextGroup);
            }
            flattenedCells = (List) accumulator;
        }
        SectionList sectionList = pageData.sectionList;
        Collection sections = null;
        // With no section list, no section cells are added, so only detail and content cells
        // remain.
        if (sectionList != null) {
            sections = (Collection) cellFactory.getSectionMapper().invoke(sectionList.getSections());
        }
        if (sections == null) {
            sections = CollectionsKt.emptyList();
        }
        List combined = CollectionsKt.plus((Collection) flattenedCells, (Iterable) sections);
        // Order matters: detail cells come first, then content cells, then section cells, and the
        // position keys in the map below follow this order.
        allCells.addAll(detailsCells);
        allCells.addAll(combined);
        // Insertion-ordered map from list position to layout id, e.g. 2 detail cells and 3 content
        // cells give keys 0 to 4, with keys 0 and 1 for the details.
        Map map = new LinkedHashMap();
        int cellIdx = 0;
        Iterator cellIter = allCells.iterator();
        while (cellIter.hasNext()) {
            cellIter.next();
            int pos = cellIdx + 1;
            if (cellIdx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Reads by index rather than using the iterator's value; both give the same element
            // because the list is not changed during the loop.
            Object cell = allCells.get(cellIdx);
            // Related sections' cells are the module page's, which carry their layout id too.
            map.put(cellIdx, cell instanceof ModuleItemViewModel ? ((ModuleItemViewModel) cell).getLayoutId() : ((ThemedItem) cell).getLayoutId());
            cellIdx = pos;
        }
        // The position map is published before the list is returned, so the layout ids are already
        // set when the cells arrive.
        articleViewModel.getColors().set(map);
        return allCells;
    }
}
