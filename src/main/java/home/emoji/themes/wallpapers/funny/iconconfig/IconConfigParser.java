/*
 * Reads an icon config XML with a SAX parser and collects the component and drawable attributes of
 * each item element into a ComponentIconMap. The source is the bundled app_icon_config.xml asset
 * when no path is given, a plain file when the path starts with a slash, and otherwise a file of
 * that name in the app's private files directory.
 */
package home.emoji.themes.wallpapers.funny.iconconfig;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IconConfigParser {

    private static final String TAG = IconConfigParser.class.getName();

    public final ComponentIconMap parse(Context context, String filepath) throws Exception {
        InputStream inputStream;
        if (TextUtils.isEmpty(filepath)) {
            inputStream = context.getAssets().open("app_icon_config.xml");
        } else {
            // an unpacked theme's config is given by its full path
            inputStream = filepath.startsWith("/") ? new FileInputStream(filepath) : context.openFileInput(filepath);
        }

        try {
            SAXParserFactory sf = SAXParserFactory.newInstance();
            // the handler matches elements by their local name, which only a namespace-aware parser gives
            sf.setNamespaceAware(true);
            SAXParser parser = sf.newSAXParser();
            ConfigHandler configHandler = new ConfigHandler();
            parser.parse(inputStream, configHandler);

            return configHandler.result;
        } finally {
            // The stream is closed whether parsing succeeds or throws; a parse error still reaches
            // the caller.
            inputStream.close();
        }
    }

    private final class ConfigHandler extends DefaultHandler {

        /**
         * Created anew in startDocument, so each parse starts from an empty map.
         */
        ComponentIconMap result;

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
            result = new ComponentIconMap();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // Only item elements count; other elements and their text are ignored.
            if ("item".equals(localName)) {
                String component = attributes.getValue("component");
                String drawable = attributes.getValue("drawable");
                if (component != null) {
                    String cp = component.trim();
                    // Example: com.a/.Main passes with the slash at index 5, while /x (index 0),
                    // com.a/ (slash last) and a component with no slash (index -1) are skipped.
                    int sep_index = cp.indexOf("/");
                    // 跳过格式不正确的 component（需为 包名/类名）
                    if (sep_index <= 0 || sep_index == cp.length() - 1) {
                        return;
                    }
                    // A repeated component keeps the drawable of its last item, and a missing
                    // drawable attribute is stored as null.
                    result.iconNames.put(cp, drawable);
                }
            }
        }
    }
}
