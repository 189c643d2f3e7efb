// Stand-in for the host framework's detail record: the properties that a detail service sets.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class DetailInfo {

    private String accName, accNo, oppAccName, oppAccNo, oppBankName, currency, explanation, jsonMap;
    private LocalDate transDate;
    private LocalDateTime transTime;
    private BigDecimal creditAmount, debitAmount, balance;

    public String getAccName() { return accName; }
    public void setAccName(String accName) { this.accName = accName; }
    public String getAccNo() { return accNo; }
    public void setAccNo(String accNo) { this.accNo = accNo; }
    public String getOppAccName() { return oppAccName; }
    public void setOppAccName(String oppAccName) { this.oppAccName = oppAccName; }
    public String getOppAccNo() { return oppAccNo; }
    public void setOppAccNo(String oppAccNo) { this.oppAccNo = oppAccNo; }
    public void setOppBankName(String oppBankName) { this.oppBankName = oppBankName; }
    public void setCurrency(String currency) { this.currency = currency; }
    public LocalDate getTransDate() { return transDate; }
    public void setTransDate(LocalDate transDate) { this.transDate = transDate; }
    public LocalDateTime getTransTime() { return transTime; }
    public void setTransTime(LocalDateTime transTime) { this.transTime = transTime; }
    public BigDecimal getCreditAmount() { return creditAmount; }
    public void setCreditAmount(BigDecimal creditAmount) { this.creditAmount = creditAmount; }
    public BigDecimal getDebitAmount() { return debitAmount; }
    public void setDebitAmount(BigDecimal debitAmount) { this.debitAmount = debitAmount; }
    public BigDecimal getBalance() { return balance; }
    public void setBalance(BigDecimal balance) { this.balance = balance; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
    public String getJsonMap() { return jsonMap; }
    public void setJsonMap(String jsonMap) { this.jsonMap = jsonMap; }
}
