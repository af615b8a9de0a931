/*
 * Turns an article table into row view models for horizontally scrolling rows kept in step. The
 * constructor measures one pixel width per column from the longest text in that column, builds
 * alternating-colour row items that all share those widths, and sums their heights. Every row gets
 * the same touch listener, which attaches the shared scroll listener to the touched row view and
 * forwards the touch to sibling rows. The scroll listener stores the first visible position and
 * offset in scrollPosition, then scrolls the siblings to it.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewGroupKt;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.TouchEventDispatcherRecyclerView;
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType;
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent.TableContent;
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent.TableContent.TableCell;
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent.TableContent.TableCellStyle;
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent.TableContent.TableRow;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import timber.log.Timber;

public final class TableContentItem extends BaseStyledScreen {

    /**
     * One item per source row, in source order, each holding its own cells.
     */
    public final List<TableRowItem> rows;
    /**
     * Pixel width per column index. Its length is the cell count of the widest row, and every row
     * item sizes its cells from it.
     */
    public final List<Integer> cellWidths;
    public final String tableId;

    /**
     * Sum of every row item's rowHeight, which getHeight reports.
     */
    public final int totalWidth;

    public final int selectedPosition = -1;

    @Override
    public int getItemId() {
        return label.hashCode();
    }

    public ViewSizeBase createSizeSpec() {
        return new ViewSizeSpec();
    }

    public int getHeight() {
        return totalWidth;
    }

    @Override
    public int getLayoutId() {
        return selectedPosition;
    }

    /**
     * Touch and scroll handling that keeps the rows of the same table scrolled in sync.
     */

    public final Function2<TouchEventDispatcherRecyclerView, MotionEvent, Unit> touchListener;

    public final RecyclerView.OnScrollListener scrollListener;

    public static final class ScrollPosition {
        public final int position;
        public final int offset;

        public ScrollPosition(int position, int offset) {
            this.position = position;
            this.offset = offset;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScrollPosition)) {
                return false;
            }
            ScrollPosition other = (ScrollPosition) o;
            if (position != other.position) {
                return false;
            }
            return offset == other.offset;
        }

        @Override
        public int hashCode() {
            // For example, position 2 and offset 10 give 2 * 31 + 10 = 72.
            return position * 31 + offset;
        }

        @Override
        public String toString() {
            return "ScrollPosition(position=" + position + ", offset=" + offset + ')';
        }
    }

    /**
     * Shared scroll state for all rows of this table. It starts at (0, 0) and is replaced on each
     * scroll event whose first visible view is found.
     */
    public ScrollPosition scrollPosition = new ScrollPosition(0, 0);

    /**
     * Calls block once for each other child of self's parent that is a
     * TouchEventDispatcherRecyclerView tagged with this table's id. Self is skipped, and nothing
     * happens when the parent is not a ViewGroup, including when self has no parent.
     */
    public static void forEachSiblingTable(final TableContentItem item, final View self, final Function1 block) {
        final ViewParent parent = self.getParent();
        if (parent instanceof ViewGroup) {
            final Iterator<View> children = ViewGroupKt.iterator((ViewGroup) parent);
            while (children.hasNext()) {
                final View view = (View) children.next();
                final Object tag = view.getTag();
                if (Objects.equals(tag, item.tableId) && !Objects.equals(view, self)) {
                    if (view instanceof TouchEventDispatcherRecyclerView) {
                        block.invoke((TouchEventDispatcherRecyclerView) view);
                    }
                }
            }
        }
    }

    public TableContentItem(final TableContent tableContent) {
        final Timber.Forest logger = Timber.Forest;
        logger.tag("TableContent");
        int numCells = 0;
        // The total cell count is only logged; it plays no part in layout.
        for (final TableRow boo : tableContent.table.rows) {
            numCells += boo.cells.size();
        }
        logger.i("number of cells: " + numCells);
        touchListener = new Function2<TouchEventDispatcherRecyclerView, MotionEvent, Unit>() {
            @Override public Unit invoke(final TouchEventDispatcherRecyclerView targetView, final MotionEvent event) {
                // Make sure the scroll listener is attached exactly once
                targetView.removeOnScrollListener(TableContentItem.this.scrollListener);
                targetView.addOnScrollListener(TableContentItem.this.scrollListener);

                // Forward the touch event to sibling tables
                forEachSiblingTable(TableContentItem.this, targetView, new SiblingTouchForwarder(TableContentItem.this, event, this));
                return Unit.INSTANCE;
            }
        };
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(final RecyclerView targetView, int dx, int dy) {
                // Maintain own scroll position (re-used to sync siblings)
                final int firstVisiblePosition = ViewFinder.firstVisiblePosition(targetView);
                final RecyclerView.LayoutManager layoutManager = targetView.getLayoutManager();
                // Without a layout manager or a laid-out first item, the old position is kept, but
                // siblings are still scrolled to it.
                if (layoutManager != null) {
                    final View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
                    if (firstVisibleView != null) {
                        // The offset is the first visible item's decorated left edge minus the
                        // left padding. With 16 px of padding, a child starting 40 px before the
                        // padded edge has a left of -24, giving an offset of -40, which
                        // scrollToPositionWithOffset restores.
                        scrollPosition = new ScrollPosition(firstVisiblePosition, layoutManager.getDecoratedLeft(firstVisibleView) - layoutManager.getPaddingLeft());
                    }
                }
                // Scroll sibling tables
                forEachSiblingTable(TableContentItem.this, targetView, new ScrollToPositionAction(TableContentItem.this));
            }
        };

        /*
         * Figure out column widths.
         * Take the row with the most cells, then for every column keep the cell with the longest
         * text (a header cell wins a tie) and measure it. End result is a list where each column
         * holds the measured width for that column.
         */

        final List<TableRow> tableRows = tableContent.table.rows;
        TableRow maxRow = null;
        int maxRowSize = 0;
        for (final TableRow row : tableRows) {
            final int size = row.cells.size();
            // The strict comparison keeps the first of equally wide rows: sizes 2, 4, 4 pick the
            // row at index 1.
            if (maxRow == null || maxRowSize < size) {
                maxRow = row;
                maxRowSize = size;
            }
        }

        // One slot per column of the widest row. With no rows the array is empty and the table
        // gets no widths.
        final TableCell[] maxRowCells = new TableCell[(maxRow == null || maxRow.cells == null) ? 0 : maxRow.cells.size()];

        for (final TableRow row : tableRows) {
            int column = 0;
            for (final TableCell cell : row.cells) {
                // The array is as long as the widest row, so column stays in range for every row
                // and the write below cannot overflow.
                final TableCell otherCell = (column < 0 || column > maxRowCells.length - 1) ? null : maxRowCells[column];

                // A strictly longer text takes the column, and a shorter one never does. An equal
                // length goes to the style ranking, so with abc as a header and xyz plain, the
                // header wins in either order.
                if ((otherCell == null) || (cell.text.length() - otherCell.text.length() > 0)) {
                    maxRowCells[column] = cell;
                } else if ((cell.text.length() - otherCell.text.length() == 0)) {
                    final int styleScore = compareStyles(cell.style, otherCell.style);
                    if (styleScore > 0) {
                        maxRowCells[column] = cell;
                    }
                }
                column++;
            }
        }

        // Every slot is filled, since the widest row alone covers each column index.
        final List<TableCell> listCells = Arrays.asList(maxRowCells);

        final ArrayList<Integer> tmpColumnWidths = new ArrayList<>(listCells.size());
        for (final TableCell cell : listCells) {
            final String cellContent = cell.text;
            // Bold for header cells and regular otherwise, matching the typeface the cell is drawn
            // with in TableCellItem.
            final Typeface typeface = (cell.style == TableCellStyle.HEADER) ?
                TextStyleProvider.INSTANCE.getStyle(TextStyleType.DEFAULT_BOLD).getTypeface() :
                TextStyleProvider.INSTANCE.getStyle(TextStyleType.DEFAULT_REGULAR).getTypeface();
            final int paddingStart = ResourceColors.dpToPx(20);
            final int paddingEnd = ResourceColors.dpToPx(20);

            final int width;
            // Measurement holds the TextMeasurer class lock, so it runs one at a time with any
            // other code synchronizing on that class.
            synchronized (TextMeasurer.class) {
                // The measured width is truncated before padding is added, so 83.7 px of text
                // counts as 83 plus both 20 dp paddings.
                width = (int) TextMeasurer.measureWidth(
                    cellContent,
                    new TextStyle(typeface, null, null, 15.0F, null, null)
                ) + paddingStart + paddingEnd;
            }
            tmpColumnWidths.add(width);
        }
        this.cellWidths = tmpColumnWidths;

        tableId = tableContent.getId();
        rows = new ArrayList<>(tableContent.table.rows.size());
        int nthRow = 0;
        for (final TableRow row : tableContent.table.rows) {
            // Rows alternate between two colour resource pairs, with the even pair on the first
            // row.
            final boolean evenRow = nthRow % 2 == 0;
            final int backgroundColor = ResourceColors.color(evenRow ? 2131100389 : 2131100388);
            final int borderColor = ResourceColors.color(evenRow ? 2131100376 : 2131100377);
            // Every row gets the same widths list and touch listener. It also gets a provider that
            // returns scrollPosition when called, so the row always sees the latest value rather
            // than a copy taken now.
            rows.add(new TableRowItem(row, new MediaTagModel(backgroundColor, borderColor), cellWidths, touchListener, new Function0<ScrollPosition>() {
                @Override public ScrollPosition invoke() {
                    return scrollPosition;
                }

            }, tableId, (nthRow == tableContent.table.rows.size() - 1)));
            nthRow++;
        }

        // Sum of all row heights
        int twidth = 0;
        for (final TableRowItem item : rows) {
            twidth += item.rowHeight;
        }
        totalWidth = twidth;
    }

    // A header cell ranks above a cell without a style.
    private static int compareStyles(final TableCellStyle style, final TableCellStyle otherStyle) {
        if (style == otherStyle) {
            return 0;
        }
        if (style == TableCellStyle.HEADER) {
            return 1;
        }
        // A non-null style other than HEADER that differs from the other style has no ranking and
        // throws NoWhenBranchMatchedException.
        if (style != null) {
            throw new NoWhenBranchMatchedException();
        }
        // A missing style loses to HEADER with -1.
        if (otherStyle == TableCellStyle.HEADER) {
            return -1;
        }
        if (otherStyle != null) {
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }

    /**
     * View model for one table row: its cells, its colours, the shared touch handler and scroll
     * provider, and the table id used to find sibling rows.
     */
    public static final class TableRowItem extends BaseStyledScreen {

        /**
         * The same for every row: twice the padding plus the height of one space in the regular
         * style at full display width, so cell text never changes it.
         */
        public final int rowHeight;
        public final List<TableCellItem> cells;
        public final OnItemBind<TableCellItem> itemBinding;
        public final MediaTagModel style;
        public final RecyclerView.ItemDecoration decoration;
        public final int padding;
        public final boolean isLastRow;

        @Override
        public int getItemId() {
            return label.hashCode();
        }

        public int getHeight() {
            return rowHeight;
        }

        public final int backgroundColor;
        public final Function2<TouchEventDispatcherRecyclerView, MotionEvent, Unit> touchHandler;

        @Override
        public int getLayoutId() {
            return backgroundColor;
        }

        public final String tableId;
        /**
         * Yields the table's current scroll position each time it is called.
         */
        public final Function0<ScrollPosition> scrollPositionProvider;

        public TableRowItem(final TableRow row, final MediaTagModel style, final List<Integer> columnWidths, final Function2<? super TouchEventDispatcherRecyclerView, ? super MotionEvent, Unit> onDispatchTouchEvent, final Function0<ScrollPosition> scrollPositionProvider, final String tableId, final boolean isLastRow) {
            this.style = style;
            this.touchHandler = (Function2<TouchEventDispatcherRecyclerView, MotionEvent, Unit>) onDispatchTouchEvent;
            this.scrollPositionProvider = scrollPositionProvider;
            this.tableId = tableId;
            this.isLastRow = isLastRow;
            backgroundColor = 2131623980;
            padding = ResourceColors.dpToPx(16);
            rowHeight = (padding * 2) + TextLayouts.measureHeight(" ", TextStyleType.DEFAULT_REGULAR, ScreenInfo.displaySize().getWidth(), 0, 0, 0, 0);


            final ArrayList<TableCellItem> tmpCells = new ArrayList<>(row.cells.size());
            int nthColumn = 0;
            for (final TableCell aTableCell : row.cells) {
                // Column widths come from the widest row, so every column index here has a width;
                // a row with more cells than that list would throw.
                tmpCells.add(new TableCellItem(aTableCell, columnWidths.get(nthColumn).intValue()));
                nthColumn++;
            }

            cells = tmpCells;
            itemBinding = RowItemBinding.BINDING;
            decoration = new CellSpacingDecoration();
        }


    }

    /**
     * Per-cell data: the fixed column width, the cell text, a typeface chosen by style, and the
     * shared read-only screen theme.
     */
    public static final class TableCellItem {
        public final int width;
        public final ObservableField<Theme> theme;
        public final String text;
        public final Typeface typeface;

        public TableCellItem(final TableCell cell, final int width) {
            this.width = width;
            text = cell.text;
            typeface = resolveTypeface(cell.style);

            this.theme = ThemeHolder.readOnlyScreenTheme;

        }

        public static Typeface resolveTypeface(final TableCellStyle cellStyle) {
            return (cellStyle == TableCellStyle.HEADER) ?
                TextStyleProvider.INSTANCE.getStyle(TextStyleType.DEFAULT_BOLD).getTypeface() :
                TextStyleProvider.INSTANCE.getStyle(TextStyleType.DEFAULT_REGULAR).getTypeface();
        }
    }
}
