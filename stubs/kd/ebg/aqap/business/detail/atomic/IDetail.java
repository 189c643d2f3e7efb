// Stand-in for the host framework's detail service type: builds the request and reads the reply.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;

public interface IDetail {

    String pack(BankDetailRequest bankDetailRequest);

    EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseText);
}
