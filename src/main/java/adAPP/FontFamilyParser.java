package adAPP;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.core.content.res.FontResourcesParserCompat;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads a font-family XML resource (its font files, or a font provider's request), with androidx.core's parser.
 */
public final class FontFamilyParser {
    /** A parsed font family. */
    public static final class Entry {
        public final FontResourcesParserCompat.FamilyResourceEntry family;

        public Entry(FontResourcesParserCompat.FamilyResourceEntry family) {
            this.family = family;
        }
    }

    /** The family, or null when the XML has no font-family tag. */
    public static Entry parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        FontResourcesParserCompat.FamilyResourceEntry family = FontResourcesParserCompat.parse(parser, resources);
        return family == null ? null : new Entry(family);
    }
}
