// Stand-in for the host framework's match rule: a row's child elements as JSON, name to trimmed text, in order.
package kd.ebg.aqap.common.framework.match;

import com.alibaba.fastjson2.JSONObject;

import org.jdom2.Element;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() { return INSTANCE; }

    public String getDetailJsonWithStructuredData(Element row) {
        JSONObject json = new JSONObject();
        for (Element child : row.getChildren()) {
            json.put(child.getName(), child.getTextTrim());
        }
        return json.toJSONString();
    }
}
