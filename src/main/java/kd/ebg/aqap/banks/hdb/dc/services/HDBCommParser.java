/*
 * Reads the reply's common Head, with the request-context charset: its ReturnCode and ReturnMsg
 * become the BankResponse's code and message.
 */
package kd.ebg.aqap.banks.hdb.dc.services;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class HDBCommParser {

    public static BankResponse parserCommonHead(String responseText) {
        Element head = JDomUtils.string2Root(responseText, RequestContextUtils.getCharset()).getChild("Head");
        return new BankResponse(head.getChildTextTrim("ReturnCode"), head.getChildTextTrim("ReturnMsg"));
    }
}
