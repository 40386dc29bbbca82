package stubs.host;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Fills a gap of the host (Robolectric): it has no native Expat behind android.util.Xml.parse, so the
 * JDK's SAX parser reads the document into the same handler instead. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
@Implements(Xml.class)
public class ShadowSaxXml {

    @Implementation
    public static void parse(String xml, ContentHandler handler) throws SAXException {
        try {
            read(new InputSource(new StringReader(xml)), handler);
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    @Implementation
    public static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws IOException, SAXException {
        InputSource source = new InputSource(in);
        source.setEncoding(encoding.name().replace('_', '-'));
        read(source, handler);
    }

    static void read(InputSource source, ContentHandler handler) throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
