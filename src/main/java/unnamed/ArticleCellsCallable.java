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

/**
 * Builds the article's full cell list: top details cells, then content cells, then any section
 * cells. It also records the layout id for each position.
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
        NullChecks.checkParameter(articleViewModel, "this$0");
        NullChecks.checkParameter(pageData, "$page");
        NullChecks.checkParameter(detailsCells, "$topDetailsCells");
        ArrayList allCells = new ArrayList<>();
        CellFactory cellFactory = articleViewModel.cellFactory;
        Objects.requireNonNull(cellFactory);
        List<ArticleContent> articleContents = pageData.article.contents;
        ArrayList filteredContents = new ArrayList<>();
        // Empty content items produce no cells and are never anyone's neighbour.
        for (Object obj : articleContents) {
            if (!((ArticleContent) obj instanceof ArticleContent.Empty)) {
                filteredContents.add(obj);
            }
        }
        ArrayList cellGroups = new ArrayList<>(CollectionUtils.sizeOrDefault(filteredContents, 10));
        int idx = 0;
        for (Object obj : filteredContents) {
            int pos = idx + 1;
            // The index turns negative only after Integer.MAX_VALUE items, and then it throws.
            if (idx < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            ArticleContent content = (ArticleContent) obj;
            int flags = 0;
            // Position flags: 1 marks the first item and 2 the last. For example, three items get
            // 1, 0 and 2, and a single item gets 3.
            if (idx == 0) flags = 1;
            if (idx == ListUtils.lastIndex(articleContents)) flags |= 2;
            // The neighbour classes are null at either end, so mappers can style item boundaries.
            Class<?> prevClass = null;
            int prevIdx = idx - 1;
            ArticleContent prevContent = (ArticleContent) ListOps.getOrNull(filteredContents, prevIdx);
            if (prevContent != null) prevClass = prevContent.getClass();
            Class<?> nextClass = null;
            ArticleContent nextContent = (ArticleContent) ListOps.getOrNull(filteredContents, pos);
            if (nextContent != null) nextClass = nextContent.getClass();
            CellKey.CellKeyBuilder cellKey = new CellKey.CellKeyBuilder<>(
                    new CellFactory.CellPosition(flags), prevClass, nextClass);
            BaseStyledScreen screen = null;
            // A factory failure is logged and the item yields an empty group, so one bad item does
            // not drop the whole page.
            try {
                screen = cellFactory.create(content);
            } catch (Throwable t) {
                AppLog.instance.logError(t);
            }
            List cells = null;
            if (screen != null) {
                cells = screen.getCellMapper().map(screen, cellKey, new Style(Theme.DEFERRED));
                Iterator cellIter = cells.iterator();
                while (cellIter.hasNext()) {
                    Telemetry.record(((ThemedItem) cellIter.next()).getItems());
                }
            }
            // Each cell is labelled with the id of its content.
            if (cells != null) {
                Iterator cellIter = cells.iterator();
                while (cellIter.hasNext()) {
                    ((ThemedItem) cellIter.next()).setLabel(content.getId());
                }
            }
            if (cells == null) cells = EmptyCollections.EMPTY_LIST;
            cellGroups.add(cells);
            idx = pos;
        }
        List flattenedCells;
        // Groups are joined in order. No content gives an empty list.
        if (cellGroups.isEmpty()) {
            flattenedCells = EmptyCollections.EMPTY_LIST;
        } else {
            Iterator iter = cellGroups.iterator();
            if (!iter.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object accumulator = iter.next();
            while (iter.hasNext()) {
                List nextGroup = (List) iter.next();
                accumulator = ListOps.plus((List) accumulator, nextGroup);
            }
            flattenedCells = (List) accumulator;
        }
        SectionList sectionList = pageData.sectionList;
        Collection sections = null;
        if (sectionList != null) {
            SectionRules sectionRules = cellFactory.sectionMapper.map(sectionList.getSections());
            sections = sectionRules.group.cells;
        }
        if (sections == null) {
            sections = EmptyCollections.EMPTY_LIST;
        }
        // Non-empty sections are prefixed with header, footer, header. An empty or missing section
        // list adds nothing.
        if (!sections.isEmpty()) {
            Style style = new Style(Theme.DEFERRED);
            SectionCell[] rules = {
                new HeaderSection(style, true),
                new FooterSection(style),
                new HeaderSection(style, true)
            };
            sections = ListOps.plus(ListUtils.listOf(rules), sections);
        }
        List combined = ListOps.plus(flattenedCells, sections);
        Iterator iter = combined.iterator();
        // Before the cells are returned, cards get the view model's callback and banners get its
        // banner config.
        while (iter.hasNext()) {
            Object item = iter.next();
            if (item instanceof CardViewModel) {
                ((CardViewModel) item).callback = articleViewModel.cardCallback;
            } else if (item instanceof BannerItem) {
                ((BannerItem) item).config = articleViewModel.bannerSource.bannerConfig;
            }
        }
        // Details cells always come first.
        allCells.addAll(detailsCells);
        allCells.addAll(combined);
        // Insertion-ordered map from position to layout id. For example, two details cells and
        // three content cells give keys 0 to 4.
        Map map = new LinkedHashMap();
        int cellIdx = 0;
        Iterator cellIter = allCells.iterator();
        while (cellIter.hasNext()) {
            cellIter.next();
            int pos = cellIdx + 1;
            if (cellIdx < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            map.put(cellIdx, ((ThemedItem) allCells.get(cellIdx)).getLayoutId());
            cellIdx = pos;
        }
        articleViewModel.cellLayouts.set(map);
        return allCells;
    }
}
