// The start: the host's part for one history query, the bank's reply read from a file.
// Arguments: account number, account name, currency, begin date, end date (yyyy-MM-dd), reply file.
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import kd.ebg.aqap.banks.hdb.dc.services.detail.DetailImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public class DetailExample {

    public static void main(String[] args) throws Exception {
        // Set the charset first: parse reads the reply's header with the context charset.
        RequestContextUtils.setCharset("UTF-8");
        // configFactory copies this parameter into the URI as the userPassword query value, so it
        // must be set before configFactory runs. With pw1 the test expects
        // "/eweb/B2EActTrsQry.do?userPassword=pw1&SIGDATA=1".
        RequestContextUtils.setBankParameterValue("passWord", "secret");
        DetailImpl service = new DetailImpl();
        System.out.println(service.getBizCode() + " " + service.getBizDesc() + " developer[" + service.getDeveloper() + "]");
        ConnectionFactory factory = new ConnectionFactory();
        service.configFactory(factory);
        System.out.println(factory.getUri());
        // Fewer than six arguments throw ArrayIndexOutOfBoundsException. LocalDate.parse accepts
        // only ISO dates such as 2026-12-01 and throws DateTimeParseException on anything else.
        BankDetailRequest request = new BankDetailRequest(new BankDetailRequest.Acnt(args[0], args[1], args[2]),
                LocalDate.parse(args[3]), LocalDate.parse(args[4]));
        System.out.println(service.pack(request));
        // Files.readString always decodes as UTF-8, whatever charset the context holds.
        String reply = Files.readString(Path.of(args[5]));
        // parse throws on a failed header or on any bad row, so one bad row ends the run before
        // any record is printed.
        for (DetailInfo d : service.parse(request, reply).getDetails()) {
            System.out.println(d.getTransDate() + " " + d.getTransTime() + " credit " + d.getCreditAmount() + " debit " + d.getDebitAmount() + " balance "
                    + d.getBalance() + " " + d.getOppAccNo() + " " + d.getOppAccName() + " " + d.getExplanation() + " " + d.getJsonMap());
        }
    }
}
