/*
 * Contract for the Alipay operations the web layer calls. Refund and refund query use the module's
 * own parameter and response types, QR-code payment passes Alipay's precreate model straight
 * through, and notify checks an incoming callback request.
 */
package com.baomidou.crab.core.alipay.service;

import com.alipay.api.domain.AlipayTradePrecreateModel;
import com.alipay.api.response.AlipayTradePrecreateResponse;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryParams;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryResponse;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundRequestParams;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundResponse;

import javax.servlet.http.HttpServletRequest;

public interface IAlipayService {

    RefundResponse pcRefund(RefundRequestParams params);

    AlipayTradePrecreateResponse qrcodePay(AlipayTradePrecreateModel model);

    void notify(HttpServletRequest request);

    RefundQueryResponse refundQuery(RefundQueryParams params);
}
