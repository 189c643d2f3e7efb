/*
 * Builds a date-range transaction-history request for one account and turns the bank's XML reply
 * into DetailInfo records. pack writes the common header plus a Body/List/Map element holding
 * account, currency and the two dates. configFactory sets the endpoint from the business code, a
 * bank password parameter and a fixed SIGDATA flag. parse checks the outer header, then the inner
 * ReturnCode and echoed account, then maps each returned row. Errors raised while reading rows are
 * rewrapped into one parse-error exception.
 */
package kd.ebg.aqap.banks.hdb.dc.services.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hdb.dc.services.HDBCommPacker;
import kd.ebg.aqap.banks.hdb.dc.services.HDBCommParser;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {


    @Override
    public String pack(BankDetailRequest bankDetailRequest) {

        Element root = HDBCommPacker.packCommHeader("B2EActTrsQry");
        Element body = JDomUtils.addChild(root, "Body");
        Element listElement = JDomUtils.addChild(body, "List");
        Element mapElement = JDomUtils.addChild(listElement, "Map");
        JDomUtils.addChild(mapElement, "AcNo", bankDetailRequest.getAcnt().getAccNo());//账号
        JDomUtils.addChild(mapElement, "Currency", bankDetailRequest.getAcnt().getCurrency());//币种
        // Both dates use the yyyy-MM-dd pattern, the same pattern parse expects for each row's
        // TransDate.
        JDomUtils.addChild(mapElement, "BeginDate", bankDetailRequest.getStartDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        JDomUtils.addChild(mapElement, "EndDate", bankDetailRequest.getEndDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        // Serialised with the request-context charset, the same charset parse uses to read the
        // reply.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseText) {
        BankResponse resp = HDBCommParser.parserCommonHead(responseText);
        // Returned as-is on every early exit, so those paths always yield an empty detail list.
        List<DetailInfo> detailInfos = new ArrayList<>(1);
        // This header check sits outside the try block, so its exception reaches the caller with
        // its own message rather than the generic parse error.
        if (!"000000".equals(resp.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("本次交易明细查询失败, 异常信息为:%s", "DetailImpl_9", "ebg-aqap-banks-hdb-dc", new Object[0]), resp.toString()));
        }
        Element root = JDomUtils.string2Root(responseText,RequestContextUtils.getCharset());
        try {
            Element mapElement = root.getChild("Body").getChild("List").getChild("Map");
            String returnCode = mapElement.getChildTextTrim("ReturnCode");
            String returnMsg = mapElement.getChildTextTrim("ReturnMsg");

            // A non-success inner code is an error carrying the bank's code and message.
            if (!"000000".equals(returnCode)) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("本次交易明细查询失败, 异常信息为:%s", "DetailImpl_9", "ebg-aqap-banks-hdb-dc", new Object[0]), returnCode + " " + returnMsg));
            }

            String acNo = mapElement.getChildTextTrim("AcNo");
            // A missing AcNo also fails this comparison. Because this is inside the try, the
            // mismatch message ends up only as the cause of the generic parse error.
            if (!bankDetailRequest.getAcnt().getAccNo().equals(acNo)) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("本次交易明细查询失败, 异常信息为:请求账号[%1$s]与银行返回账号[%2$s]不一致。", "DetailImpl_10", "ebg-aqap-banks-hdb-dc", new Object[0]), bankDetailRequest.getAcnt().getAccNo(), acNo));
            }

            // A missing nested List, or a List with no Map rows, means no transactions and gives
            // an empty response.
            Element rowListElement = mapElement.getChild("List");
            if (null == rowListElement) {
                return new EBBankDetailResponse(detailInfos);
            }
            List<Element> rowList = rowListElement.getChildren("Map");
            if (rowList == null || rowList.size() == 0) {
                return new EBBankDetailResponse(detailInfos);
            }

            // One DetailInfo is built per Map row, in reply order. The account name and number
            // come from the request, not from the row.
            for (int i = 0; i < rowList.size(); i++) {
                Element row = rowList.get(i);

                String transDate = row.getChildTextTrim("TransDate");
                String transTime = row.getChildTextTrim("TransTime");
                String cur = row.getChildTextTrim("Currency");
                String cdFlag = row.getChildTextTrim("DCFlag");
                String tranAmount =  row.getChildTextTrim("Amount");
                String balance = row.getChildTextTrim("Balance");
                String remark = row.getChildTextTrim("Remark");
                String oppAcctNo = row.getChildTextTrim("PartnerAcct");
                String oppAccName = row.getChildTextTrim("PartnerAcName");
                DetailInfo detailInfo = new DetailInfo();
                detailInfo.setAccName(bankDetailRequest.getAcnt().getAccName());
                detailInfo.setAccNo(bankDetailRequest.getAcnt().getAccNo());
                detailInfo.setOppAccName(oppAccName);
                detailInfo.setOppAccNo(oppAcctNo);
                detailInfo.setOppBankName("");

                detailInfo.setCurrency(cur);
                if(StringUtils.isEmpty(transDate)) {
                    throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文的交易日期为空。", "DetailImpl_4", "ebg-aqap-banks-hdb-dc", new Object[0]));
                }
                // TransDate must match yyyy-MM-dd exactly. Any other form throws and is rewrapped
                // by the catch below.
                detailInfo.setTransDate(LocalDate.parse(transDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                // Date and time are joined with no separator, matching the yyyy-MM-ddHHmmss
                // pattern. For example, a TransTime of 093015 becomes 09:30:15, and an empty
                // TransTime is replaced by 000000, which gives midnight.
                String transTimeStr = transDate+transTime;
                if(StringUtils.isEmpty(transTime)) {
                    transTimeStr = transDate+"000000";
                }
                detailInfo.setTransTime(LocalDateTime.parse(transTimeStr, DateTimeFormatter.ofPattern("yyyy-MM-ddHHmmss")));
                // Only upper-case C or D is accepted. The side that does not apply is set to 0.00.
                // A missing or non-numeric Amount fails inside the BigDecimal constructor.
                if ("C".equals(cdFlag)) {
                    detailInfo.setCreditAmount(new BigDecimal(tranAmount));
                    detailInfo.setDebitAmount(new BigDecimal("0.00"));
                } else if ("D".equals(cdFlag)) {
                    detailInfo.setCreditAmount(new BigDecimal("0.00"));
                    detailInfo.setDebitAmount(new BigDecimal(tranAmount));
                } else {
                    throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银行返回的借贷方向<DCFlag>为%s,无法确定交易的借贷方向", "DetailImpl_12", "ebg-aqap-banks-hdb-dc", new Object[0]), cdFlag));
                }
                // When Balance is absent or empty, the record's balance is left unset rather than
                // set to zero.
                if (!StringUtils.isEmpty(balance)) {
                    detailInfo.setBalance(new BigDecimal(balance));
                }
                detailInfo.setExplanation(remark);
                // The whole raw row element is passed to MatchRule, and the JSON string it returns
                // is stored on the record.
                String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(row);
                detailInfo.setJsonMap(jsonStr);
                detailInfos.add(detailInfo);
            }

        } catch (Exception e) {
            // This also catches the service exceptions thrown above inside the try, so their
            // specific messages survive only as the wrapped cause.
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("交易明细解析出错。", "DetailImpl_7", "ebg-aqap-banks-hdb-dc", new Object[0]), e);
        }
        return new EBBankDetailResponse(detailInfos);
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        // The same code names the request root in pack and forms the URI path in configFactory, so
        // changing it changes both.
        return "B2EActTrsQry";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("邯郸银行交易明细查询", "DetailImpl_8", "ebg-aqap-banks-hdb-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        StringBuilder uri = new StringBuilder();
        // The resulting URI has the form /eweb/B2EActTrsQry.do?userPassword=<bank parameter
        // passWord>&SIGDATA=1.
        uri.append("/eweb/").append(getBizCode()).append(".do?");
        String password = RequestContextUtils.getBankParameterValue("passWord");
        String signFlag = "1";
        uri.append("userPassword=").append(password).append("&SIGDATA=").append(signFlag);
        factory.setUri(uri.toString());
    }





}
