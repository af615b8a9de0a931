/*
 * Parses the JSON files under stubs/content with the Moshi instance from the app's own Koin
 * modules, then checks the domain objects they map to. The checks cover config tabs, a paginated
 * module page, an article's content blocks, search results and the fallback for unknown type keys.
 * Each test parses one DTO class with read and converts it through that DTO's mapping functions.
 */
package dk.tallazo.tv2regionerne

import com.squareup.moshi.Moshi
import dk.tallazo.tv2regionerne.feature_article.data.dtos.ArticlePageDto
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent
import dk.tallazo.tv2regionerne.feature_config.data.dtos.ConfigEntity
import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageEntity
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePageHeader
import dk.tallazo.tv2regionerne.feature_search_shared.data.dtos.SearchResultsDto
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import dk.tallazo.tv2regionerne.shared_entities.di.sharedEntitiesModule
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.mergedWith
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import unnamed.ModulePageBanner
import unnamed.SearchResult
import unnamed.jsonModule

/** The stand-in's JSON read by the Moshi that the app builds, into the app's domain objects. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * koinApplication builds a standalone container that is not registered globally, so no
     * stopKoin is needed between tests.
     */
    private val moshi: Moshi = koinApplication { modules(sharedEntitiesModule, jsonModule) }.koin.get()

    /**
     * The !! fails the test with a NullPointerException if the JSON is the literal null.
     */
    private fun <T> read(type: Class<T>, json: String): T = moshi.adapter(type).fromJson(json)!!

    /**
     * The path is relative to the working directory, so the tests must run from the directory that
     * holds stubs.
     */
    private fun content(path: String) = File("stubs/content/$path").readText()

    @Test
    fun configGivesTheTabs() {
        // unwrap turns each tab entry into a NavigationTab; the first three titles are checked,
        // and the first tab must be a module page at pages/front.
        val tabs = read(ConfigEntity::class.java, content("config.json")).navigation.tabBar.map { it.unwrap() }
        assertEquals(listOf("Forside", "Nyheder", "TV"), tabs.take(3).map { it.title })
        assertEquals(NavigationTab.Type.MODULE_PAGE, tabs[0].type)
        assertEquals("pages/front", tabs[0].url)
    }

    @Test
    fun modulePageGivesHeaderBannerSectionsAndNextPage() {
        val page = read(ModulePageEntity::class.java, content("pages/front.json"))
        assertTrue(page.header.toDomain() is ModulePageHeader.Logo)
        assertTrue(page.banner!!.toDomain() is ModulePageBanner.ScrollingText)
        // The first page names pages/front-2 as its next page. Merging the two pages' sections
        // must keep every module, so the merged count equals both counts added.
        val sections = page.sectionList.unwrap()
        assertEquals("pages/front-2", sections.pagination!!.nextPageUrl)
        val bodies = sections.sections.flatMap { it.modules }.map { it.body::class }.toSet()
        assertTrue(bodies.containsAll(listOf(ModuleBody.Hero::class, ModuleBody.Carousel::class, ModuleBody.Ticker::class)))
        val next = read(ModulePageEntity::class.java, content("pages/front-2.json")).sectionList.unwrap()
        val merged = sections.sections.mergedWith(next.sections, true)
        assertEquals(sections.sections.sumOf { it.modules.size } + next.sections.sumOf { it.modules.size },
            merged.sumOf { it.modules.size })
    }

    @Test
    fun articleGivesItsContentBlocks() {
        val page = read(ArticlePageDto::class.java, content("articles/a1.json"))
        assertEquals("Ny kaj åbner i Esbjerg", page.article.headline)
        // Exactly 13 blocks are expected: the first is plain text and at least one is a theme
        // block. The related content must hold exactly one section.
        val blocks = page.article.contents.map { it.toContent() }
        assertTrue(blocks[0] is ArticleContent.PlainText)
        assertTrue(blocks.any { it is ArticleContent.Theme })
        assertEquals(13, blocks.size)
        assertEquals(1, page.related!!.unwrap().sections.size)
    }

    @Test
    fun searchResultsGiveEpisodesSeriesAndBroadcasts() {
        val results = read(SearchResultsDto::class.java, content("search.json")).results.mapNotNull { it.toDomain() }
        assertEquals(setOf(SearchResult.Episode::class, SearchResult.Series::class, SearchResult.NewsBroadcast::class),
            results.map { it::class }.toSet())
        val played = results.first { it is SearchResult.Episode && it.action is Action.PlayVideo }
        // The {{baseUrl}} placeholder survives parsing; nothing here substitutes it.
        assertEquals("{{baseUrl}}video/clip.mp4", ((played as SearchResult.Episode).action as Action.PlayVideo).videoUrl)
    }

    @Test
    fun unknownTypeKeyFallsBackAndTheModuleIsDropped() {
        // m1's body type is not a known key, so that module is dropped. m2 is kept even though its
        // action type is unknown, and its action falls back to Action.Unknown.
        val json = """{"sections":[{"id":"s","showSeparators":false,
            "breakpoints":{"one":{"placement":"primary","order":0},"two":{"placement":"none","order":1}},
            "modules":[{"id":"m1","body":{"type":"hologram","title":"x"}},
                       {"id":"m2","body":{"type":"newsListItem","title":"Kept","action":{"type":"teleport"}}}]}]}"""
        val modules = read(SectionListEntity::class.java, json).unwrap().sections.single().modules
        assertEquals(listOf("m2"), modules.map { it.id })
        assertEquals(Action.Unknown, (modules[0].body as ModuleBody.NewsListItem).action)
    }
}
