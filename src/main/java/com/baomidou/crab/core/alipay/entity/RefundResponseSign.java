/*
 * Maps the gateway's refund reply JSON: the result object under the alipay_trade_refund_response
 * key and the signature beside it.
 */
package com.baomidou.crab.core.alipay.entity;

import java.io.Serializable;

import com.baomidou.crab.core.alipay.entity.qrcode.RefundResponse;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 退款应答：网关返回的 JSON 外层
 */
@Data
@Accessors(chain = true)
public class RefundResponseSign implements Serializable {

    private RefundResponse alipay_trade_refund_response;

    private String sign;
}
