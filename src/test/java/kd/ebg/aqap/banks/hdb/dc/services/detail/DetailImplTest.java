/*
 * Drives DetailImpl with hand-built XML replies: the URI from configFactory, the packed request,
 * parsed credit and debit rows, and the failure paths. The request context is static and shared,
 * so @BeforeAll sets the charset and password once for every test. The parse helper puts the head
 * code in an outer Head, and rows builds the body's own code, account and row list inside
 * Body/List/Map. A failed head code throws its own message with no cause. Body errors come wrapped
 * in one fixed message, with the detail in the cause.
 */
package kd.ebg.aqap.banks.hdb.dc.services.detail;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DetailImplTest {

    /**
     * A complete credit row with time, balance, partner account, partner name and remark.
     */
    private static final String CREDIT = "<TransDate>2026-12-01</TransDate><TransTime>093015</TransTime><DCFlag>C</DCFlag>"
            + "<Amount>15.00</Amount><Balance>85.00</Balance><Remark>货款</Remark><PartnerAcct>622</PartnerAcct><PartnerAcName>甲</PartnerAcName>";
    /**
     * A debit row with an empty TransTime and no Balance or partner fields, to exercise the
     * fallbacks.
     */
    private static final String DEBIT = "<TransDate>2026-12-02</TransDate><TransTime/><DCFlag>D</DCFlag><Amount>2.50</Amount>";

    private final DetailImpl service = new DetailImpl();
    private final BankDetailRequest request = new BankDetailRequest(new BankDetailRequest.Acnt("621", "测试", "CNY"),
            LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 2));

    @BeforeAll
    static void setContext() {
        RequestContextUtils.setCharset("UTF-8");
        RequestContextUtils.setBankParameterValue("passWord", "pw1");
    }

    /**
     * Whatever headCode is given lands in Head/ReturnCode beside the fixed message "bad head". The
     * map text becomes the body's content.
     */
    private List<DetailInfo> parse(String headCode, String map) {
        return service.parse(request, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><R><Head><ReturnCode>" + headCode
                + "</ReturnCode><ReturnMsg>bad head</ReturnMsg></Head><Body><List><Map>" + map + "</Map></List></Body></R>").getDetails();
    }

    /**
     * rows("621", A, B) yields the success code, AcNo 621, then
     * <List><Map>A</Map><Map>B</Map></List>.
     */
    private static String rows(String acNo, String... rows) {
        return "<ReturnCode>000000</ReturnCode><AcNo>" + acNo + "</AcNo><List><Map>" + String.join("</Map><Map>", rows) + "</Map></List>";
    }

    @Test
    void configFactorySetsUri() {
        ConnectionFactory factory = new ConnectionFactory();
        service.configFactory(factory);
        assertEquals("/eweb/B2EActTrsQry.do?userPassword=pw1&SIGDATA=1", factory.getUri());
    }

    @Test
    void packWritesHeaderAndQuery() {
        Element root = JDomUtils.string2Root(service.pack(request), "UTF-8");
        assertEquals("B2EActTrsQry", root.getName());
        assertEquals("B2EActTrsQry", root.getChild("Head").getChildText("TransCode"));
        Element map = root.getChild("Body").getChild("List").getChild("Map");
        assertEquals("621 CNY 2026-12-01 2026-12-02", String.join(" ", map.getChildText("AcNo"), map.getChildText("Currency"),
                map.getChildText("BeginDate"), map.getChildText("EndDate")));
    }

    @Test
    void parseReadsCreditAndDebitRows() {
        List<DetailInfo> details = parse("000000", rows("621", CREDIT, DEBIT));
        assertEquals(2, details.size());
        DetailInfo c = details.get(0), d = details.get(1);
        // The credit row gets debit 0.00, not null, and keeps its balance of 85.00.
        assertEquals(List.of(new BigDecimal("15.00"), new BigDecimal("0.00"), new BigDecimal("85.00")), List.of(c.getCreditAmount(), c.getDebitAmount(), c.getBalance()));
        assertEquals(List.of(new BigDecimal("0.00"), new BigDecimal("2.50")), List.of(d.getCreditAmount(), d.getDebitAmount()));
        // With no Balance element the balance stays null, while the missing credit becomes 0.00.
        assertNull(d.getBalance());
        assertEquals(LocalDateTime.of(2026, 12, 1, 9, 30, 15), c.getTransTime());
        assertEquals(LocalDate.of(2026, 12, 2), d.getTransDate());
        // An empty TransTime falls back to midnight of the transaction date.
        assertEquals(d.getTransDate().atStartOfDay(), d.getTransTime());
        // Account name and number come from the request, not the row. Partner fields and remark
        // come from the row.
        assertEquals("测试 621 622 甲 货款", String.join(" ", c.getAccName(), c.getAccNo(), c.getOppAccNo(), c.getOppAccName(), c.getExplanation()));
        // The JSON keeps every child of the row in document order, including the empty TransTime
        // as "".
        assertEquals("{\"TransDate\":\"2026-12-02\",\"TransTime\":\"\",\"DCFlag\":\"D\",\"Amount\":\"2.50\"}", d.getJsonMap());
    }

    @Test
    void failedHeaderThrowsItsOwnMessage() {
        // Head code 999999 throws a message carrying both code and text, with no wrapping cause.
        RuntimeException e = assertThrows(RuntimeException.class, () -> parse("999999", rows("621", CREDIT)));
        assertTrue(e.getMessage().contains("999999") && e.getMessage().contains("bad head"), e.getMessage());
        assertNull(e.getCause());
    }

    @Test
    void noRowsGiveEmptyList() {
        // A body with no List gives an empty list, not an error.
        assertTrue(parse("000000", "<ReturnCode>000000</ReturnCode><AcNo>621</AcNo>").isEmpty());
    }

    @Test
    void badReplyThrowsParseErrorWithCause() {
        // The four cases are an account number other than the request's, an empty date, a
        // lowercase debit-credit flag, and a body ReturnCode of 100001. Each pairs a reply with
        // text expected in the cause.
        String[][] cases = {{rows("999", CREDIT), "[621]与银行返回账号[999]"}, {rows("621", CREDIT.replace("2026-12-01", "")), "交易日期为空"},
                {rows("621", CREDIT.replace(">C<", ">c<")), "<DCFlag>为c"}, {"<ReturnCode>100001</ReturnCode><ReturnMsg>no acct</ReturnMsg>", "100001 no acct"}};
        for (String[] c : cases) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> parse("000000", c[0]));
            assertEquals("交易明细解析出错。", e.getMessage());
            assertTrue(e.getCause().getMessage().contains(c[1]), e.getCause().getMessage());
        }
    }
}
