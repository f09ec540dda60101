/*
 * Maps the refund-query reply JSON: the result under its method-named key plus the gateway
 * signature.
 */
package com.baomidou.crab.core.alipay.entity.qrcode;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 退款查询应答：网关返回的 JSON 外层
 */
@Data
@Accessors(chain = true)
public class RefundQueryResponseSign implements Serializable {

    private RefundQueryResponse alipay_trade_fastpay_refund_query_response;

    private String sign;
}
