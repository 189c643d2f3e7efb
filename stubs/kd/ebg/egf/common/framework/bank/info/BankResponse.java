// Stand-in for the host framework's bank response: the reply header's code and message.
package kd.ebg.egf.common.framework.bank.info;

public class BankResponse {

    private final String responseCode;
    private final String responseMessage;

    public BankResponse(String responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseCode() { return responseCode; }

    @Override
    public String toString() { return "BankResponse[responseCode=" + responseCode + ", responseMessage=" + responseMessage + "]"; }
}
