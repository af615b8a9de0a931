/*
 * Parses a font-family XML resource into one of two results. If the family's authority, package
 * and query attributes are all present, the result is a provider request. Otherwise it is the list
 * of font files declared as child elements. parse moves to the first start tag and requires it to
 * be font-family. readFamily reads the family attributes, then either collects font children
 * through readFont or skips every child. skip consumes a whole element by counting nesting depth.
 * For the provider case, certificate arrays are loaded from a resource id and Base64-decoded.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {
    public static class TypedArrayHelper {
        /**
         * loadCertificateArrays compares the returned type with 1, the reference type.
         */
        public static int getType(TypedArray typedArray, int index) {
            return typedArray.getType(index);
        }
    }

    public static FontResult parse(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        int next;
        // Advances until the first START_TAG (2) or END_DOCUMENT (1); reaching the end of the
        // document first throws.
        do {
            next = xmlPullParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        xmlPullParser.require(2, null, "font-family");
        if (xmlPullParser.getName().equals("font-family")) {
            return readFamily(xmlPullParser, resources);
        }
        skip(xmlPullParser);
        return null;
    }

    private static FontResult readFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        // Indices 0 to 6 refer to positions in FONT_FAMILY_ATTRS. When absent, fetch strategy
        // defaults to 1, timeout to 500 and the certificates id to 0, meaning none.
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), JsObjectHelper.FONT_FAMILY_ATTRS);
        String authority = obtainAttributes.getString(0);
        String packageName = obtainAttributes.getString(4);
        String query = obtainAttributes.getString(5);
        int certificatesResId = obtainAttributes.getResourceId(1, 0);
        int fetchStrategy = obtainAttributes.getInteger(2, 1);
        int timeout = obtainAttributes.getInteger(3, 500);
        String systemFontFamilyName = obtainAttributes.getString(6);
        obtainAttributes.recycle();
        // A missing provider attribute selects the local-file branch, which reads children until
        // the family's END_TAG (3), parsing font elements and skipping any others. A family with
        // no font children yields null.
        if (authority == null || packageName == null || query == null) {
            ArrayList arrayList = new ArrayList();
            while (xmlPullParser.next() != 3) {
                if (xmlPullParser.getEventType() == 2) {
                    if (xmlPullParser.getName().equals("font")) {
                        arrayList.add(readFont(xmlPullParser, resources));
                    } else {
                        skip(xmlPullParser);
                    }
                }
            }
            if (arrayList.isEmpty()) {
                return null;
            }
            return new FontFamilyResult((FontFileEntry[]) arrayList.toArray(new FontFileEntry[0]));
        }
        // In the provider branch every child element is skipped unread.
        while (xmlPullParser.next() != 3) {
            skip(xmlPullParser);
        }
        return new ProviderResult(new FontProviderRequest(authority, packageName, query, loadCertificateArrays(resources, certificatesResId)), fetchStrategy, timeout, systemFontFamilyName);
    }

    private static FontFileEntry readFont(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), JsObjectHelper.FONT_ATTRS);
        // Each attribute is read from a primary index with a fallback when the primary is absent:
        // weight 8 or 1 (default 400), italic 6 or 2 (italic only when the value is 1), ttc index
        // 9 or 3, variation 7 or 4, file 5 or 0.
        int weightAttr = 8;
        if (!obtainAttributes.hasValue(8)) {
            weightAttr = 1;
        }
        int weight = obtainAttributes.getInt(weightAttr, 400);
        boolean italic = 1 == obtainAttributes.getInt(obtainAttributes.hasValue(6) ? 6 : 2, 0);
        int ttcIndexAttr = 9;
        if (!obtainAttributes.hasValue(9)) {
            ttcIndexAttr = 3;
        }
        int variationAttr = 7;
        if (!obtainAttributes.hasValue(7)) {
            variationAttr = 4;
        }
        String variationSettings = obtainAttributes.getString(variationAttr);
        int ttcIndex = obtainAttributes.getInt(ttcIndexAttr, 0);
        int fileAttr = obtainAttributes.hasValue(5) ? 5 : 0;
        int resourceId = obtainAttributes.getResourceId(fileAttr, 0);
        String fileName = obtainAttributes.getString(fileAttr);
        obtainAttributes.recycle();
        // Consumes the rest of the font element, including any nested elements, so the caller's
        // loop resumes at the next sibling.
        while (xmlPullParser.next() != 3) {
            skip(xmlPullParser);
        }
        return new FontFileEntry(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
    }

    public static List<List<byte[]>> loadCertificateArrays(Resources resources, int resId) {
        // An id of 0 means no certificates attribute, so the result is an empty list.
        if (resId == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(resId);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // If the first entry is a reference, the array lists string-array resources, and each
            // is decoded as one certificate set (zero ids are skipped). Otherwise the resource is
            // itself a single string array, giving one set.
            if (TypedArrayHelper.getType(obtainTypedArray, 0) == 1) {
                for (int index = 0; index < obtainTypedArray.length(); index++) {
                    int resourceId = obtainTypedArray.getResourceId(index, 0);
                    if (resourceId != 0) {
                        arrayList.add(decodeCertificates(resources.getStringArray(resourceId)));
                    }
                }
            } else {
                arrayList.add(decodeCertificates(resources.getStringArray(resId)));
            }
            return arrayList;
        } finally {
            // Recycled in finally so the typed array is released even when decoding throws.
            obtainTypedArray.recycle();
        }
    }

    public static List<byte[]> decodeCertificates(String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            // Flag 0 is Base64.DEFAULT.
            arrayList.add(Base64.decode(str, 0));
        }
        return arrayList;
    }

    public static void skip(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        // Expects the parser to be on a START_TAG and returns after the matching END_TAG. For
        // example, <a><b/></a> gives depth 2 at b's start, 1 at b's end and 0 at a's end.
        int depth = 1;
        while (depth > 0) {
            int next = xmlPullParser.next();
            if (next == 2) {
                depth++;
            } else if (next == 3) {
                depth--;
            }
        }
    }

    public static final class FontFileEntry {
        public final String fileName;
        public final int weight;
        public final boolean italic;
        public final String variationSettings;
        public final int ttcIndex;
        /**
         * Zero when the file attribute is not a resource reference.
         */
        public final int resourceId;

        public FontFileEntry(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    public static final class ProviderResult implements FontResult {
        public final int fetchStrategy;
        public final FontProviderRequest request;
        public final int timeout;
        public final String systemFontFamilyName;

        public ProviderResult(FontProviderRequest fontRequest, int fetchStrategy, int timeout, String systemFontFamilyName) {
            this.request = fontRequest;
            this.fetchStrategy = fetchStrategy;
            this.timeout = timeout;
            this.systemFontFamilyName = systemFontFamilyName;
        }
    }

    /**
     * Common type of the two results parse can return.
     */
    public interface FontResult {
    }

    public static final class FontFamilyResult implements FontResult {
        public final FontFileEntry[] entries;

        public FontFamilyResult(FontFileEntry[] entries) {
            this.entries = entries;
        }
    }
}
