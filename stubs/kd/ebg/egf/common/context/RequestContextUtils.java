// Stand-in for the host framework's request context: the host's part sets the charset and bank parameters.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {

    private static String charset;
    private static final Map<String, String> bankParameters = new HashMap<>();

    public static String getCharset() { return charset; }
    public static void setCharset(String value) { charset = value; }
    public static String getBankParameterValue(String name) { return bankParameters.get(name); }
    public static void setBankParameterValue(String name, String value) { bankParameters.put(name, value); }
}
