/*
 * The bank's common request header: a root named by the business code, holding a Head with the
 * transaction code and the request's date and time. Each service adds its Body.
 */
package kd.ebg.aqap.banks.hdb.dc.services;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class HDBCommPacker {

    public static Element packCommHeader(String bizCode) {
        LocalDateTime now = LocalDateTime.now();
        Element root = new Element(bizCode);
        Element head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(head, "TransCode", bizCode);
        JDomUtils.addChild(head, "TransDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        JDomUtils.addChild(head, "TransTime", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        return root;
    }
}
