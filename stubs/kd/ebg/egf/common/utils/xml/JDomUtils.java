// Stand-in for the host framework's XML helper; jdom2 does the work.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static String root2String(Element root, String charset) {
        return new XMLOutputter(Format.getRawFormat().setEncoding(charset)).outputString(new Document(root));
    }

    public static Element string2Root(String text, String charset) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(text.getBytes(Charset.forName(charset)))).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e.getMessage(), e);
        }
    }
}
