// Stand-in for the host framework's detail request: the account and the date range to query.
package kd.ebg.aqap.business.detail.bank;

import java.time.LocalDate;

public class BankDetailRequest {

    private final Acnt acnt;
    private final LocalDate startDate, endDate;

    public BankDetailRequest(Acnt acnt, LocalDate startDate, LocalDate endDate) {
        this.acnt = acnt;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Acnt getAcnt() { return acnt; }
    public LocalDate getStartDate() { return startDate; }
    public LocalDate getEndDate() { return endDate; }

    public static class Acnt {

        private final String accNo, accName, currency;

        public Acnt(String accNo, String accName, String currency) {
            this.accNo = accNo;
            this.accName = accName;
            this.currency = currency;
        }

        public String getAccNo() { return accNo; }
        public String getAccName() { return accName; }
        public String getCurrency() { return currency; }
    }
}
