/*
 * Maps this module's 28 data-binding layouts to their binding classes, and lists the other mappers
 * it depends on. The static layoutIds table turns a layout resource id into a dense index from 1
 * to 28. getDataBinder switches on that index, checks the root view's tag against the matching
 * "layout/<name>_0" string, and only then builds the binding. LayoutIdLookup runs the other way,
 * from tag string back to resource id, for getLayoutId, and BrIdLookup turns binding variable ids
 * into names. All the tables and switch cases must stay in step, because each index, tag string
 * and binding class is paired by hand.
 */
package dk.tallazo.tv2regionerne.feature_modules;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppLinkBindingImpl;
import unnamed.BannerBindingImpl;
import unnamed.BubbleItemBindingImpl;
import unnamed.BubblesBindingImpl;
import unnamed.CarouselBindingImpl;
import unnamed.CarouselItemBindingImpl;
import unnamed.DefaultHeaderBindingImpl;
import unnamed.ErrorMessages;
import unnamed.HeroBindingImpl;
import unnamed.HighlightSharedBindingImpl;
import unnamed.HorizontalListBindingImpl;
import unnamed.HorizontalMediaGridBindingImpl;
import unnamed.HorizontalMediaGridItemBindingImpl;
import unnamed.IdMapFiller;
import unnamed.LoadingCellBindingImpl;
import unnamed.MiniOverviewBindingImpl;
import unnamed.MyNewsOnboardingBindingImpl;
import unnamed.NewsListItemBindingImpl;
import unnamed.SectionItemBindingImpl;
import unnamed.SectionsBindingImpl;
import unnamed.ThemeListBindingImpl;
import unnamed.ThemeListItemBindingImpl;
import unnamed.TickerBindingImpl;
import unnamed.TickerItemBindingImpl;
import unnamed.VerticalMediaGridItemBindingImpl;
import unnamed.VerticalMediaGridRowBindingImpl;
import unnamed.VerticalSectionsGridRowBindingImpl;
import unnamed.VideoClipBindingImpl;
import unnamed.WebDocBindingImpl;
import unnamed.WebDocsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal index used by getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(28);

    static {
        // Indices run from 1 to 28 in alphabetical layout order, and the case numbers in both
        // getDataBinder overloads depend on them. SparseIntArray.get returns 0 for an absent key,
        // so index 0 must stay unused to mean "not a layout of this module". A new layout needs a
        // new index here, a new case in getDataBinder and a new entry in LayoutIdLookup.
        SparseIntArray sparseIntArray = layoutIds;
        sparseIntArray.put(R.layout.app_link, 1);
        sparseIntArray.put(R.layout.banner, 2);
        sparseIntArray.put(R.layout.bubble_item, 3);
        sparseIntArray.put(R.layout.bubbles, 4);
        sparseIntArray.put(R.layout.carousel, 5);
        sparseIntArray.put(R.layout.carousel_item, 6);
        sparseIntArray.put(R.layout.default_header, 7);
        sparseIntArray.put(R.layout.hero, 8);
        sparseIntArray.put(R.layout.highlight_shared, 9);
        sparseIntArray.put(R.layout.horizontal_list, 10);
        sparseIntArray.put(R.layout.horizontal_media_grid, 11);
        sparseIntArray.put(R.layout.horizontal_media_grid_item, 12);
        sparseIntArray.put(R.layout.loading_cell, 13);
        sparseIntArray.put(R.layout.mini_overview, 14);
        sparseIntArray.put(R.layout.my_news_onboarding, 15);
        sparseIntArray.put(R.layout.news_list_item, 16);
        sparseIntArray.put(R.layout.section_item, 17);
        sparseIntArray.put(R.layout.sections, 18);
        sparseIntArray.put(R.layout.theme_list, 19);
        sparseIntArray.put(R.layout.theme_list_item, 20);
        sparseIntArray.put(R.layout.ticker, 21);
        sparseIntArray.put(R.layout.ticker_item, 22);
        sparseIntArray.put(R.layout.vertical_media_grid_item, 23);
        sparseIntArray.put(R.layout.vertical_media_grid_row, 24);
        sparseIntArray.put(R.layout.vertical_sections_grid_row, 25);
        sparseIntArray.put(R.layout.video_clip, 26);
        sparseIntArray.put(R.layout.web_doc, 27);
        sparseIntArray.put(R.layout.web_docs, 28);
    }

    /**
     * SparseArray.get returns null for keys it does not hold, so any id outside 0 to 5 yields
     * null.
     */
    @Override
    public String convertBrIdToString(int i) {
        return BrIdLookup.namesById.get(i);
    }

    /**
     * As a nested holder class, this table is built by the JVM only on first use of the class, not
     * when the mapper loads.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> namesById = new SparseArray<>(6);

        static {
            // Ids are dense from 0 to 5, which matches the initial capacity of 6.
            namesById.put(0, "_all");
            namesById.put(1, "background");
            namesById.put(2, "contentView");
            namesById.put(3, "props");
            namesById.put(4, "theme");
            namesById.put(5, "viewModel");
        }
    }

    /**
     * The reverse of layoutIds keys on tag strings and holds layout resource ids, with a capacity
     * of 28 to match the layout count.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(28);

        static {
            // In each call the arguments come in this order: the first resource id, then the map,
            // then that id's tag, then three more id and tag pairs. The seven calls cover the same
            // 28 layouts as layoutIds, four each.
            IdMapFiller.putEntries(R.layout.app_link, idsByName, "layout/app_link_0", R.layout.banner, "layout/banner_0",
                    R.layout.bubble_item, "layout/bubble_item_0", R.layout.bubbles, "layout/bubbles_0");
            IdMapFiller.putEntries(R.layout.carousel, idsByName, "layout/carousel_0", R.layout.carousel_item,
                    "layout/carousel_item_0", R.layout.default_header, "layout/default_header_0", R.layout.hero,
                    "layout/hero_0");
            IdMapFiller.putEntries(R.layout.highlight_shared, idsByName, "layout/highlight_shared_0",
                    R.layout.horizontal_list, "layout/horizontal_list_0", R.layout.horizontal_media_grid,
                    "layout/horizontal_media_grid_0", R.layout.horizontal_media_grid_item,
                    "layout/horizontal_media_grid_item_0");
            IdMapFiller.putEntries(R.layout.loading_cell, idsByName, "layout/loading_cell_0", R.layout.mini_overview,
                    "layout/mini_overview_0", R.layout.my_news_onboarding, "layout/my_news_onboarding_0",
                    R.layout.news_list_item, "layout/news_list_item_0");
            IdMapFiller.putEntries(R.layout.section_item, idsByName, "layout/section_item_0", R.layout.sections,
                    "layout/sections_0", R.layout.theme_list, "layout/theme_list_0", R.layout.theme_list_item,
                    "layout/theme_list_item_0");
            IdMapFiller.putEntries(R.layout.ticker, idsByName, "layout/ticker_0", R.layout.ticker_item,
                    "layout/ticker_item_0", R.layout.vertical_media_grid_item, "layout/vertical_media_grid_item_0",
                    R.layout.vertical_media_grid_row, "layout/vertical_media_grid_row_0");
            IdMapFiller.putEntries(R.layout.vertical_sections_grid_row, idsByName, "layout/vertical_sections_grid_row_0",
                    R.layout.video_clip, "layout/video_clip_0", R.layout.web_doc, "layout/web_doc_0",
                    R.layout.web_docs, "layout/web_docs_0");
        }
    }

    /**
     * Resolves the binding by looking the resource id up in layoutIds, so an id this module does
     * not know gives 0 and falls through to return null. For a known id, the view must carry a tag
     * that equals the exact expected string. For example, R.layout.banner maps to index 2, needs
     * the tag "layout/banner_0", and then yields a BannerBindingImpl. A null tag throws
     * RuntimeException, and any other tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            // The tag is compared with equals against String literals, so a non-String tag never
            // matches and falls into the exception branch.
            Object tag = view.getTag();
            if (tag != null) {
                // The prefix and suffix are shared by every case. For banner, the text passed on
                // is "The tag for banner is invalid. Received: " together with the tag, and
                // ErrorMessages.invalidTagMessage builds the final message from them.
                String str = "The tag for ";
                String str2 = " is invalid. Received: ";
                // The cases cover every index from 1 to 28 that layoutIds can return. An index
                // without a case would leave the switch and return null.
                switch (i2) {
                    case 1:
                        if ("layout/app_link_0".equals(tag)) {
                            return new AppLinkBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "app_link" + str2, tag));
                    case 2:
                        if ("layout/banner_0".equals(tag)) {
                            return new BannerBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "banner" + str2, tag));
                    case 3:
                        if ("layout/bubble_item_0".equals(tag)) {
                            return new BubbleItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "bubble_item" + str2, tag));
                    case 4:
                        if ("layout/bubbles_0".equals(tag)) {
                            return new BubblesBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "bubbles" + str2, tag));
                    case 5:
                        if ("layout/carousel_0".equals(tag)) {
                            return new CarouselBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "carousel" + str2, tag));
                    case 6:
                        if ("layout/carousel_item_0".equals(tag)) {
                            return new CarouselItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "carousel_item" + str2, tag));
                    case 7:
                        if ("layout/default_header_0".equals(tag)) {
                            return new DefaultHeaderBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "default_header" + str2, tag));
                    case 8:
                        if ("layout/hero_0".equals(tag)) {
                            return new HeroBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "hero" + str2, tag));
                    // highlight_shared is the only binding built from a View array. Here it gets a
                    // one-element array, so it uses the same constructor as the multi-view
                    // overload below.
                    case 9:
                        if ("layout/highlight_shared_0".equals(tag)) {
                            return new HighlightSharedBindingImpl(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "highlight_shared" + str2, tag));
                    case 10:
                        if ("layout/horizontal_list_0".equals(tag)) {
                            return new HorizontalListBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "horizontal_list" + str2, tag));
                    case 11:
                        if ("layout/horizontal_media_grid_0".equals(tag)) {
                            return new HorizontalMediaGridBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "horizontal_media_grid" + str2, tag));
                    case 12:
                        if ("layout/horizontal_media_grid_item_0".equals(tag)) {
                            return new HorizontalMediaGridItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "horizontal_media_grid_item" + str2, tag));
                    case 13:
                        if ("layout/loading_cell_0".equals(tag)) {
                            return new LoadingCellBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "loading_cell" + str2, tag));
                    case 14:
                        if ("layout/mini_overview_0".equals(tag)) {
                            return new MiniOverviewBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "mini_overview" + str2, tag));
                    case 15:
                        if ("layout/my_news_onboarding_0".equals(tag)) {
                            return new MyNewsOnboardingBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "my_news_onboarding" + str2, tag));
                    case 16:
                        if ("layout/news_list_item_0".equals(tag)) {
                            return new NewsListItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "news_list_item" + str2, tag));
                    case 17:
                        if ("layout/section_item_0".equals(tag)) {
                            return new SectionItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "section_item" + str2, tag));
                    case 18:
                        if ("layout/sections_0".equals(tag)) {
                            return new SectionsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "sections" + str2, tag));
                    case 19:
                        if ("layout/theme_list_0".equals(tag)) {
                            return new ThemeListBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "theme_list" + str2, tag));
                    case 20:
                        if ("layout/theme_list_item_0".equals(tag)) {
                            return new ThemeListItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "theme_list_item" + str2, tag));
                    case 21:
                        if ("layout/ticker_0".equals(tag)) {
                            return new TickerBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "ticker" + str2, tag));
                    case 22:
                        if ("layout/ticker_item_0".equals(tag)) {
                            return new TickerItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "ticker_item" + str2, tag));
                    case 23:
                        if ("layout/vertical_media_grid_item_0".equals(tag)) {
                            return new VerticalMediaGridItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "vertical_media_grid_item" + str2, tag));
                    case 24:
                        if ("layout/vertical_media_grid_row_0".equals(tag)) {
                            return new VerticalMediaGridRowBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "vertical_media_grid_row" + str2, tag));
                    case 25:
                        if ("layout/vertical_sections_grid_row_0".equals(tag)) {
                            return new VerticalSectionsGridRowBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "vertical_sections_grid_row" + str2, tag));
                    case 26:
                        if ("layout/video_clip_0".equals(tag)) {
                            return new VideoClipBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "video_clip" + str2, tag));
                    case 27:
                        if ("layout/web_doc_0".equals(tag)) {
                            return new WebDocBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "web_doc" + str2, tag));
                    case 28:
                        if ("layout/web_docs_0".equals(tag)) {
                            return new WebDocsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "web_docs" + str2, tag));
                }
            } else {
                // This check runs before any case, so an untagged view fails the same way whatever
                // its layout.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Only reached when the resource id is not in layoutIds, since every known index either
        // returns a binding or throws.
        return null;
    }

    /**
     * A null or unknown tag returns 0, the same "no layout" value that layoutIds uses. For
     * example, "layout/hero_0" returns R.layout.hero.
     */
    @Override
    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        // Unboxing is guarded by the null check on the next line, because HashMap.get returns null
        // for missing keys.
        Integer num = LayoutIdLookup.idsByName.get(str);
        return num != null ? num.intValue() : 0;
    }

    /**
     * The multi-view overload reads the tag from the first view only and ignores the tags of the
     * rest.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before any lookup, which also keeps viewArr[0] below
        // in range.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        // As in the single-view overload, an unknown resource id gives 0 and returns null.
        int i2 = layoutIds.get(i);
        if (i2 <= 0) {
            return null;
        }
        Object tag = viewArr[0].getTag();
        if (tag != null) {
            String str = "The tag for ";
            String str2 = " is invalid. Received: ";
            // Only index 9, highlight_shared, is handled here. The other 27 known layouts return
            // null from this overload, so they can only be built through the single-view
            // getDataBinder.
            if (i2 == 9) {
                if ("layout/highlight_shared_0".equals(tag)) {
                    return new HighlightSharedBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(ErrorMessages.invalidTagMessage(str + "highlight_shared" + str2, tag));
            }
            // A known layout other than highlight_shared with a non-null tag ends here rather than
            // throwing.
            return null;
        }
        // A null tag on the first view throws even for layouts this overload would otherwise
        // return null for.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Each call builds a new list of six mapper instances: the data-binding base adapters, three
     * mappers from other modules of this app, and two from bindingcollectionadapter2. Nothing is
     * cached between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(7);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new dk.tallazo.tv2regionerne.core_ui_mobile.DataBinderMapperImpl());
        arrayList.add(new dk.tallazo.tv2regionerne.core_ui_shared.DataBinderMapperImpl());
        arrayList.add(new dk.tallazo.tv2regionerne.feature_media.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        // bindingcollectionadapter-viewpager2 (its mapper maps no layout) is not served here.
        return arrayList;
    }
}
