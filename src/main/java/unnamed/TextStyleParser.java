/*
 * Reads one JSON object of text style fields with short keys into a TextDocument. Every field
 * starts at a default, so a key that is absent keeps its default, and an unknown key is skipped
 * along with its value.
 */
package unnamed;

import java.io.IOException;

public class TextStyleParser implements ValueParser
{
    public static final TextStyleParser INSTANCE = new TextStyleParser();
    /**
     * A name's position in this list is its case number in the switch: t text, f font family, s
     * size, j justification, tr tracking, lh line height, ls baseline shift, fc fill color, sc
     * stroke color, sw stroke width, of overflow.
     */
    public static final JsonTokenReader.Options FIELD_NAMES = JsonTokenReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public Object parse(JsonTokenReader reader, float scale) throws IOException
    {
        reader.beginObject();
        String text = null;
        String fontFamily = null;
        float size = 0f;
        // 3 is the default justification and also the fallback for out-of-range values.
        int justification = 3;
        int tracking = 0;
        float lineHeight = 0f;
        float baselineShift = 0f;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0f;
        // Overflow stays true unless the object sets of to false.
        boolean overflow = true;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontFamily = reader.nextString();
                    break;
                case 2:
                    size = (float) reader.nextDouble();
                    break;
                case 3:
                    int jj = reader.nextInt();
                    // Only 0, 1 and 2 index the values array; 5 or -1, for example, fall back to 3
                    // and avoid an index error.
                    if (jj > 2 || jj < 0) {
                        justification = 3;
                    } else {
                        justification = StringBuilderFactory.values()[jj];
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) reader.nextDouble();
                    break;
                case 7:
                    // Both color fields are read through the same JsonColors helper into packed
                    // int values.
                    fillColor = JsonColors.readColor(reader);
                    break;
                case 8:
                    strokeColor = JsonColors.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    overflow = reader.nextBoolean();
                    break;
                // For a name not in FIELD_NAMES both the name and its value must be skipped, or
                // the next selectName would read the value as a name.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        // Consumes the closing brace, so the reader is left just after this object for the caller.
        reader.endObject();

        return new TextDocument(text, fontFamily, size, justification, tracking, lineHeight, baselineShift, fillColor,
                strokeColor, strokeWidth, overflow);
    }
}
